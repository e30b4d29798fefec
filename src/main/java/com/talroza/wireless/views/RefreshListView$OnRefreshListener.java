package com.talroza.wireless.views;

/**
 * 下拉刷新事件监听器
 *
 */
public interface RefreshListView$OnRefreshListener {
	/**
	 * 下拉刷新事件
	 */
	void onRefresh();
}
