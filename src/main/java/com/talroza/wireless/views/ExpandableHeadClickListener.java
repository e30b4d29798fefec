/*
 * Handles clicks on an ExpandableLayout's head: it notifies the layout's clickListener, then
 * toggles contentView between collapse and expand based on its current visibility and reports the
 * new state with the layout's tag. The isClicked flag blocks further toggles until a posted
 * ExpandableHeadClickUnlockRunnable clears it after layout.duration milliseconds, so taps during
 * the animation do not start a second toggle.
 */
package com.talroza.wireless.views;

import android.os.Handler;
import android.view.View;

class ExpandableHeadClickListener implements View.OnClickListener {

    final ExpandableLayout layout;

    ExpandableHeadClickListener(ExpandableLayout expandableLayout) {
        layout = expandableLayout;
    }

    @Override
    public void onClick(View view) {

        // Runs on every click, including clicks ignored below while isClicked is set.
        if (layout.clickListener != null) {
            layout.clickListener.onClick(layout);
        }

        if (!layout.isClicked) {
            if (layout.contentView.getVisibility() == View.VISIBLE) {
                layout.collapse(layout.contentView);
                if (layout.headViewClickListener != null) {
                    // The tag is cast to Integer, so an ExpandableLayout with
                    // headViewClickListener set needs an Integer tag or this throws
                    // ClassCastException.
                    layout.headViewClickListener.OnHeadViewClick(false, (Integer) layout.getTag());
                }
            } else {
                layout.expand(layout.contentView);
                if (layout.headViewClickListener != null) {
                    layout.headViewClickListener.OnHeadViewClick(true, (Integer) layout.getTag());
                }
            }

            layout.isClicked = true;
            // new Handler() binds to the calling thread's Looper; click callbacks run on the main
            // thread, so the unlock runs there too.
            Handler handler = new Handler();
            handler.postDelayed(new ExpandableHeadClickUnlockRunnable(this), layout.duration);//一定时间之后判定 单击事件结束
        }

    }

}
