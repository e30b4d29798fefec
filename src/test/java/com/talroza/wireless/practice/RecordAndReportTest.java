/*
 * Tests RecordActivity, where one tap of audio_icon starts recording and the next stops it, and
 * ErrorCheckCommit, which sends an error report with a description and a marked screenshot. Time
 * on the main looper is advanced to make a take long enough. The report test writes a real PNG
 * file for the screen to load, and a second report test gives no image at all.
 */
package com.talroza.wireless.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.ErrorCheckCommit;
import com.talroza.wireless.activities.RecordActivity;
import com.talroza.wireless.application.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RecordAndReportTest extends PracticeScreens {

    @Test
    public void aTooShortTakeIsDroppedAndALongerOneIsReturned() {
        // Makes sure the parent directory of AppConfig.IMAGE_TEMP_DIR exists before the screen
        // opens.
        new File(AppConfig.IMAGE_TEMP_DIR).getParentFile().mkdirs();
        RecordActivity screen = open(RecordActivity.class, intent(RecordActivity.class));
        screen.findViewById(R.id.audio_icon).performClick();
        assertEquals("点击停止录音", text(screen, R.id.textview_tap));
        // Stopping at once, with no looper time passed, gives the too-short toast and keeps the
        // screen open.
        screen.findViewById(R.id.audio_icon).performClick();
        assertEquals("时间太短，录音失败", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.audio_icon).performClick();
        // Advancing the main looper by five seconds makes the take long enough; the result only
        // has to report a VOICETIME of at least 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        screen.findViewById(R.id.audio_icon).performClick();
        assertTrue(screen.isFinishing());
        // A long enough take finishes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getIntExtra("VOICETIME", 0) >= 3);
    }

    @Test
    public void aReportCarriesTheQuestionTheWordsAndTheMarkedScreenshot() throws Exception {
        new File(AppConfig.IMAGE_TEMP_DIR).getParentFile().mkdirs();
        // A blank 40 by 40 bitmap is saved as a PNG to serve as the screenshot the screen loads
        // and marks.
        File shot = File.createTempFile("shot", ".png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ErrorCheckCommit screen = open(ErrorCheckCommit.class, intent(ErrorCheckCommit.class)
                .putExtra("id", "301").putExtra("image_path", shot.getPath()));
        // Waits until tuya has been laid out with a width before typing the description and
        // submitting.
        waitFor(() -> screen.findViewById(R.id.tuya).getWidth() > 0);
        ((EditText) screen.findViewById(R.id.describeEdit)).setText("答案有误");
        screen.findViewById(R.id.title_rightButton).performClick();
        // The screen finishes once the report has been sent.
        waitFor(() -> screen.isFinishing());

        // The id travels in the query string, while wdesc is sent as a body parameter.
        assertEquals("301", server.last("/exercise/errorCheck").query.get("id"));
        assertEquals("答案有误", server.last("/exercise/errorCheck").param("wdesc"));
        assertEquals("提交成功，感谢您的纠错", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReportWithoutAScreenshotSendsNothing() {
        // Without an image_path extra, submit sends no request and the screen stays open.
        ErrorCheckCommit screen = open(ErrorCheckCommit.class, intent(ErrorCheckCommit.class).putExtra("id", "301"));
        screen.findViewById(R.id.title_rightButton).performClick();
        assertNull(server.last("/exercise/errorCheck"));
        assertFalse(screen.isFinishing());
    }
}
