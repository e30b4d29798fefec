/*
 * Animation that grows a child of ExpandableLayoutItem from zero to a given height and leaves it
 * at WRAP_CONTENT on the final frame; unlike the item's collapse animation it does not change the
 * item's opened flag.
 */
package com.talroza.wireless.views;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class ExpandableLayoutItemExpandAnimation extends Animation {

    final ExpandableLayoutItem item;
    final View     view;
    final int      height;

    ExpandableLayoutItemExpandAnimation(ExpandableLayoutItem expandableLayoutItem, View child, int mLength) {
        item = expandableLayoutItem;
        view = child;
        height = mLength;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Example: height 300 at interpolatedTime 0.5 gives 150 pixels; at exactly 1 the height
        // becomes WRAP_CONTENT so later content changes resize the view.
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
