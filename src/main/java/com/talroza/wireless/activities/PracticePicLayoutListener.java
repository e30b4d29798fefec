/*
 * Image-loader callback that fits a loaded practice picture to the screen width; the other three
 * callbacks are empty.
 */
package com.talroza.wireless.activities;

import android.graphics.Bitmap;
import android.view.View;

import com.talroza.wireless.utils.TDevice;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class PracticePicLayoutListener
    implements ImageLoadingListener
{
    final CoursePracticeDetail detail;

    PracticePicLayoutListener(CoursePracticeDetail coursePracticeDetail)
    {
        detail = coursePracticeDetail;
    }

    public void onLoadingCancelled(String s, View view)
    {
    }

    public void onLoadingComplete(String s, View view, Bitmap bitmap)
    {
        // The width is the screen width minus 30dp, and the height follows the bitmap's ratio, so
        // the picture keeps its proportions.
        double d = (double)bitmap.getWidth() / (double)bitmap.getHeight();
        int i = TDevice.getScreenWidth() - TDevice.dpToPixel(30F);
        // If the screen is 720px and 30dp is 60px, a 600x800 bitmap gives ratio 0.75, width 660
        // and height 880; the cast truncates fractions.
        android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(i, (int)((double)i / d));
        layoutparams.topMargin = TDevice.dpToPixel(10F);
        view.setLayoutParams(layoutparams);
    }

    public void onLoadingFailed(String s, View view, FailReason failreason)
    {
    }

    public void onLoadingStarted(String s, View view)
    {
    }
}
