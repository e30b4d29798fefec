/*
 * Keeps SquareFragmentNew's banner dots in step with its pager. On each page selection the new
 * page's dot is enabled, the previous one is disabled, and selectedIndex is updated; scroll
 * callbacks do nothing.
 */
package com.talroza.wireless.fragments;

import android.support.v4.view.ViewPager;

class SquarePageChangeListener implements ViewPager.OnPageChangeListener {

	/** 未选中滑动状态 */
	public static final int SCROLL_STATE_IDLE = 0;
	/** 开始拖动事件 */
	public static final int SCROLL_STATE_DRAGGING = 1;
	/** 选中后松开状态 */
	public static final int SCROLL_STATE_SETTLING = 2;
	final SquareFragmentNew fragment;

	SquarePageChangeListener(SquareFragmentNew squareFragmentNew) {
		fragment = squareFragmentNew;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		switch (state) {
		default:
			break;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int selectPosition) {
		// Positions are taken modulo the banner count, so banners must be non-empty; with 3
		// banners, selecting page 7 enables dot 1 and, if selectedIndex was 6, disables dot 0.
		fragment.dotsContainer.getChildAt(selectPosition % fragment.banners.size()).setEnabled(true);
		fragment.dotsContainer.getChildAt(fragment.selectedIndex % fragment.banners.size()).setEnabled(false);
		fragment.selectedIndex = selectPosition;
	}

}
