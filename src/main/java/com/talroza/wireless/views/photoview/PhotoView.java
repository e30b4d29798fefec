/*
 * An ImageView that hands all zoom, pan and tap handling to a PhotoViewAttacher made in its
 * constructor. Any new drawable or new size makes the attacher fit the image again and drop the
 * current zoom.
 */
package com.talroza.wireless.views.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image shown whole, that zooms by pinch or double tap and pans while zoomed
 * (PhotoViewAttacher does the work) and reports taps.
 */
public class PhotoView extends ImageView {

    private final PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attacher is assigned only after super returns, but ImageView's constructor can
        // already call setImageDrawable for a src attribute, hence the null check there.
        attacher = new PhotoViewAttacher(this);
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        attacher.setOnViewTapListener(listener);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (attacher != null) {
            // A new drawable needs a new fit, because the base matrix depends on its intrinsic
            // size.
            attacher.update();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view size too, so a resize also resets any zoom.
        attacher.update();
    }
}
