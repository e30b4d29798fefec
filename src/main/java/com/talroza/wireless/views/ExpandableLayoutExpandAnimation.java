/*
 * Animation that grows a child of ExpandableLayout from zero to a given height, then switches its
 * height to WRAP_CONTENT and sets the layout's opened flag on the final frame.
 */
package com.talroza.wireless.views;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class ExpandableLayoutExpandAnimation extends Animation {

    final ExpandableLayout layout;
    final View           view;
    final int            height;

    ExpandableLayoutExpandAnimation(ExpandableLayout expandableLayout, View child, int mLength) {
        layout = expandableLayout;
        view = child;
        height = mLength;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {

        // opened is set only on the final frame, not when the expansion starts.
        if (interpolatedTime == 1) {
            layout.opened = true;
        }
        // WRAP_CONTENT at the end lets the child resize with its content afterwards; before that,
        // e.g. height 200 at time 0.4 gives 80 pixels.
        view.getLayoutParams().height = interpolatedTime == 1
                                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                                        : (int) (height * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
