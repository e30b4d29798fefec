/*
 * Builds a 60×10 bitmap that is black in columns 0–29 and white in columns 30–59, then blurs it
 * with radius 5. It checks that a pixel beside the edge turns grey, that the far corners keep
 * their colour, and that the input bitmap is unchanged, so the result is a separate bitmap.
 */
package com.talroza.wireless.views.sub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.talroza.wireless.views.blur.StackBlur;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The blur laid over locked questions: edges soften into grey, far areas keep their colour, the source stays. */
@RunWith(RobolectricTestRunner.class)
public class StackBlurTest {

    @Test
    public void blursACopyAcrossAnEdge() {
        Bitmap picture = Bitmap.createBitmap(60, 10, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 60; x++) {
            for (int y = 0; y < 10; y++) {
                picture.setPixel(x, y, x < 30 ? Color.BLACK : Color.WHITE);
            }
        }
        Bitmap blurred = StackBlur.blurRenderScript(null, picture, 5, false);

        // Column 29 is the last black one, and a radius of 5 reaches white columns 30–34, so its
        // red channel falls between 0 and 255. The 40–200 window leaves slack for how the blur
        // weights its neighbours.
        int edge = Color.red(blurred.getPixel(29, 5));
        assertTrue("edge is grey: " + edge, edge > 40 && edge < 200);
        // Both corners are more than 5 pixels from the edge (x = 0 is 29 columns away, x = 59 is
        // 29 away), so the blur leaves them unmixed.
        assertEquals(Color.BLACK, blurred.getPixel(0, 0));
        assertEquals(Color.WHITE, blurred.getPixel(59, 9));
        // The source pixel beside the edge is still pure black.
        assertEquals(Color.BLACK, picture.getPixel(29, 5));
    }
}
