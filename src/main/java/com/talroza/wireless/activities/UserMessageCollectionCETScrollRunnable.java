/*
 * Scrolls the screen's scroll view vertically to an offset equal to its own visible height,
 * keeping x at 0, whenever this Runnable is run.
 */
package com.talroza.wireless.activities;

class UserMessageCollectionCETScrollRunnable implements Runnable
{

	final UserMessageCollectionCET cet;
	
	UserMessageCollectionCETScrollRunnable(UserMessageCollectionCET cet)
	{
		this.cet = cet;
	}

	@Override
	public void run()
	{
		cet.scrollView.scrollTo(0, cet.scrollView.getHeight());
	}
}
