/*
 * Tests the profile screen for a logged-in user whose stored details prefill it. The photo goes
 * through two activity results in order. A gallery pick returns a file URI, then the screen starts
 * a crop activity with that path, and the crop result's path becomes the head image. Submitting
 * sends alias, gender and picture as an edit request, keeps the user the server returns and opens
 * home. An empty alias is refused with no request.
 */
package com.talroza.wireless.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.HomeActivity;
import com.talroza.wireless.activities.PerfectInformation;
import com.talroza.wireless.server.BackendServer;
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
public class PerfectInformationTest extends AccountScreens {

    @Test
    public void profileWithNewPictureIsSentAndTheReturnedUserKept() throws Exception {
        // Starts with a stored user whose alias and male gender prefill the form, as the next two
        // assertions check.
        loggedIn();
        PerfectInformation screen = Robolectric.buildActivity(PerfectInformation.class).setup().get();
        EditText alias = (EditText) screen.findViewById(R.id.alias);
        assertEquals("Lin", alias.getText().toString());
        assertTrue(((RadioButton) screen.findViewById(R.id.male)).isChecked());

        alias.setText("Mei");
        screen.findViewById(R.id.female_layout).performClick();
        // the picture: from the gallery, then cropped
        File picture = File.createTempFile("head", ".png");
        FileOutputStream out = new FileOutputStream(picture);
        // A real 4x4 PNG is written so the screen has an image file it can decode and show.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        screen.findViewById(R.id.select_photo).performClick();
        // Item 1 of the photo-source dialog is the gallery choice, which the ACTION_PICK check
        // below confirms.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(picture.getPath(), crop.getStringExtra("path"));
        // The crop result hands back the same path, and the screen loads that file into the head
        // image.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("path", picture.getPath()));
        assertNotNull(((ImageView) screen.findViewById(R.id.head)).getDrawable());

        screen.findViewById(R.id.register_commit).performClick();
        waitFor(screen::isFinishing);

        BackendServer.Request sent = server.last("/user/infoEdit");
        assertEquals("Mei", sent.param("alias"));
        assertEquals("f", sent.param("gender"));
        // The backend records uploaded files by form field along with their file name, so the
        // picture must arrive under the icon field.
        assertEquals(picture.getName(), sent.files.get("icon"));
        assertEquals("资料修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("Mei", UserAccount.getInstance().getUser().getAlias());
        // After the edit the screen starts home and finishes; lastStarted reads the activity it
        // started last.
        assertEquals(HomeActivity.class.getName(), lastStarted(screen).getComponent().getClassName());
    }

    @Test
    public void emptyNickNameIsRefused() {
        loggedIn();
        PerfectInformation screen = Robolectric.buildActivity(PerfectInformation.class).setup().get();
        ((EditText) screen.findViewById(R.id.alias)).setText("");
        screen.findViewById(R.id.register_commit).performClick();

        assertEquals("昵称不能为空！", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/user/infoEdit"));
    }
}
