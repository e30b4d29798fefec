/*
 * Checks ThemeManager's day/night switching on a hand-built screen. Views carry tags made of
 * |-separated skin:<resource>:<attribute> entries. Registering an activity paints each tagged view
 * from the named color, using the _night variant while the night theme is on. changeTheme flips
 * the theme, stores its suffix through PrefUtils and repaints the activities AppManager holds. The
 * activity is therefore added to AppManager before the switch and removed after the test, because
 * AppManager is a shared singleton.
 */
package com.talroza.wireless.core.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talroza.wireless.R;
import com.talroza.wireless.application.AppManager;
import com.talroza.wireless.theme.PrefUtils;
import com.talroza.wireless.theme.ThemeManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ThemeManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Activity activity;
    private ListView list;
    private View untagged;

    @Before
    public void openScreen() {
        ThemeManager.getInstance().init(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        list = new ListView(activity);
        // The tag RankingListFragment and AllRankedFragment give their lists.
        list.setTag("skin:line:divider|skin:bg1:background");
        // A non-default divider height is set first so the test can check that repainting the
        // divider does not lose it.
        list.setDividerHeight(2);
        untagged = new View(activity);
        // Neither entry is in the skin:<name>:<attribute> form: the first has no attribute and the
        // second starts with theme.
        untagged.setTag("skin:bg1|theme:bg1:background");
        root.addView(list);
        root.addView(untagged);
        activity.setContentView(root);
    }

    @After
    public void closeScreen() {
        AppManager.getAppManager().removeActivity(activity);
    }

    private int color(int id) {
        return app.getResources().getColor(id);
    }

    private int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void nightThemeIsKeptAndRepaintsRegisteredScreens() {
        ThemeManager.getInstance().register(activity);
        // Idling the main looper lets any work that register posted run before colors are read.
        ShadowLooper.idleMainLooper();
        assertEquals(color(R.color.bg1), background(list));
        AppManager.getAppManager().addActivity(activity);

        ThemeManager.getInstance().changeTheme();
        assertTrue(ThemeManager.getInstance().isNightTheme());
        assertEquals(ThemeManager.THEME_NIGHT, new PrefUtils(app).getSuffix());
        assertEquals(color(R.color.bg1_night), background(list));
        assertEquals(color(R.color.line_night), ((ColorDrawable) list.getDivider()).getColor());
        assertEquals(2, list.getDividerHeight());
        // Entries that are not skin:<name>:<attribute> leave the view alone.
        assertEquals(null, untagged.getBackground());

        // A new start reads the kept choice.
        ThemeManager.getInstance().init(app);
        assertTrue(ThemeManager.getInstance().isNightTheme());

        ThemeManager.getInstance().changeTheme();
        assertFalse(ThemeManager.getInstance().isNightTheme());
        // Switching back repaints without registering again, because the activity is still held by
        // AppManager.
        assertEquals(color(R.color.bg1), background(list));
        assertEquals(color(R.color.line), ((ColorDrawable) list.getDivider()).getColor());
    }
}
