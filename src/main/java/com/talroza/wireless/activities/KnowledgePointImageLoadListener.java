/*
 * Resizes a knowledge-point image view once its bitmap has loaded, so that wide pictures fit the
 * screen. The started, failed and cancelled callbacks do nothing.
 */
package com.talroza.wireless.activities;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.talroza.wireless.utils.TDevice;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class KnowledgePointImageLoadListener implements ImageLoadingListener {

    final KnowledgePointDetailActivity activity;

    KnowledgePointImageLoadListener(KnowledgePointDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view,
                                FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view,
                                  Bitmap loadedImage) {
        // Only images wider than the screen width less 20dp, both in pixels, are resized. Narrower
        // ones keep the view's current layout params.
        if (loadedImage.getWidth() > (TDevice.getScreenWidth() - TDevice
                .dpToPixel(20f))) {
            // Width over height keeps the aspect ratio. For example, a 1600x800 image gives ratio
            // 2.0; on a 1080px screen where 20dp is 60px, the view fills the width of 1020 and
            // gets height 510.
            double ratio = (double) loadedImage.getWidth()
                    / (double) loadedImage.getHeight();
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    (int) ((TDevice.getScreenWidth() - TDevice
                            .dpToPixel(20f)) / ratio));
            // The new params replace the old ones, so the 10dp top margin has to be set here
            // again.
            lp.topMargin = TDevice.dpToPixel(10f);
            view.setLayoutParams(lp);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
