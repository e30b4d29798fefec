package com.talroza.wireless.views;

/**
 * 加载更多事件监听器
 *
 */
public interface RefreshListView$OnLoadMoreListener {
	/**
	 * 加载更多事件
	 */
	void onLoadMore();
}
