/*
 * Scrolls the collection screen's scroll view vertically to an offset equal to its own visible
 * height, with x at 0, when this Runnable is run.
 */
package com.talroza.wireless.activities;

class UserMessageScrollRunnable implements Runnable
{

	final UserMessageCollection collection;
	
	UserMessageScrollRunnable(UserMessageCollection collection)
	{
		this.collection = collection;
	}

	@Override
	public void run()
	{
		collection.scrollView.scrollTo(0, collection.scrollView.getHeight());
	}
}
