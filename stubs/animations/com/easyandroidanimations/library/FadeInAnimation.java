// Small working replacement for the view animation library: shows a view, fading it in.
package com.easyandroidanimations.library;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class FadeInAnimation extends Animation {
    public FadeInAnimation(View view) {
        super(view);
    }

    @Override
    protected Animator createAnimator() {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        return ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
    }
}
