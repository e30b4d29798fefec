/*
 * Writes a small PNG into the app cache and opens the big-image activity with that path as the
 * only entry of PICS, at INDEX 0. After a second of looper time, it sends a quick down and up at
 * one point on the image view. The single tap must make the activity finish, which isFinishing
 * reports.
 */
package com.talroza.wireless.views.sub;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.ShowBigImageList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

/** The picture viewer: a single tap on the picture closes it. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewTest {

    @Test
    public void aTapOnThePictureClosesTheViewer() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.png");
        FileOutputStream out = new FileOutputStream(picture);
        // The pixels don't matter; the viewer only needs a decodable image file at the path.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ArrayList<String> pics = new ArrayList<String>();
        pics.add(picture.getPath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowBigImageList.class)
                .putExtra("INDEX", 0).putStringArrayListExtra("PICS", pics);
        ShowBigImageList screen = Robolectric.buildActivity(ShowBigImageList.class, intent).setup().get();
        // Lets the activity's posted loading of the picture run before the image view is touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View image = screen.findViewById(R.id.ivImageView);
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart, with no movement between them, so the gesture
        // reads as a tap rather than a drag or long press.
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        // The second of looper time lets delayed tap handling run before the check, such as
        // waiting out a possible second tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(screen.isFinishing());
    }
}
