/*
 * Grows a target view's height from zero toward the given value while the animation runs. On the
 * last frame it sets the height to 40dp rather than the passed height.
 */
package com.talroza.wireless.activities;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.talroza.wireless.utils.TDevice;

class LoginExpandAnimation extends Animation {

    final LoginAndRegisterActivity activity;

    final View target;

    final int height;

    LoginExpandAnimation(LoginAndRegisterActivity activity, View target, int height) {
        this.activity = activity;
        this.target = target;
        this.height = height;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (interpolatedTime == 1) {
            target.getLayoutParams().height = TDevice.dpToPixel(40f);
        } else {
            // With height 200 and interpolatedTime 0.5, the view is 100 pixels tall.
            target.getLayoutParams().height = (int) (interpolatedTime * height);
        }
        target.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
