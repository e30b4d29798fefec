/*
 * Binds each CourseInfo to one row of the shared course-list layout through CommonAdapter's
 * convert callback. For each row it decides what to show for the lesson count, the sold-out or
 * free label, the original and current price, the enrollment text and the cover image. Rows are
 * recycled, so each view whose visibility a later branch may change is reset first and then
 * narrowed. The list mode is chosen at construction and only decides whether the tag view appears.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.CourseInfo;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.ImageLoaderUtil;

import java.util.List;

/**
 * 所有课程列表数据
 *
 */
public class CourseListAdapter extends CommonAdapter<CourseInfo>{
	
	/**
	 * List modes for the three-argument constructor; convert shows the tag view only when the mode
	 * equals TYPE_COURSE_HOME_LIST.
	 */
	public static final int TYPE_COURSE_HOME_LIST=2;
	public static final int TYPE_MYCOURSE_LIST=1;
	/**
	 * Defaults to the home-list mode, so the two-argument constructor shows the tag on every row.
	 */
	private int listType=TYPE_COURSE_HOME_LIST;
	
	

	public CourseListAdapter(Context context,
			List<CourseInfo> list,int listType) {
		super(context, R.layout.item_new_course_list, list);
		this.listType=listType;
	}
	
	public CourseListAdapter(Context context,
			List<CourseInfo> list) {
		super(context, R.layout.item_new_course_list, list);
	}

	
	@Override
	public void convert(ViewHolder helper,CourseInfo course,int position) {
		//获取view
		TextView tvTitle = helper.getView(R.id.course_name);
		TextView tvSchedule = helper.getView(R.id.schedule);
		ImageView ivCover = helper.getView(R.id.cover);
		TextView tvCountEnroll = helper.getView(R.id.count_enroll);
		TextView tvLimit = helper.getView(R.id.limit);
		View priceLayout=helper.getView(R.id.linear_layout_price);
		TextView priceOrign=helper.getView(R.id.price_orign);
		TextView priceNow=helper.getView(R.id.price_now);
		TextView priceUnit=helper.getView(R.id.price_unit);
		TextView tvFree = helper.getView(R.id.tv_free);
		View homeTag=helper.getView(R.id.tag);
		// Both states are set explicitly because a recycled row may still carry the other
		// visibility.
		if(listType==TYPE_COURSE_HOME_LIST){
			homeTag.setVisibility(View.VISIBLE);
		}else{
			homeTag.setVisibility(View.GONE);
		}
		
		tvTitle.setText(course.getTitle());
		// The label gets its free text back and starts hidden, since a recycled row may still show
		// the sold-out string from an earlier bind.
		tvFree.setText("免费");
		tvFree.setVisibility(View.GONE);
		// The lesson count shows only when it is positive; for example 12 gives "共12课时", while 0
		// hides the view.
		if (course.getCourseDuration()>0) {
			tvSchedule.setVisibility(View.VISIBLE);
			tvSchedule.setText("共"+course.getCourseDuration()+"课时");
		} else {
			tvSchedule.setVisibility(View.GONE);
		}
		// The price block and unit are reset to visible here because the branches below only ever
		// hide them.
		priceLayout.setVisibility(View.VISIBLE);
		priceUnit.setVisibility(View.VISIBLE);
		// A sold-out course replaces the whole price block with the sold-out label and skips the
		// show-price check below.
		if(course.isSaleout()){//售完状态
			priceLayout.setVisibility(View.GONE);
			tvFree.setVisibility(View.VISIBLE);
			tvFree.setText(R.string.course_saleout);
		}else{
			priceNow.setVisibility(View.VISIBLE);
			priceOrign.setVisibility(View.VISIBLE);
			// Both prices arrive as strings and are parsed here; a null or non-numeric value
			// throws, so every bound course must carry numeric prices.
			float orign=Float.parseFloat(course.getPriceOrign());
			float now=Float.parseFloat(course.getPrice());
			// This is an exact float comparison: "99" and "99.0" both parse to 99, so no
			// struck-through original price is shown.
			if (orign==now) {//原价等于现价
				priceOrign.setVisibility(View.GONE);
				if(orign==0){//免费
					tvFree.setVisibility(View.VISIBLE);
					priceNow.setVisibility(View.GONE);
					priceUnit.setVisibility(View.GONE);
				}else{
					priceNow.setText(course.getPrice());
				}
				priceNow.getPaint().setFlags(0);
			} else {
				priceNow.setVisibility(View.VISIBLE);
				priceOrign.setText("RMB "+course.getPriceOrign());
				// The strike-through is set only in this branch; the equal-price branch hides this
				// view instead of clearing the flag.
				priceOrign.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //设置中划线并 加清晰
				priceNow.setText(course.getPrice());
				// For example, an original price of 199 with a current price of 0 shows "免费" in
				// the current-price slot, while 199 stays struck through.
				if(now==0){//原价不为零
					priceNow.setText("免费");
					priceUnit.setVisibility(View.GONE);
				}
			}
			// Hiding the price overrides everything decided above, including a free label that was
			// just made visible.
			if(!course.isShowPrice()){//不显示价格
				tvFree.setVisibility(View.GONE);
				priceLayout.setVisibility(View.GONE);
			}
		}
		// Courses of type 1 also show the enrollment cap; other types show only the enrollment
		// count.
		if(course.getType()==1){
			tvCountEnroll.setText("已有"+course.getCountEnroll()+"人报名");
			tvLimit.setText("限报"+course.getStudentToplimit()+"人");
			tvLimit.setVisibility(View.VISIBLE);
		}else{
			tvCountEnroll.setText("已有"+course.getCountEnroll()+"人报名");
			tvLimit.setVisibility(View.GONE);
		}
		
		// An empty cover URL falls back to the bundled default image instead of calling the
		// loader.
		if (StringUtils.isEmpty(course.getPicListV420())) {
			ivCover.setImageResource(R.drawable.default_bkzgood_img);
		}else{
			ImageLoaderUtil.loadBigImg(course.getPicListV420(), ivCover, null);
		}
	}
	
}
