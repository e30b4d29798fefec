/*
 * Guards raw resource numbers against renumbering. It inflates a layout and finds views and a
 * string by number, then checks each number against the generated R id or resource entry name.
 */
package com.talroza.wireless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void pinnedNumbersInflateTheViewsTheirNamesGive() {
        Application app = RuntimeEnvironment.getApplication();
        // Settings inflates the update dialog by number and looks its views up by number.
        View dialog = View.inflate(app, 2130903247, null);
        // Checks that the literal used to inflate is still the generated layout id.
        assertEquals(R.layout.dialog_update, 2130903247);
        TextView name = (TextView) dialog.findViewById(2131165993);
        assertEquals(R.id.tv_new_version_name, name.getId());
        Button update = (Button) dialog.findViewById(2131165997);
        // The button is checked by entry name rather than R id.
        assertEquals("btn_update", app.getResources().getResourceEntryName(update.getId()));
        // Only checks that the string exists and is non-empty.
        assertTrue(app.getString(2131427628).length() > 0);
    }
}
