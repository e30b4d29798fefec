/*
 * Shows a course's class details from a serialized CourseInfo passed in the arguments under
 * "KEY_COURSE": logistics, QQ group, class notice and a row of teacher cards. onActivityCreated
 * reads the argument and then calls initView, which caches the class info and builds every
 * section. onClick then reads that cached class info to open the logistics route or the notice
 * page in a web view.
 */
package com.talroza.wireless.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.WebViewActivity;
import com.talroza.wireless.adapters.ViewHolder;
import com.talroza.wireless.beans.CourseClzInfos;
import com.talroza.wireless.beans.CourseInfo;
import com.talroza.wireless.beans.User;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.ImageLoaderUtil;
import com.talroza.wireless.utils.OnUserHeadClickListener;
import com.talroza.wireless.utils.TDevice;

import java.util.List;

/**
 * 课程信息
 */
public class CourseInfoFragment extends BaseFragment{

	/**
	 * Must be set from the arguments before initView runs, since initView dereferences it right
	 * away.
	 */
	private CourseInfo courseInfo;
	/**
	 * Kept as a field so onClick can reach the logistics URL and the notice page after initView.
	 */
	private CourseClzInfos clzInfos;
	
	/**
	 * 初始化视图
	 */
	@Override
	protected void initView(){
		super.initView();
		View layLogistics = getViewById(R.id.logistics_layout);
		TextView textLogisticsName = getViewById(R.id.text_logistics_name);
		TextView textLogisticsNo = getViewById(R.id.text_logistics_no);
		View layLogisticsInfo = getViewById(R.id.serve_route, true);
		TextView textNotice = getViewById(R.id.text_class_notice, true);
		TextView textQQGroup = getViewById(R.id.text_qq_group);
		clzInfos = courseInfo.getClzInfos();
		
		//班级信息存在的情况
		if(clzInfos!=null){
			if(clzInfos.getLogistics()!=null){
				textLogisticsName.setText(clzInfos.getLogistics().getName());
				textLogisticsNo.setText(clzInfos.getLogistics().getSn());
				// Without a tracking URL the route row and its arrow are hidden; the click hint is
				// hidden whenever logistics exist.
				if(clzInfos.getLogistics().getUrl()==null){
					layLogisticsInfo.setVisibility(View.GONE);
					getViewById(R.id.iv_arrow_logistics).setVisibility(View.GONE);
				}
				getViewById(R.id.tv_click_to_logistics).setVisibility(View.GONE);
			}else{
				layLogistics.setVisibility(View.GONE);
			}
			if(clzInfos.getClzGroup()!=null){
				if(clzInfos.getClzGroup().getQqGroup()!=null){
					// Concatenating with "" turns the group value into text, whatever its type.
					textQQGroup.setText(""+clzInfos.getClzGroup().getQqGroup());
				}
			}
			// The notice is shown only when both it and its h5url exist, because tapping it opens
			// that URL.
			if(clzInfos.getNotice()!=null && clzInfos.getNotice().getH5url()!=null){
				textNotice.setText(clzInfos.getNotice().getContent());
			}else{
				textNotice.setVisibility(View.GONE);
				getViewById(R.id.tv_click_to_notice).setVisibility(View.GONE);
			}
			
			//初始化老师信息
			LinearLayout layTeachers = getViewById(R.id.layout_teacher);
			List<User> teachers = courseInfo.getTeachers();
			// Teacher cards are built only when class info exists; the loop condition also handles
			// a null teacher list.
			for(int i=0; teachers!=null && i<teachers.size(); i++){
				User teacher = teachers.get(i);
				View teacherView = View.inflate(getActivity(), R.layout.item_course_teacher, null);
				teacherView.setTag(i);
				ImageView imgHead = ViewHolder.get(teacherView, R.id.user_icon);
				imgHead.setTag(i);
				TextView textName = ViewHolder.get(teacherView, R.id.user_name);
				TextView textScore = ViewHolder.get(teacherView, R.id.user_score);
				TextView textDes = ViewHolder.get(teacherView, R.id.user_description);
				RatingBar ratingBar = ViewHolder.get(teacherView, R.id.ratingbar_courser_index);
				TextView textScoreNum = ViewHolder.get(teacherView, R.id.text_score);
				// Sizes scale with screen width: on a 1080-pixel screen the card is 648 wide and
				// 810 tall, and the image is 388 tall (1080*9/25 truncated).
				imgHead.setLayoutParams(new RelativeLayout.LayoutParams(TDevice.getScreenWidth()*3/5, TDevice.getScreenWidth()*9/25));
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(TDevice.getScreenWidth()*3/5, TDevice.getScreenWidth()*3/4);
				// The first card gets a 10dp left margin and the last a 15dp right margin; with
				// one teacher, only the left margin applies because of the else-if.
				if(i==0){
					layoutParams.leftMargin = TDevice.dpToPixel(10);
				}else if(i==teachers.size()-1){
					layoutParams.rightMargin = TDevice.dpToPixel(15);
				}
				teacherView.setLayoutParams(layoutParams);
				// iconV2 is preferred, with icon as the fallback when it is empty.
				if(!StringUtils.isEmpty(teacher.getIconV2())){
					ImageLoaderUtil.loadBigImg(teacher.getIconV2(), imgHead, null);
				}else{
					ImageLoaderUtil.loadBigImg(teacher.getIcon(), imgHead, null);	
				}
				textName.setText(teacher.getAlias());
				// totalScore must be a numeric string, or parseFloat throws NumberFormatException.
				ratingBar.setRating(Float.parseFloat(teacher.getTotalScore()));
				textScoreNum.setText(teacher.getTotalScore());
				// College and education are joined without a separator; with no college the line
				// is hidden.
				if(!StringUtils.isEmpty(teacher.getCollege()) && !StringUtils.isEmpty(teacher.getEducation())){
					textScore.setText(teacher.getCollege() + teacher.getEducation());
				}else if(!StringUtils.isEmpty(teacher.getCollege())){
					textScore.setText(teacher.getCollege());
				}else {
					textScore.setVisibility(View.GONE);
				}
				textDes.setText(teacher.getDescription());
				teacherView.setOnClickListener(new OnUserHeadClickListener(getActivity(), teacher, true));
				imgHead.setOnClickListener(this);
				// Registers the card with the theme manager so skin changes reach the dynamically
				// added views.
				ThemeManager.getInstance().addSkinViews(teacherView);
				layTeachers.addView(teacherView);
			}
		}
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The arguments must contain "KEY_COURSE", or initView fails on a null courseInfo.
		courseInfo = (CourseInfo) getArguments().getSerializable("KEY_COURSE");
		initView();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.serve_route:
			bundle.putString("URL", clzInfos.getLogistics().getUrl());
			openActivity(WebViewActivity.class, bundle);
			break;
		case R.id.text_class_notice:
			bundle.putString("URL", clzInfos.getNotice().getH5url());
			openActivity(WebViewActivity.class, bundle);
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_course_info, null);
	}

}
