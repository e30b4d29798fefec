/*
 * Resizes this header by an offset and clamps the result at zero.
 */
package com.talroza.wireless.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * The header over the square pages; recalculate grows it by offset pixels (or shrinks it, with a
 * negative offset): a fixed height changes, a wrapping one gets the room as bottom padding.
 */
public class GaussPager2 extends RelativeLayout {

    public GaussPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void recalculate(int offset) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // A positive height is a fixed size and is changed directly. wrap_content and match_parent
        // are negative constants, so they keep their mode and the offset goes into the bottom
        // padding. Example: height 200 with offset -50 gives 150; with -300 it gives 0.
        if (params.height > 0) {
            params.height = Math.max(0, params.height + offset);
            setLayoutParams(params);
        } else {
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), Math.max(0, getPaddingBottom() + offset));
        }
    }
}
