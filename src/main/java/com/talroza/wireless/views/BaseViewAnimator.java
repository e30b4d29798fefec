/*
 * Base for view animations built on one AnimatorSet per instance. animate() returns the target to
 * a neutral transform, lets the subclass add its animators in prepare(), then starts the set.
 * Listeners, start delay and interpolator go straight to the set. The duration is kept here and
 * applied only when start() runs.
 */
package com.talroza.wireless.views;

import android.view.View;
import android.view.animation.Interpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.view.ViewHelper;

public abstract class BaseViewAnimator {
	public static final long DURATION = 1000;
	
	private long duration = DURATION;
	
	private AnimatorSet animatorSet;
	
	public BaseViewAnimator() {
		animatorSet = new AnimatorSet();
	}
	
	protected abstract void prepare(View target);
	
	public void animate(View target) {
		reset(target);
		prepare(target);
		start();
	}
	
	public long getStartDelay(){
		
		return getAnimatorAgent().getStartDelay();
	}
	
	public BaseViewAnimator setStartDelay(long startDelay){
		
		getAnimatorAgent().setStartDelay(startDelay);
		return this;
	}	
	
	public AnimatorSet getAnimatorAgent() {
		return animatorSet;
	}
	
	public BaseViewAnimator addAnimatorListener(Animator.AnimatorListener animatorListener){
		animatorSet.addListener(animatorListener);
		return this;
	}
	
	public void removeAllListener(){
		animatorSet.removeAllListeners();
	}
	
	public void removeAnimatorListener(Animator.AnimatorListener animatorListener){
		animatorSet.removeListener(animatorListener);
	}	
	
	
	public long getDuration() {
		return duration;
	}
	
	public BaseViewAnimator setDuration(long duration) {
		this.duration = duration;
		return this;
	}
	
	public BaseViewAnimator setInterpolator(Interpolator interpolator){
		
		animatorSet.setInterpolator(interpolator);
		return this;
	}
	
	public void start() {
		// Applied on every start, so a duration changed after starting takes effect on the next
		// start.
		animatorSet.setDuration(duration);
		animatorSet.start();
	}
	
	public void reset(View target) {
		// Neutral values: fully opaque, unscaled, untranslated and unrotated, so each run begins
		// from the same state.
		ViewHelper.setAlpha(target, 1);
		ViewHelper.setScaleX(target, 1);
		ViewHelper.setScaleY(target, 1);
		ViewHelper.setTranslationX(target, 0);
		ViewHelper.setTranslationY(target, 0);
		ViewHelper.setRotation(target, 0);
		ViewHelper.setRotationY(target, 0);
		ViewHelper.setRotationX(target, 0);
		// The pivot goes to the centre of the measured size; before the target is measured this is
		// 0, 0.
		ViewHelper.setPivotX(target, target.getMeasuredWidth() / 2.0f);
		ViewHelper.setPivotY(target, target.getMeasuredHeight() / 2.0f);
	}
}
