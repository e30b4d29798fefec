/*
 * Shrinks a target view's height from the given value toward zero as the animation runs. On the
 * final frame it hides both the target and the activity's formLayout.
 */
package com.talroza.wireless.activities;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class LoginCollapseAnimation extends Animation {

    final LoginAndRegisterActivity activity;

    final View target;

    final int height;

    LoginCollapseAnimation(LoginAndRegisterActivity activity, View target, int height) {
        this.activity = activity;
        this.target = target;
        this.height = height;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (interpolatedTime == 1) {
            target.setVisibility(View.GONE);
            activity.formLayout.setVisibility(View.GONE);
        } else {
            // The height falls linearly. With height 300 and interpolatedTime 0.25, the view is
            // 300 - 75 = 225 pixels tall.
            target.getLayoutParams().height = height
                    - (int) (interpolatedTime * height);
            target.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
