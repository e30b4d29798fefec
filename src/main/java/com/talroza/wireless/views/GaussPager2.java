package com.talroza.wireless.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/** The header over the square pages; recalculate grows (or with a negative offset shrinks) it. */
public class GaussPager2 extends RelativeLayout {

    public GaussPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void recalculate(int offset) {
        ViewGroup.LayoutParams params = getLayoutParams();
        int height = params.height > 0 ? params.height : getHeight();
        params.height = Math.max(0, height + offset);
        setLayoutParams(params);
    }
}
