/*
 * Lists the homework of one open time of a course and opens the matching exercise screen when an
 * item is tapped. onActivityCreated reads the KEY_COURSE argument, and initView picks the open
 * time, builds the adapter and registers a receiver for practice-state updates and start-time
 * changes. changeStartTime later swaps the adapter's data to another open time. Taps are handled
 * only for buyers and are routed by the homework's H5 URL or numeric type, and the receiver is
 * unregistered in onDestroy.
 */
package com.talroza.wireless.fragments;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.CoursePracticeDetail;
import com.talroza.wireless.activities.RealExamDetail;
import com.talroza.wireless.activities.WebViewActivity;
import com.talroza.wireless.activities.WordMemoryList;
import com.talroza.wireless.adapters.CoursePracticeAdapter;
import com.talroza.wireless.beans.CourseHomework;
import com.talroza.wireless.beans.CourseInfo;
import com.talroza.wireless.beans.OpenTimes;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.views.ListViewExtend;

import java.util.List;

public class CoursePracticeFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	private ListViewExtend listView;
	private CourseInfo courseInfo;
	/**
	 * Shared by the adapter and onItemClick, which indexes it by the tapped position, so both must
	 * see the same list.
	 */
	List<CourseHomework> homeworks;
	CoursePracticeAdapter adapter;
	private TextView emptyView;
	private PracticeStateReceiver receiver;
	/**
	 * Position of the last tapped item, recorded for buyers before any validity check; -1 until
	 * the first tap.
	 */
	int selectedIndex = -1;


	/**
	 * Positions outside the open-time list are ignored; with three open times, only 0 to 2 change
	 * the data.
	 */
	public void changeStartTime(int position) {
		if (null != courseInfo && null != courseInfo.getTheOpenTimesV2()) {
			List<OpenTimes> openTimes = courseInfo.getTheOpenTimesV2();
			if (position >= 0 && position < openTimes.size()) {
				homeworks = openTimes.get(position).getHomeworks();
				adapter.setData(homeworks);
			}
		}
	}

	@Override
	protected void initView() {
		super.initView();
		// With no course, nothing is set up.
		if (courseInfo != null) {
			listView = (ListViewExtend) getViewById(R.id.listview);
			emptyView = getViewById(R.id.emptyview);
			// An absent or empty open-time list shows the empty view and returns before the
			// adapter and receiver are created.
			if (courseInfo.getTheOpenTimesV2() == null || courseInfo.getTheOpenTimesV2().size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
				return;
			}
			// Buyers get the homework of the last open time flagged as chosen; non-buyers always
			// get open time 0.
			if (courseInfo.isIbuyed()) {
				for (int i = 0; i < courseInfo.getTheOpenTimesV2().size(); i++) {
					if (courseInfo.getTheOpenTimesV2().get(i).isBuyChoiced()) {
						homeworks = courseInfo.getTheOpenTimesV2().get(i).getHomeworks();
					}
				}

			} else {
				homeworks = courseInfo.getTheOpenTimesV2().get(0).getHomeworks();
			}
			adapter = new CoursePracticeAdapter(getActivity(), homeworks);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);
			// 注册广播
			receiver = new PracticeStateReceiver(this);
			// The receiver is registered only on this path, which is why onDestroy checks it for
			// null.
			IntentFilter intentFilter0 = new IntentFilter(
					"com.talroza.ielts.update_practice_state");
			intentFilter0.addAction("com.talroza.ielts.changestarttime");
			getActivity().registerReceiver(receiver, intentFilter0);
		}
	}


	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		courseInfo = (CourseInfo) getArguments().getSerializable(
				"KEY_COURSE");
		initView();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_coursedetail_practice, null);
	}

	@Override
	public void onDestroy() {
		// Unregisters before calling super, while the activity is still reachable.
		if (receiver != null && getActivity() != null) {
			getActivity().unregisterReceiver(receiver);
		}
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
		// Non-buyers only get a toast.
		if (!courseInfo.isIbuyed()) {
			showToast("你还没有购买课程哦");
		} else {
			selectedIndex = position;
			umengEvent("a_142");
			CourseHomework hw = homeworks.get(position);
			// An invalid homework is refused unless its done status is 2, so status-2 items still
			// open when the validity check fails.
			if (!hw.isDoValid() && hw.getDidStatus() != 2) {
				showToast("该作业已经过期了，下次记得早点哦");
			} else if (!StringUtils.isEmpty(hw.getH5url())) {
				Bundle bundle = new Bundle();
				bundle.putString("URL", hw.getH5url());
				bundle.putBoolean("isWordTest", true);
				openActivity(WebViewActivity.class, bundle);
			} else {
                Bundle bundle = new Bundle();
                // Otherwise the type picks the screen; types not listed here do nothing.
                switch (hw.getType()) {
                    // Types 1 and 2 open RealExamDetail with the id as a string, tag 3 and the
                    // type.
                    case 1:
                    case 2:
                        bundle.putString("id", hw.getId() + "");
                        bundle.putInt("tag", 3);
                        bundle.putInt("type", hw.getType());
                        openActivity(RealExamDetail.class, bundle);
                        break;
                    case 3:
                        if (StringUtils.isEmpty(hw.getH5url())) {
                            showToast("无单词测试URL");
                        } else {
                            bundle.putString("URL", hw.getH5url());
                            bundle.putBoolean("isWordTest", true);
                            openActivity(WebViewActivity.class, bundle);
                        }
                        break;
                    case 4:
                        bundle.putString("id", homeworks.get(position).getId() + "");
                        openActivity(CoursePracticeDetail.class, bundle);
                        break;
                    // Word-memory types pass a zero-based part index: a wpart of 1 becomes index
                    // 0.
                    case 31:
                        Intent intent = new Intent(getActivity(), WordMemoryList.class);
                        intent.putExtra("hwid", hw.getId());
                        intent.putExtra("wordDegree", hw.getWdegree());
                        intent.putExtra("index", hw.getWpart() - 1);
                        getActivity().startActivity(intent);
                        break;
                    case 33:
                        intent = new Intent(getActivity(), WordMemoryList.class);
                        intent.putExtra("hwid", hw.getId());
                        // Type 33 derives the word degree from the custom category: 5 gives 7, 4
                        // gives 8, and anything else gives 6.
                        int wordLevel = 6;
                        if (hw.getCategoryIdCustom() == 5) {
                            wordLevel = 7;
                        } else if (hw.getCategoryIdCustom() == 4) {
                            wordLevel = 8;
                        }
                        intent.putExtra("wordDegree", wordLevel);
                        intent.putExtra("index", hw.getWpart() - 1);
                        getActivity().startActivity(intent);
                        break;
                }
			}
		}
	}
}
