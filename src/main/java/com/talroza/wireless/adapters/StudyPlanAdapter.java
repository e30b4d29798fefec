/*
 * Binds study-plan tasks and picks which section of the row is visible from the task type. Type 1
 * shows word-memory counts, types 9 and 11 show an image with a title, and type 10 shows a nested
 * course list. Any other type shows a plain task with a time limit and a done icon. The adapter is
 * also the click listener for the two word entries and the item-click listener for each nested
 * course list. Each nested list is tagged with its parent row position so onItemClick can find the
 * task. Word counts arrive through setWordMemoryData, which rebinds every row.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.ChooseCategoryNew;
import com.talroza.wireless.activities.CourseDetailNew;
import com.talroza.wireless.activities.WordHomePage;
import com.talroza.wireless.activities.WordMemoryList;
import com.talroza.wireless.beans.StudyTaskInfo;
import com.talroza.wireless.beans.TodayCoursesInfo;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.ImageLoaderUtil;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.utils.UserAccount;
import com.talroza.wireless.views.ListViewExtend;

import java.util.List;

public class StudyPlanAdapter extends CommonAdapter<StudyTaskInfo> implements
		AdapterView.OnItemClickListener {

	/**
	 * Both fields start at -1. This class only stores and returns them through their getters and
	 * setters and never reads them while binding.
	 */
	private int lastEnterTask = -1;
	private int lastEnterGroup = -1;
	/**
	 * Holds counts shown in the order badly, bad, good, fully, so it needs at least four values.
	 * It is null until setWordMemoryData is called. Index 2 also serves as the upper bound for
	 * advancing the word position in onClick.
	 */
	private int[] wordMemoryData;
	public StudyPlanAdapter(Context context, List<StudyTaskInfo> mData) {
		super(context, R.layout.item_study_plan, mData);
	}

	@Override
	public void convert(ViewHolder holder, StudyTaskInfo data,
			int position) {
		ImageView iconImage = holder.getView(R.id.iv_item_plan_icon);
		TextView titleText = holder.getView(R.id.tv_item_plan_title);
		ImageView statuIcon = holder.getView(R.id.iv_item_plan_statu);

		TextView limitTimeText = holder.getView(R.id.tv_limit_time);
		TextView subInfoText = holder.getView(R.id.tv_resource_course_subInfo);
		View lineView = holder.getView(R.id.v_item_plan_line);

		View contentLayout = holder.getView(R.id.ll_item_plan_content);
		View wordLayout = holder.getView(R.id.ll_item_plan_wordcontent);

		View h5Layout = holder.getView(R.id.ll_item_plan_h5content);
		View coursesLayout = holder.getView(R.id.ll_item_plan_coursescontent);
		ImageView h5Image = holder.getView(R.id.iv_resource_course_icon);
		TextView h5Title = holder.getView(R.id.tv_resource_course_title);
		ListViewExtend coursesListView = holder.getView(R.id.lv_plan_courses);
		// Keeps the nested list from taking focus away from the outer row.
		coursesListView.setFocusable(false);
		// The divider is hidden only under the last row.
		if (position == mList.size() - 1) {
			lineView.setVisibility(View.GONE);
		} else {
			lineView.setVisibility(View.VISIBLE);
		}
		ImageLoaderUtil.loadBigImg(data.getIcon(), iconImage, null);
		titleText.setText(data.getTitle());

		// Both word entries send clicks to onClick in this adapter, tagged with the row position.
		holder.setOnclick(R.id.ll_item_plan_word1, position, this);
		holder.setOnclick(R.id.ll_item_plan_word2, position, this);

		TextView badlyText = holder.getView(R.id.tv_word_badly);
		TextView badText = holder.getView(R.id.tv_word_bad);
		TextView goodText = holder.getView(R.id.tv_word_good);
		TextView fullyText = holder.getView(R.id.tv_word_fully);
		switch (data.getType()) {
		case 1:
			contentLayout.setVisibility(View.VISIBLE);
			wordLayout.setVisibility(View.VISIBLE);
			h5Layout.setVisibility(View.GONE);
			coursesLayout.setVisibility(View.GONE);
			subInfoText.setVisibility(View.GONE);
			limitTimeText.setVisibility(View.GONE);
			statuIcon.setVisibility(View.GONE);
			// Counts are written only once data has been supplied.
			if(wordMemoryData != null){
				badlyText.setText("" + wordMemoryData[0]);
				badText.setText("" + wordMemoryData[1]);
				goodText.setText("" + wordMemoryData[2]);
				fullyText.setText("" + wordMemoryData[3]);
			}
			// Binding a type 1 task overwrites its status with 1 each time.
			data.setStatus(1);
			break;
		// Types 9 and 11 bind the same image-and-title block.
		case 9:

			limitTimeText.setVisibility(View.GONE);
			statuIcon.setVisibility(View.GONE);
			contentLayout.setVisibility(View.GONE);
			coursesLayout.setVisibility(View.GONE);

			h5Layout.setVisibility(View.VISIBLE);
			ImageLoaderUtil.loadBigImg(data.getPic(), h5Image, null);
			h5Title.setText(data.getH5title());
			break;
		case 10:
			limitTimeText.setVisibility(View.GONE);
			statuIcon.setVisibility(View.GONE);
			contentLayout.setVisibility(View.GONE);
			h5Layout.setVisibility(View.GONE);
			coursesLayout.setVisibility(View.VISIBLE);
			subInfoText.setVisibility(View.VISIBLE);
			// The row position stored here is what onItemClick reads back to find the task. A new
			// nested adapter is built on every bind.
			coursesListView.setTag(position);
			List<TodayCoursesInfo> todays = data.getTodayCourses();
			coursesListView.setAdapter(new StudyPlanCoursesAdapter(mContext,
					todays));
			coursesListView.setOnItemClickListener(this);
			break;
		case 11:
			limitTimeText.setVisibility(View.GONE);
			coursesLayout.setVisibility(View.GONE);
			statuIcon.setVisibility(View.GONE);
			contentLayout.setVisibility(View.GONE);
			h5Layout.setVisibility(View.VISIBLE);
			ImageLoaderUtil.loadBigImg(data.getPic(), h5Image, null);
			h5Title.setText(data.getH5title());
			break;
		default:

			contentLayout.setVisibility(View.VISIBLE);
			wordLayout.setVisibility(View.GONE);
			h5Layout.setVisibility(View.GONE);
			coursesLayout.setVisibility(View.GONE);
			limitTimeText.setVisibility(View.VISIBLE);
			subInfoText.setVisibility(View.VISIBLE);
			if(ThemeManager.getInstance().isNightTheme()){
				subInfoText.setTextColor(getColor(R.color.night_c9));
			}else{
				subInfoText.setTextColor(getColor(R.color.c9));
			}

			subInfoText.setText(data.getSubInfo());

			// The limit text is set only when non-empty and gets a minutes suffix appended.
			if (!StringUtils.isEmpty(data.getLimitTime())) {
				limitTimeText.setText(data.getLimitTime() + "分钟");
			}
			// status 2: task done
			if (data.getStatus() == 2) {
				statuIcon.setVisibility(View.VISIBLE);
				limitTimeText.setVisibility(View.GONE);
			} else {
				statuIcon.setVisibility(View.GONE);
				limitTimeText.setVisibility(View.VISIBLE);
			}
			break;
		}

	}

	public int getLastEnterGroup() {
		return lastEnterGroup;
	}

	public int getLastEnterTask() {
		return lastEnterTask;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Bundle bun = new Bundle();
		// With no current category label, both word entries open the category chooser, allowed to
		// be dismissed, instead of a word screen.
		if (StringUtils.isEmpty(UserAccount.getInstance().getUser()
				.getCurrentCategoryLabel())) {
			bun.putBoolean("candismiss", true);
			openActivity(ChooseCategoryNew.class, bun);
		} else {
			switch (v.getId()) {
			case R.id.ll_item_plan_word1:
				umengEvent("a_34");
				openActivity(WordHomePage.class);
				break;

			case R.id.ll_item_plan_word2:
				// The category id defaults to 8, and any value below 1 falls back to the word home
				// page.
				int t = PersistentUtil
						.getGlobalValue("SHAREDPREF_CATEGORY_ID",
								8);
				if (t < 1) {
					openActivity(WordHomePage.class);
					break;
				}
				// The keys are built by concatenation, e.g. t = 8 with last position 3 reads
				// "degree_8_lastpos" and then "degree_83".
				int tLastPos = PersistentUtil
						.getGlobalValue("degree_" + t + "_lastpos", 0);
				int tSize = PersistentUtil.getGlobalValue("degree_" + t
						+ tLastPos, 0);
				// Below the group size minus 1 (29 by default), the same index is reopened.
				// Otherwise the index advances when the next position is below the good count,
				// e.g. last position 3 with a good count of 5 opens index 4 and saves it. If
				// neither holds, the index stays put.
				if (tSize < PersistentUtil.getGlobalValue(
						"wordsLibCPGroup",
						30) - 1) {
					bun.putInt("index", tLastPos);
				} else if (wordMemoryData != null && tLastPos+1 < wordMemoryData[2]) {
					bun.putInt("index", tLastPos + 1);
					PersistentUtil.setGlobalValue("degree_" + t
							+ "_lastpos", tLastPos + 1);
				} else {
					bun.putInt("index", tLastPos);
				}
				bun.putInt("wordDegree", t);
				openActivity(WordMemoryList.class, bun);
				break;
			default:
				break;
			}

		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The parent is a nested course list whose tag convert set to the outer row position. The
		// chosen course opens its detail screen with the id passed as a string.
		int tag = (Integer) parent.getTag();
		StudyTaskInfo data = mList.get(tag);
		switch (parent.getId()) {

		case R.id.lv_plan_courses:
			TodayCoursesInfo todayCoursesInfo = data.getTodayCourses().get(
					position);
			Intent cIntent = new Intent(mContext, CourseDetailNew.class);
			cIntent.putExtra("courseId", todayCoursesInfo.getId() + "");
			mContext.startActivity(cIntent);
			break;
		default:
			break;
		}
	}

	public void setLastEnterGroup(int lastEnterGroup) {
		this.lastEnterGroup = lastEnterGroup;
	}

	public void setLastEnterTask(int lastEnterTask) {
		this.lastEnterTask = lastEnterTask;
	}
	
	/**
	 * Stores the varargs array as given, then notifyDataSetChanged rebinds rows so type 1 rows
	 * show the new counts.
	 */
	public void setWordMemoryData(int...data){
		wordMemoryData = data;
		notifyDataSetChanged();
	}
	
}
