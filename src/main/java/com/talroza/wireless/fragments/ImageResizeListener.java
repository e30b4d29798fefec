/*
 * Image-load listener that, once a bitmap arrives, sizes both the loading view and a second given
 * view to the screen width minus 15dp, keeps the bitmap's aspect ratio, and adds a 10dp top
 * margin. The start, failure and cancel callbacks do nothing.
 */
package com.talroza.wireless.fragments;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.talroza.wireless.utils.TDevice;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageResizeListener implements ImageLoadingListener
{
    final QuestionCommonFragment2 fragment;
    final View view;

    ImageResizeListener(QuestionCommonFragment2 fragment, View view)
    {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onLoadingStarted(String imageUri, View cacheView)
    {
    }

    @Override
    public void onLoadingFailed(String imageUri, View cacheView, FailReason failReason)
    {
    }

    @Override
    public void onLoadingComplete(String imageUri, View cacheView, Bitmap cacheBitmap)
    {
        // Aspect ratio is width over height, so an 800x400 bitmap gives 2.0.
        double proportion = (double) cacheBitmap.getWidth() / (double) cacheBitmap.getHeight();
        int width = TDevice.getScreenWidth() - TDevice.dpToPixel(15);
        // Height is the width divided by the ratio: a 1065px width with ratio 2.0 gives 532.5,
        // which truncates to 532px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, (int) (width / proportion));
        params.topMargin = TDevice.dpToPixel(10);
        cacheView.setLayoutParams(params);
        // The same params object goes on both views, so they end up with identical size and
        // margin.
        view.setLayoutParams(params);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View cacheView)
    {
    }

}
