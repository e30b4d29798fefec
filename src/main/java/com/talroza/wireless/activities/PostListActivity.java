/*
 * Shows the post list of one square. The title comes from the SquareInfo extra, and a
 * SquareFragmentNew is added into post_list_layout with the square id as its groupId.
 */
package com.talroza.wireless.activities;

import android.os.Bundle;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.SquareInfo;
import com.talroza.wireless.fragments.SquareFragmentNew;

/**
 * 帖子列表 Activity
 * 
 */
public class PostListActivity extends BaseActivity {

	@Override
	protected void initView() {
		super.initView();
		// 获取传递的数据
		SquareInfo squareInfo = (SquareInfo) getIntent().getSerializableExtra(
				"squareInfo");
		setActivityTitle(squareInfo.getName());

		// 加载帖子列表
		SquareFragmentNew squareFragment = new SquareFragmentNew();
		Bundle bundle=new Bundle();
		bundle.putString("groupId", squareInfo.getId()+"");
		squareFragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.post_list_layout, squareFragment).commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_list);
		initView();
	}


}
