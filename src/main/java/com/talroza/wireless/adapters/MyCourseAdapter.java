/*
 * Fills item_mycourse_layout for each enrolled course with its cover, title, lesson count,
 * enrolment count and study progress. The progress bar and the "watched/total" texts read the same
 * two counts.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.CourseInfo;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.ImageLoaderUtil;

import java.util.List;

/**
 * 我的课程
 */
public class MyCourseAdapter extends CommonAdapter<CourseInfo> {

    public MyCourseAdapter(Context context, List<CourseInfo> list) {
        super(context, R.layout.item_mycourse_layout, list);
    }

    @Override
    public void convert(ViewHolder helper, CourseInfo data, int position) {

        ImageView img = (ImageView) helper.getView(R.id.iv_course);
        TextView tv_course_title = (TextView) helper.getView(R.id.tv_course_title);
        TextView tv_course_info = (TextView) helper.getView(R.id.tv_course_info);
        TextView tv_enroll = (TextView) helper.getView(R.id.tv_enroll);
        ProgressBar progressBar_study = (ProgressBar) helper.getView(R.id.progressbar_study);
        TextView tvLearnCount = (TextView) helper.getView(R.id.tv_learn_count);
        TextView tvTotalCount = (TextView) helper.getView(R.id.tv_total_count);
        
        // When there is no cover URL, the local ic_expe drawable is shown instead of starting a
        // load.
        if (StringUtils.isEmpty(data.getPicListV420())) {
        	img.setImageResource(R.drawable.ic_expe);
        	
		}else {
			ImageLoaderUtil.loadBigImg(data.getPicListV420(),img,null);
		}
        tv_course_title.setText(data.getTitle());
        tv_course_info.setText("共" + data.getCourseDuration() + "课时");
        tv_enroll.setText("已有" + data.getCountEnroll() + "人报名");
        // The bar's maximum is the total course count and its progress is the watched count. For
        // example, 3 watched of 10 fills 30% and shows "3" and "/10".
        progressBar_study.setMax(data.getTotalCourseCount());
        progressBar_study.setProgress(data.getAlWatchCount());
        tvLearnCount.setText("" + data.getAlWatchCount());
        tvTotalCount.setText("/" + data.getTotalCourseCount());
    }
}
