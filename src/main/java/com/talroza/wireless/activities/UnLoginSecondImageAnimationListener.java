/*
 * Sets the second slide image once its animation ends, taking the stored index modulo
 * slideImageIds.length, so an index of 5 with five ids wraps back to entry 0.
 */
package com.talroza.wireless.activities;

import com.easyandroidanimations.library.Animation;
import com.easyandroidanimations.library.AnimationListener;

class UnLoginSecondImageAnimationListener implements AnimationListener
{

	final UnLoginActivity activity;
	final int index;
	
	UnLoginSecondImageAnimationListener(UnLoginActivity activity, int index)
	{
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		activity.secondImage.setImageResource(activity.slideImageIds[index % activity.slideImageIds.length]);
	}
};
