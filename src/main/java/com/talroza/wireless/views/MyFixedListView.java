/*
 * Keeps a ListView drawing when child drawing throws IndexOutOfBoundsException: the exception is
 * caught and dropped, so that frame stops drawing children where it was thrown.
 */
package com.talroza.wireless.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 解决IndexOutOfBoundsException的问题
 */
public class MyFixedListView extends ListView {

    public MyFixedListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyFixedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyFixedListView(Context context) {
        super(context);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (IndexOutOfBoundsException e) {
        }
    }
}
