/*
 * Shows a group-buy offer for one course and forwards the user to sign-up. initView reads the
 * course, the group id and the opening-time id from the launching intent, fills cover, title,
 * start time and group price from the course, and labels the single button by whether a group id
 * was given. onCreate must set the layout before initView runs, since every view lookup depends on
 * it. onClick packs the same data into a bundle, marks it as a group buy and opens CourseSignUp.
 */
package com.talroza.wireless.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.CourseInfo;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.ImageLoaderUtil;

/**
 * 
 * 课程团购页
 * 
 */
public class GroupBuyActivity extends BaseActivity{

	private CourseInfo courseInfo;
	private String groupId = "";//团购id
	private String openTimeId = "";//开课时间id
	private ImageView coverImage;
	private TextView titleView;
	private TextView priceView;
	private TextView startTimeView;
	
	@Override
	protected void initView() {
		super.initView();
		setActivityTitle("课程团购");
		// The KEY_COURSE extra is required: every later line dereferences courseInfo without a
		// null check.
		courseInfo = (CourseInfo)getIntent().getSerializableExtra("KEY_COURSE");
		groupId = getIntent().getStringExtra("groupid");
		openTimeId = getIntent().getStringExtra("opentimeid");
		getViewById(R.id.btn_open, true);
		coverImage = (ImageView)getViewById(R.id.cover_image);
		titleView = (TextView)getViewById(R.id.title);
		priceView = (TextView)getViewById(R.id.price);
		startTimeView = (TextView)getViewById(R.id.starttime_view);
		// Prefers the small cover picture and falls back to the big one only when the small one is
		// empty.
		if(!StringUtils.isEmpty(courseInfo.getPicV416Small())){
			
			ImageLoaderUtil.loadBigImg(courseInfo.getPicV416Small(), coverImage, null);
		}else{
			
			ImageLoaderUtil.loadBigImg(courseInfo.getPicV416Big(), coverImage, null);
		}
		titleView.setText(courseInfo.getTitle());
		// O2o courses get no start time, so the view is removed from the layout instead of being
		// left blank.
		if(courseInfo.isO2o()){
			
			startTimeView.setVisibility(View.GONE);
		}else{
			
			startTimeView.setText(courseInfo.getStartTime());
		}
		priceView.setText(courseInfo.getPriceGroup());
		Button openButton = (Button)getViewById(R.id.btn_open, true);
		// Without a group id the button starts a new group buy; with one it joins the existing
		// group.
		if(StringUtils.isEmpty(groupId)){
			
			openButton.setText("发起团购");
		}else{
			
			openButton.setText("去参团");
		}
	}
	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		Bundle bundle;
		switch(v.getId()){
		case R.id.btn_open:
			umengEvent("a_168");
			bundle = new Bundle();
			bundle.putSerializable("KEY_COURSE", courseInfo);
			bundle.putString("groupid", groupId);
			// The opening-time id is added only when present, so the sign-up page sees a missing
			// key rather than an empty value; groupid is always added, even when empty or null.
			if(!StringUtils.isEmpty(openTimeId)){
				
				bundle.putString("opentimeid", openTimeId);
			}
			bundle.putInt("KEY_IS_GROUP_BUY", 1);
			openActivity(CourseSignUp.class, bundle);
			break;
		}
	}

	/* (non-Javadoc)
	 * @see com.talroza.wireless.activities.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_buy);
		initView();
	}

}
