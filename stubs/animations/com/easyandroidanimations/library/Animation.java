// Small working replacement for the view animation library, on Android's own animators: an
// animation of one view, whose listener (set before or after animate) hears when it ends.
package com.easyandroidanimations.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public abstract class Animation {
    protected final View view;
    protected long duration = 500;
    private AnimationListener listener;

    protected Animation(View view) {
        this.view = view;
    }

    public Animation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public Animation setListener(AnimationListener listener) {
        this.listener = listener;
        return this;
    }

    /** The animator that does the work; onEnd runs after it. */
    protected abstract Animator createAnimator();

    protected void onEnd() {
    }

    public void animate() {
        Animator animator = createAnimator();
        animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                onEnd();
                if (listener != null) {
                    listener.onAnimationEnd(Animation.this);
                }
            }
        });
        animator.start();
    }
}
