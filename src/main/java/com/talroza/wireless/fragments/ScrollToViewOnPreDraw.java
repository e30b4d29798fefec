/*
 * Before each draw, if an answer was just submitted, scrolls the scroll view to the result
 * layout's Y and clears the flag, so the jump happens once per submission. Drawing always goes
 * ahead.
 */
package com.talroza.wireless.fragments;

import android.view.ViewTreeObserver;

//会在布局绘制前被触发
class ScrollToViewOnPreDraw implements ViewTreeObserver.OnPreDrawListener
{
    final QuestionCommonFragment fragment;

    ScrollToViewOnPreDraw(QuestionCommonFragment fragment)
    {
        this.fragment = fragment;
    }

	@Override
	public boolean onPreDraw() 
	{
		if (fragment.answerSubmitted)
		{
			// The Y is read before drawing, once layout has placed the result view.
			float y = fragment.answerResultLayout.getY();
			fragment.scrollView.scrollTo(0, (int)y);
			fragment.answerSubmitted = false;
		}
		return true;
	}
}
