/*
 * Counts taps in the activity's shared tapCount; when the count reaches exactly 5 it shows a toast
 * and persists the global "sp_cheat" flag as true, and later taps trigger nothing more.
 */
package com.talroza.wireless.activities;

import android.view.View;

import com.talroza.wireless.utils.PersistentUtil;

class AboutEasterEggListener
implements View.OnClickListener
{
	final AboutActivity activity;
	
	AboutEasterEggListener(AboutActivity p_activity)
	{
		activity = p_activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.tapCount++;
		if(activity.tapCount == 5)
		{
			activity.showToast("你可以肆无忌惮了");
			PersistentUtil.setGlobalValue("sp_cheat", true);
		}
	}
}
