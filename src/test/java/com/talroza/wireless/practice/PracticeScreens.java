/*
 * Base for the practice tests. The constructor points the inherited Screens helpers at the
 * practice fixture directory, and a @Before method resets the answer flag and signs in a user
 * before every test. The static helpers build an Intent for an activity, run an activity through
 * setup, walk the back-exit dialog, test visibility and count list rows.
 */
package com.talroza.wireless.practice;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.talroza.wireless.R;
import com.talroza.wireless.Screens;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.utils.UserAccount;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the practice tests share: the backend stand-in, a signed-in user, opening screens. */
public abstract class PracticeScreens extends Screens {
    /**
     * Tests that need other fixtures switch with serve during the test itself.
     */
    protected PracticeScreens() {
        super("src/test/resources/server/practice");
    }

    @Before
    public void signIn() {
        // A handed-in paper sets this app-wide flag; each test starts with answering still open.
        AppConfig.isCompleteAnswer = false;
        // currentCategoryId 9 is the value the screens send as cid or id in their list requests,
        // and the key ganhuoLabels must use.
        UserAccount.getInstance().saveUser("{\"id\":7,\"token\":\"t7\",\"alias\":\"Lin\",\"icon\":\"\","
                + "\"currentCategoryId\":9,\"currentCategoryLabel\":\"雅思\"}");
    }

    protected static Intent intent(Class<? extends Activity> screen) {
        // The application is used as context, so the Intent names the activity class explicitly.
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start and resume. The controller is not kept,
        // so tests that recreate a screen build their own.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Back asks first: "stay" keeps the screen open, "leave" closes it. */
    protected static void backAsksThenLeaves(Activity screen) {
        screen.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // btn_right is the choice that keeps the screen open.
        exit.findViewById(R.id.btn_right).performClick();
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        exit.findViewById(R.id.btn_left).performClick();
        assertTrue(screen.isFinishing());
    }

    protected static boolean shown(View view) {
        // null counts as not shown, so a view absent from the layout passes assertFalse.
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /** The rows of a list's own adapter, without its header and footer views. */
    protected static int items(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // A list with header or footer views wraps its adapter; unwrapping keeps those rows out of
        // the count.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        // A list with no adapter yet counts 0, so waitFor can poll it before loading has finished.
        return adapter == null ? 0 : adapter.getCount();
    }
}
