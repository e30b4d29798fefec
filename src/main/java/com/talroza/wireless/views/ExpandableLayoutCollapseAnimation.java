/*
 * Animation that shrinks a child of ExpandableLayout from a given starting height toward zero,
 * then hides it and clears the layout's opened flag on the final frame.
 */
package com.talroza.wireless.views;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class ExpandableLayoutCollapseAnimation extends Animation {

    final ExpandableLayout layout;
    final View           view;
    final int            height;

    ExpandableLayoutCollapseAnimation(ExpandableLayout expandableLayout, View child, int mLength) {
        layout = expandableLayout;
        view = child;
        height = mLength;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The final frame only hides the view and marks the layout closed; its height param keeps
        // the value set on the frame before.
        if (interpolatedTime == 1) {
            view.setVisibility(View.GONE);
            layout.opened = false;
        } else {
            // Example: height 200 at interpolatedTime 0.25 gives 200 - 50 = 150 pixels.
            view.getLayoutParams().height = height - (int) (height * interpolatedTime);
            view.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
