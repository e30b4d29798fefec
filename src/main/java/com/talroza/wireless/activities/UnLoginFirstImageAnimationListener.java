/*
 * Sets the first slide image when its animation ends, wrapping the stored index by the number of
 * slide ids: index 7 with five ids shows slideImageIds[2].
 */
package com.talroza.wireless.activities;

import com.easyandroidanimations.library.Animation;
import com.easyandroidanimations.library.AnimationListener;

class UnLoginFirstImageAnimationListener implements AnimationListener
{

	final UnLoginActivity activity;
	final int index;
	
	UnLoginFirstImageAnimationListener(UnLoginActivity activity, int index)
	{
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		activity.firstImage.setImageResource(activity.slideImageIds[index % activity.slideImageIds.length]);
	}
};
