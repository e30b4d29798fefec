/*
 * Copies the bitmap's pixels into an int array, runs a horizontal pass into a second array and a
 * vertical pass back, twice, and writes the result into the output bitmap. Each pass keeps running
 * sums of alpha, red, green and blue over a sliding window, so apart from filling the first window
 * the work per pixel does not grow with the radius.
 */
package com.talroza.wireless.views.blur;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs pictures, each pixel taking the average of the square of side 2 * radius + 1 around it
 * (done as a horizontal then a vertical pass, twice over, which comes close to a smooth blur).
 */
public class StackBlur {

    /**
     * Returns a blurred copy of bitmap, or bitmap itself blurred when canReuseInBitmap and it can
     * be changed.
     */
    public static Bitmap blurRenderScript(Context context, Bitmap bitmap, int radius, boolean canReuseInBitmap) {
        // A mutable ARGB_8888 copy is made unless reuse is allowed and possible, since setPixels
        // needs a mutable bitmap.
        Bitmap out = canReuseInBitmap && bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int width = out.getWidth(), height = out.getHeight();
        int[] pixels = new int[width * height];
        out.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] temp = new int[pixels.length];
        for (int pass = 0; pass < 2; pass++) {
            blur(pixels, temp, width, height, radius, 1, width);
            // Swapping width and height and the two steps turns rows into columns: a step of width
            // walks down a column and a lineStep of 1 moves on to the next column.
            blur(temp, pixels, height, width, radius, width, 1);
        }
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }

    /**
     * Averages along lines of count pixels, step apart within a line; lines start lineStep apart.
     * Writes into to.
     */
    private static void blur(int[] from, int[] to, int count, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            // Sums are longs and channels are taken unsigned, alpha with >>> so its top bit is not
            // spread.
            long a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                // Indices past either end are clamped to the edge pixel, so with radius 1 the
                // first window counts pixel 0 twice and pixel 1 once.
                int p = from[start + Math.max(0, Math.min(count - 1, i)) * step];
                a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            int size = 2 * radius + 1;
            for (int i = 0; i < count; i++) {
                // Division truncates, so averages round down; radius 0 gives a window of one and
                // copies the line unchanged.
                to[start + i * step] = (int) (a / size) << 24 | (int) (r / size) << 16 | (int) (g / size) << 8 | (int) (b / size);
                // Sliding one place drops the pixel at i - radius and takes in i + radius + 1,
                // both clamped: with radius 1 at i 0, the window 0, 0, 1 becomes 0, 1, 2.
                int out = from[start + Math.max(0, i - radius) * step];
                int in = from[start + Math.min(count - 1, i + radius + 1) * step];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }
}
