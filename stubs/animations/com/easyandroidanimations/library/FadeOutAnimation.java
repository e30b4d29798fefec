// Small working replacement for the view animation library: fades a view out, then hides it.
package com.easyandroidanimations.library;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class FadeOutAnimation extends Animation {
    public FadeOutAnimation(View view) {
        super(view);
    }

    @Override
    protected Animator createAnimator() {
        return ObjectAnimator.ofFloat(view, View.ALPHA, view.getAlpha(), 0f);
    }

    @Override
    protected void onEnd() {
        view.setVisibility(View.INVISIBLE);
        view.setAlpha(1f);
    }
}
