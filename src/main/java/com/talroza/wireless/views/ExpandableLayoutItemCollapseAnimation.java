/*
 * Animation that shrinks a child of ExpandableLayoutItem from a given height toward zero, then on
 * the final frame hides the child and clears the item's opened flag.
 */
package com.talroza.wireless.views;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class ExpandableLayoutItemCollapseAnimation extends Animation {

    final ExpandableLayoutItem item;
    final View          view;
    final int           height;

    ExpandableLayoutItemCollapseAnimation(ExpandableLayoutItem expandableLayoutItem, View child, int mLength) {
        item = expandableLayoutItem;
        view = child;
        height = mLength;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // On the last frame the view becomes GONE instead of getting height 0; its height param
        // keeps the previous frame's value.
        if (interpolatedTime == 1) {
            view.setVisibility(View.GONE);
            item.opened = false;
        } else {
            // Example: height 120 at interpolatedTime 0.5 gives 120 - 60 = 60 pixels.
            view.getLayoutParams().height = height - (int) (height * interpolatedTime);
            view.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
