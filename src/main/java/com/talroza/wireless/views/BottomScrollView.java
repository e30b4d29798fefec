/*
 * A ScrollView that forwards over-scroll callbacks to one listener, registered with
 * setOnScrollToBottomLintener.
 */
package com.talroza.wireless.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class BottomScrollView extends ScrollView {
	
	
	private OnScrollToBottomListener scrollListener;
	
	public BottomScrollView(Context context) {
		super(context);
	}

	public BottomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
		// Fires on every non-zero scroll position, not only at the end. isBottom receives
		// clampedY, which is true when the scroll stopped at a vertical limit; position 0 (the
		// top) never reports.
		if (scrollY != 0 && scrollListener != null) {
			scrollListener.onScrollBottomListener(clampedY);
		}
	}
	
	public void setOnScrollToBottomLintener(OnScrollToBottomListener listener) {
		this.scrollListener = listener;
	}
	
	public interface OnScrollToBottomListener {
        public void onScrollBottomListener(boolean isBottom);
    }
}
