package com.talroza.wireless.views;

import android.view.View;

/**
 * onItemSelected fires only when a drag snaps, with the clamped index.
 */
public interface CustomGallery$ItemClickListener {

	/**
	 * 
	 * @Title:onItemCliecked   
	 * @Description: 条目被点击
	 * @param v  
	 */
	public void onItemCliecked(View v);
	
	/**
	 * 
	 * @Title:onItemSelected   
	 * @Description: 条目被选中
	 * @param index  
	 */
	public void onItemSelected(int index);
}
