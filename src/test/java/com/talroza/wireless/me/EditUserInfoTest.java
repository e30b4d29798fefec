/*
 * Robolectric tests for editing the profile and cropping the head picture. The edit test walks the
 * whole chain: the avatar dialog, a gallery pick, CropImageActivity, and the result fed back,
 * before saving sends alias, gender and icon to /user/infoEdit and updates UserAccount. Results of
 * started-for-result activities are handed back by hand with receiveResult, in the order the
 * screen asked for them. Pictures are real PNG files written to temporary files.
 */
package com.talroza.wireless.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.CropImageActivity;
import com.talroza.wireless.activities.EditUserInfo;
import com.talroza.wireless.utils.UserAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class EditUserInfoTest extends MeScreens {

    /**
     * Writes a blank ARGB bitmap of the given size as a PNG; the stream is closed before returning
     * so the file is complete when the screen decodes it.
     */
    private static File picture(int width, int height) throws Exception {
        File picture = File.createTempFile("head", ".png");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return picture;
    }

    @Test
    public void newNameGenderAndPictureAreSaved() throws Exception {
        EditUserInfo screen = Robolectric.buildActivity(EditUserInfo.class).setup().get();
        EditText nick = (EditText) screen.findViewById(R.id.nicknameEditText);
        assertEquals("Lin", nick.getText().toString());
        // Both fields start from the signed-in user: alias "Lin" and gender "m", which checks the
        // male radio button.
        assertTrue(((RadioButton) screen.findViewById(R.id.mRadio)).isChecked());

        nick.setText("Mei");
        screen.findViewById(R.id.female_layout).performClick();
        File picture = picture(8, 8);
        screen.findViewById(R.id.avatar_layout).performClick();
        // Item 1 of the avatar dialog is the gallery choice; the screen then asks for a result
        // with ACTION_PICK.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // A picked file URI makes the screen start the crop screen with that file's path under
        // "path".
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(picture.getPath(), crop.getStringExtra("path"));
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("path", picture.getPath()));
        // The cropped path returned under "path" is loaded into the head icon before anything is
        // saved.
        assertNotNull(((ImageView) screen.findViewById(R.id.headIcon)).getDrawable());

        screen.findViewById(R.id.title_rightButton).performClick();
        waitFor(screen::isFinishing);

        assertEquals("Mei", server.last("/user/infoEdit").param("alias"));
        assertEquals("f", server.last("/user/infoEdit").param("gender"));
        // The icon is sent as a file part, recorded by file name, while alias and gender are plain
        // parameters; "f" comes from the female choice.
        assertEquals(picture.getName(), server.last("/user/infoEdit").files.get("icon"));
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("Mei", UserAccount.getInstance().getUser().getAlias());
    }

    @Test
    public void emptyNickNameIsRefused() {
        EditUserInfo screen = Robolectric.buildActivity(EditUserInfo.class).setup().get();
        ((EditText) screen.findViewById(R.id.nicknameEditText)).setText("");
        screen.findViewById(R.id.title_rightButton).performClick();

        assertEquals("昵称不能为空！", ShadowToast.getTextOfLatestToast());
        // An empty nickname is refused before any request, so nothing is recorded for
        // /user/infoEdit.
        assertNull(server.last("/user/infoEdit"));
    }

    @Test
    public void cropReturnsTheCutPictureNoWiderThanTheLimit() throws Exception {
        File picture = picture(1000, 600);
        Intent intent = new Intent().putExtra("path", picture.getPath());
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
        waitFor(() -> false);
        // Saving writes the cut picture and finishes with RESULT_OK and its path under "path".
        crop.findViewById(R.id.gl_modify_avatar_save).performClick();
        waitFor(crop::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        String path = shadowOf(crop).getResultIntent().getStringExtra("path");
        Bitmap cut = BitmapFactory.decodeFile(path);
        // From a 1000×600 source the cut must be square and at most 400 pixels wide.
        assertTrue(cut.getWidth() <= 400 && cut.getWidth() == cut.getHeight());
    }
}
