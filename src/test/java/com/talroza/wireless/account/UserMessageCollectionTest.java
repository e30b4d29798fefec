/*
 * Tests two user-information forms against the recording backend: the general form, and a CET
 * variant that adds school dates and an ID photo. Helpers fill text fields, set dates through the
 * real DatePickerDialog, and pick a score type by clicking a grid item. Each test fills in a form
 * and submits it. It then checks either the refusal toast with no request made, or the edit
 * request's parameters and the user kept afterwards. For the general form it also checks the
 * broadcast sent last.
 */
package com.talroza.wireless.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.UserMessageCollection;
import com.talroza.wireless.activities.UserMessageCollectionCET;
import com.talroza.wireless.beans.ImageItem;
import com.talroza.wireless.server.BackendServer;
import com.talroza.wireless.utils.UserAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class UserMessageCollectionTest extends AccountScreens {

    /**
     * Takes any Activity so both forms can share the same helpers.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps a date field and sets the date in the picker that opens. */
    private static void pickDate(Activity screen, int id, int year, int month, int day) {
        // The click must open a DatePickerDialog as the newest dialog, otherwise the cast below
        // fails.
        screen.findViewById(id).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based as in DatePicker, so month 0, day 5 of 2000 is shown and sent as
        // 2000/01/05.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets any work posted by the button click run before the field is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickScore(Activity screen, int gridId, int position) {
        AdapterView<?> grid = (AdapterView<?>) screen.findViewById(gridId);
        // performItemClick calls the grid's item listener directly, with the position also used as
        // the id; no view is passed, so the listener must need only position and id.
        grid.performItemClick(null, position, position);
    }

    @Test
    public void filledFormIsSentAndTheReturnedUserKept() throws Exception {
        loggedIn();
        UserMessageCollection form = Robolectric.buildActivity(UserMessageCollection.class).setup().get();
        assertEquals("13800000000", ((EditText) form.findViewById(R.id.et_mobile)).getText().toString());
        type(form, R.id.et_name, "林梅");
        form.findViewById(R.id.rb_female).performClick();
        pickDate(form, R.id.tv_birth, 2000, 0, 5);
        assertEquals("2000/01/05", ((TextView) form.findViewById(R.id.tv_birth)).getText().toString());
        type(form, R.id.et_living_address, "上海");
        type(form, R.id.et_contact_address, "上海路1号");
        type(form, R.id.et_college_prof, "复旦 英语");
        type(form, R.id.et_target_college_prof, "北大 英语");
        form.findViewById(R.id.rb_exam_two).performClick();
        // Position 1 is the CET6 type. It shows the score row, and its name appears in the label
        // and later in the request.
        pickScore(form, R.id.gv_score_type, 1);
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_english_score_layout).getVisibility());
        assertEquals("CET6成绩 : ", ((TextView) form.findViewById(R.id.tv_score_label)).getText().toString());
        type(form, R.id.et_english_score, "520");
        form.findViewById(R.id.tv_ed_info_ok).performClick();
        waitFor(form::isFinishing);

        BackendServer.Request sent = server.last("/user/infoEdit");
        assertEquals("林梅", sent.param("name"));
        assertEquals("f", sent.param("gender"));
        assertEquals("2000/01/05", sent.param("birth"));
        // The contact number comes from the prefilled mobile field, which the test never retypes.
        assertEquals("13800000000", sent.param("mobile_contact"));
        // The second exam radio button sends the exam value checked here.
        assertEquals("英语二", sent.param("exam_type"));
        assertEquals("CET6", sent.param("ed_score_type"));
        assertEquals("520", sent.param("ed_score"));
        // The alias is not typed in this form, so its value can only come from the server's reply
        // replacing the stored user.
        assertEquals("Mei", UserAccount.getInstance().getUser().getAlias());
        // Reducing the stream to its last element picks the newest of all broadcasts, the one sent
        // after the save.
        Intent last = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .reduce((a, b) -> b).get();
        assertEquals("com.talroza.ielts.notifyuserinfo", last.getAction());
    }

    @Test
    public void chosenScoreTypeNeedsItsScore() {
        loggedIn();
        UserMessageCollection form = Robolectric.buildActivity(UserMessageCollection.class).setup().get();
        type(form, R.id.et_name, "林梅");
        form.findViewById(R.id.rb_male).performClick();
        pickDate(form, R.id.tv_birth, 2000, 0, 5);
        type(form, R.id.et_living_address, "上海");
        type(form, R.id.et_contact_address, "上海路1号");
        type(form, R.id.et_college_prof, "复旦 英语");
        type(form, R.id.et_target_college_prof, "北大 英语");
        form.findViewById(R.id.rb_exam_one).performClick();
        // Position 2 is a score type that needs a score, but none is typed, which is why submit is
        // refused.
        pickScore(form, R.id.gv_score_type, 2);
        form.findViewById(R.id.tv_ed_info_ok).performClick();

        assertEquals("您还没有填写英语成绩哦", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/user/infoEdit"));
        // Back is pressed while the form is still incomplete, and the form must stay open rather
        // than finish.
        form.onBackPressed();
        assertTrue(!form.isFinishing());
    }

    @Test
    public void cetFormNeedsTheIdPhotoAndSendsItWithTheSchoolDates() throws Exception {
        loggedIn();
        UserMessageCollectionCET form = Robolectric.buildActivity(UserMessageCollectionCET.class).setup().get();
        type(form, R.id.et_collection_name, "林梅");
        form.findViewById(R.id.rb_collection_female).performClick();
        pickDate(form, R.id.tv_collection_birth, 2000, 0, 5);
        type(form, R.id.et_collection_college, "复旦");
        // With zero-based months, 8 is September and 5 is June, which matches the dates the
        // request must carry.
        pickDate(form, R.id.tv_collection_entry_date, 2018, 8, 1);
        pickDate(form, R.id.tv_collection_leave_date, 2022, 5, 30);
        // Position 4 hides the score row; it is sent as the no-score value, and no score parameter
        // is sent at all.
        pickScore(form, R.id.grid_collection_score_type, 4);
        assertEquals(View.GONE, form.findViewById(R.id.layout_collection_score).getVisibility());
        // The first submit is refused because no ID photo has been chosen yet.
        form.findViewById(R.id.bt_collection_submit).performClick();
        assertEquals("您还没有上传身份证照片哦", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/user/infoEdit"));

        File photo = File.createTempFile("idcard", ".jpg");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        form.findViewById(R.id.layout_collection_photo).performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        // The album button in the choice dialog starts an activity for a result. The reply carries
        // a list of ImageItem under img_list, and here only the source path is set.
        choose.findViewById(R.id.btn_album_from_album).performClick();
        Intent album = shadowOf(form).getNextStartedActivityForResult().intent;
        ImageItem item = new ImageItem();
        item.setSourcePath(photo.getPath());
        ArrayList<ImageItem> chosen = new ArrayList<ImageItem>();
        chosen.add(item);
        shadowOf(form).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("img_list", chosen));
        // Handling the result shows the photo view, and the second submit then finds a photo
        // present.
        assertEquals(View.VISIBLE, form.findViewById(R.id.iv_collection_photo).getVisibility());

        form.findViewById(R.id.bt_collection_submit).performClick();
        waitFor(form::isFinishing);

        BackendServer.Request sent = server.last("/user/infoEdit");
        assertEquals("2018/09/01", sent.param("entry_date"));
        assertEquals("2022/06/30", sent.param("leave_date"));
        assertEquals("无", sent.param("ed_score_type"));
        assertNull(sent.param("ed_score"));
        // The photo arrives in the id_pic file field under its own file name.
        assertEquals(photo.getName(), sent.files.get("id_pic"));
    }
}
