/*
 * Runs the two category pickers against the server answers. The settings picker loads three
 * categories, preselects the user's current category, and on confirm saves the new choice locally
 * and on the account, broadcasts the change and finishes. The first-time picker refuses to confirm
 * or close without a choice. Once one is chosen, it sends it and broadcasts the examTestId taken
 * from the answer.
 */
package com.talroza.wireless.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.ChooseCategoryFirst;
import com.talroza.wireless.activities.ChooseCategoryNew;
import com.talroza.wireless.server.BackendServer;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.utils.UserAccount;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChooseCategoryTest extends AccountScreens {

    @Before
    public void loggedInWithoutCachedCategories() {
        loggedIn();
        // Runs after loggedIn and clears the category_msg global value, so each test starts with
        // the same stored state.
        PersistentUtil.setGlobalValue("category_msg", (String) null);
    }

    private static List<Intent> broadcasts() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
    }

    @Test
    public void pickerFromSettingsLoadsTheCategoriesAndSavesTheChosenOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseCategoryNew.class)
                .putExtra("candismiss", true);
        ChooseCategoryNew picker = Robolectric.buildActivity(ChooseCategoryNew.class, intent).setup().get();
        ListView list = (ListView) picker.findViewById(R.id.listView);
        // The list fills only when the server's answer reaches the main looper.
        waitFor(() -> list.getAdapter().getCount() == 3);

        BackendServer.Request load = server.last("/user/category");
        // The request carries the token saved by loggedIn.
        assertEquals("t7", load.query.get("sig"));
        assertEquals(3, list.getAdapter().getCount());
        // Preselected from the user's currentCategoryId of 1.
        assertEquals(1, picker.choosedId);
        // Chooses list position 1, whose item id is 2.
        list.performItemClick(null, 1, 2);
        picker.findViewById(R.id.btn_confirm_select).performClick();
        // The saved category id is the signal that the change request has completed.
        waitFor(() -> PersistentUtil.getGlobalValue("SHAREDPREF_CATEGORY_ID", 0) == 2);

        assertEquals("2", server.last("/user/categoryChange").query.get("id"));
        assertEquals("雅思培训类", PersistentUtil.getGlobalValue("SHAREDPREF_CATEGORY_LABEL"));
        assertEquals(2, UserAccount.getInstance().getUser().getCurrentCategoryId());
        // Other screens learn of the change through this broadcast action.
        assertTrue(broadcasts().stream().anyMatch(b -> "com.talroza.ielts.AbilityToGrow.categorychanged".equals(b.getAction())));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void aPickerThatMayBeLeftClosesFromItsCloseButton() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseCategoryNew.class)
                .putExtra("candismiss", true);
        ChooseCategoryNew picker = Robolectric.buildActivity(ChooseCategoryNew.class, intent).setup().get();
        // The candismiss extra allows the back button to close this picker.
        picker.findViewById(R.id.btn_back).performClick();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void firstChoiceIsRequiredThenSavedWithItsTutorTest() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseCategoryFirst.class)
                .putExtra("show_sirenzhujiao", true);
        ChooseCategoryFirst first = Robolectric.buildActivity(ChooseCategoryFirst.class, intent).setup().get();
        LinearLayout all = (LinearLayout) first.findViewById(R.id.ll_all_category);
        waitFor(() -> all.getChildCount() == 3);
        // Three categories arrive, shown as views in a LinearLayout rather than a ListView.
        assertEquals("雅思口语", ((TextView) all.getChildAt(2)).getText().toString());

        // Confirming with nothing chosen only shows a toast and sends no request.
        first.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请选择备考科目", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/user/categoryChange"));
        // Back does not close this picker while no choice has been made.
        first.onBackPressed();
        assertFalse(first.isFinishing());

        // Selects the second category, which the server's change request later sees as id 2.
        all.getChildAt(1).performClick();
        first.findViewById(R.id.btn_confirm).performClick();
        waitFor(first::isFinishing);

        assertEquals("2", server.last("/user/categoryChange").query.get("id"));
        // The tutor broadcast is expected to be the last one sent.
        Intent tutor = broadcasts().get(broadcasts().size() - 1);
        assertEquals("com.talroza.ielts.show_sirenzhujiao", tutor.getAction());
        // The examTestId value comes from the server answer.
        assertEquals("31", tutor.getStringExtra("examTestId"));
        assertEquals("您已选择雅思培训类作为默认考试类型", ShadowToast.getTextOfLatestToast());
    }
}
