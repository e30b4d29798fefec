/*
 * Lists the student's course homework grouped by day in an ExpandableListView, with a dial that
 * shows current, target and total score. onActivityCreated builds the views, loads page 1 and
 * registers a receiver for the practice-state update action, and onDestroy unregisters it. Tapping
 * a homework item routes it by its type to the matching activity. Type 6 first fetches practice
 * data instead. handleResponse fills the day list, sets the empty state and the score dial, and
 * selects today's group.
 */
package com.talroza.wireless.fragments;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.activities.CoursePicHomeWorkActivity;
import com.talroza.wireless.activities.CoursePracticeDetail;
import com.talroza.wireless.activities.HomeworkResultActivity;
import com.talroza.wireless.activities.RealExamDetail;
import com.talroza.wireless.activities.StudyExerciseActivity;
import com.talroza.wireless.activities.WebViewActivity;
import com.talroza.wireless.activities.WordMemoryList;
import com.talroza.wireless.adapters.CourseHomeworkAdapter;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.CourseHomework;
import com.talroza.wireless.beans.CourseHomeworkByDayInfo;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.views.DialProgressBar;
import com.talroza.wireless.views.EmptyLayout;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseHomeworkFragment extends BaseFragment implements ExpandableListView.OnChildClickListener {

    EmptyLayout emptyLayout;

    private DialProgressBar scoreProgress;
    private TextView targetScoreText;
    private ExpandableListView expandableListView;
    private EmptyLayout resultEmptyLayout;
    CourseHomeworkAdapter adapter;
    /**
     * The adapter is built over this list, and handleResponse clears it and appends to it in
     * place, so the adapter keeps seeing the current days.
     */
    List<CourseHomeworkByDayInfo> dayList = new ArrayList<CourseHomeworkByDayInfo>();
    /**
     * These hold the group and child of the most recently tapped item and stay -1 until the first
     * tap.
     */
    int selectedGroup = -1, selectedChild = -1;

    private HomeworkPracticeStateReceiver updateReceiver;

    /**
     * 加载作业列表
     */
    private void loadHomework() {
        emptyLayout.setErrorType(2);
        // Every load here starts again at page 1. handleResponse clears
        // the list only when pageid is 1.
        pageid = 1;
        BkzRequestParams params = new BkzRequestParams();
        params.addQueryStringParameter("pagesize", String.valueOf(20));
        params.addQueryStringParameter("pageid", String.valueOf(pageid));
        HttpUtil http = new HttpUtil();
        http.send(HttpMethod.GET, AppConfig.URL_HWKS_BYDAY, params, new CourseHomeworkLoadListener(this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        loadHomework();
        // The receiver is registered on the activity, not the fragment, so onDestroy must
        // unregister it through the activity.
        updateReceiver = new HomeworkPracticeStateReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.talroza.ielts.update_practice_state");
        getActivity().registerReceiver(updateReceiver, intentFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coursehomework, null);
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        emptyLayout = (EmptyLayout)getViewById(R.id.course_homework_empty_layout, true);
        resultEmptyLayout = (EmptyLayout)getViewById(R.id.result_empty_layout, true);
        expandableListView = (ExpandableListView)getViewById(R.id.course_homework_day_list);
        // Passing null removes the default expand arrow from each group row.
        expandableListView.setGroupIndicator(null);
        expandableListView.setOnChildClickListener(this);
        scoreProgress = (DialProgressBar)getViewById(R.id.course_homework_score_progress);
        targetScoreText = (TextView)getViewById(R.id.course_homework_target_score_txt);
        adapter = new CourseHomeworkAdapter(getActivity(), dayList);
        expandableListView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
        case R.id.course_homework_empty_layout:
            loadHomework();
            break;
        default:
            break;
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition,
            long id) {
        selectedGroup = groupPosition;
        selectedChild = childPosition;
        // The child comes from the adapter, which holds the same dayList that handleResponse
        // fills.
        CourseHomework homework = adapter.getChild(groupPosition, childPosition);
        openHomework(homework);
        // Returning false reports the click as not consumed by this handler.
        return false;
    }

    // 作业状态：2 已完成，4 已批改
    private void openHomework(CourseHomework homework) {

        // An expired homework is blocked only if it was never finished. A done or graded one still
        // opens, so its result can be viewed.
        if (!homework.isDoValid() && homework.getDidStatus() != 2
                && homework.getDidStatus() != 4) {
            showToast("该作业已经过期了，下次记得早点哦");
            return;
        }
        Bundle bundle = new Bundle();

        switch (homework.getType()) {
        case 1:
        case 2:
        case 5:
            // For types 1, 2 and 5, a non-empty homework count goes to the result screen.
            // Otherwise they open the exam detail screen to be done or reviewed.
            if (!StringUtils.isEmpty(homework.getCourseHomeworkCount())) {
                // Sets the shared answer-complete flag before the next screen starts, so that
                // screen can read it.
                AppConfig.isCompleteAnswer = true;
                bundle.putString("courseHomeworkCount", homework.getCourseHomeworkCount());
                if (homework.getDidStatus() == 4) {
                    bundle.putBoolean("isPiGai", true);
                }
                bundle.putSerializable("CourseHomework", homework);
                openActivity(HomeworkResultActivity.class, bundle);
            } else {
                if (homework.getDidStatus() == 2 || homework.getDidStatus() == 4) {
                    AppConfig.isCompleteAnswer = true;
                }
                // Only a type 2 homework marked as a mock exam passes its exam test id along.
                if (homework.getType() == 2 && homework.isAnalogExam()) {
                    bundle.putString("examTestId", homework.getExamTestId());
                }
                bundle.putString("id", "" + homework.getId());
                bundle.putInt("tag", 3);
                bundle.putInt("type", homework.getType());
                openActivity(RealExamDetail.class, bundle);
            }
            break;
        case 4:
            bundle.putString("id", "" + homework.getId());
            if (homework.getDidStatus() == 2 || homework.getDidStatus() == 4) {
                bundle.putBoolean("isFinished", true);
            }
            openActivity(CoursePracticeDetail.class, bundle);
            break;
        case 100:
            bundle.putString("URL", homework.getH5url());
            openActivity(WebViewActivity.class, bundle);
            break;
        case 6:
            // Type 6 opens nothing directly. It first requests the practice data, and the listener
            // is given the homework so the response can be tied back to it.
            loadPractice(homework);
            break;
        case 11:
            bundle.putString("id", "" + homework.getId());
            if (homework.getDidStatus() == 2 || homework.getDidStatus() == 4) {
                bundle.putBoolean("isFinished", true);
            }
            openActivity(CoursePicHomeWorkActivity.class, bundle);
            break;
        case 33:
            Intent intent0 = new Intent(getActivity(), WordMemoryList.class);
            intent0.putExtra("state", homework.getDidStatus());
            intent0.putExtra("hwid", homework.getId());
            intent0.putExtra("wordDegree", homework.getCategoryIdCustom());
            // wpart counts from 1 and the list index counts from 0, so part 1 opens index 0.
            intent0.putExtra("index", homework.getWpart() - 1);
            getActivity().startActivity(intent0);
            break;
        case 35:
            Intent intent1 = new Intent(getActivity(), WordMemoryList.class);
            intent1.putExtra("state", homework.getDidStatus());
            intent1.putExtra("hwid", homework.getId());
            // Type 35 sends a fixed word degree instead of the homework's own custom category id,
            // as type 33 does.
            intent1.putExtra("wordDegree", 91);
            intent1.putExtra("index", homework.getWpart() - 1);
            getActivity().startActivity(intent1);
            break;
        case 3:
        case 32:
        case 34:
            Intent intent = new Intent(getActivity(), StudyExerciseActivity.class);
            intent.putExtra("id", homework.getId());
            // Only status 2 marks the exercise as done here. A graded status 4 opens it without
            // that flag.
            if (homework.getDidStatus() == 2) {
                intent.putExtra("isDoneCourseWork", true);
            }
            intent.putExtra("type", 100);
            getActivity().startActivity(intent);
            break;
        default:
            break;
        }
    }

    /**
     * 处理响应数据
     */
    void handleResponse(String response) {

        if (!StringUtils.isEmpty(response)) {
            LogUtils.d(response);
            JSONObject object;
            try {
                object = new JSONObject(response);
                if (object.getBoolean("success")) {
                    // Page 1 replaces the list and later pages append to it. loadHomework always
                    // resets pageid to 1, so every load through it is a full refresh.
                    if (pageid == 1) {
                        dayList.clear();
                    }
                    List<CourseHomeworkByDayInfo> tempList = null;
                    // A response with no data key leaves tempList null and is treated the same as
                    // an empty page.
                    if (object.has("data")) {
                        tempList = JSON.parseArray(object.getString("data"), CourseHomeworkByDayInfo.class);
                    }
                    // An empty page after page 1 only tells the user that everything is loaded,
                    // and the list is left as it was.
                    if (null == tempList || tempList.size() == 0) {
                        if (pageid != 1) {
                            showToast(R.string.all_loaded);
                        }
                    } else {
                        dayList.addAll(tempList);
                        adapter.setData(dayList);
                    }
                    int index = -1;
                    // The empty state is chosen from the whole list after the merge, not from this
                    // page, so an empty later page does not show the no-course message.
                    if (dayList.size() == 0) {
                        resultEmptyLayout.setErrorType(13, "您还没有购买课程或还未布置课程作业");
                    } else
                        resultEmptyLayout.setErrorType(4);
                    if (object.has("scores")) {
                        // The dial takes its maximum from total before the target and current
                        // values are set.
                        scoreProgress.setMaxValues((float) object.getJSONObject("scores").getDouble("total"));
                        // A target of 0 or less counts as unset: the dial target is cleared and
                        // the text says no target has been set.
                        if (object.getJSONObject("scores").getDouble("target") > 0) {
                            scoreProgress.setTargetScore((float) object.getJSONObject("scores").getDouble("target"));
                            // The optional digits drop trailing zeros, so a target of 6.50 is
                            // shown as 6.5 and 7.0 as 7.
                            DecimalFormat df = new DecimalFormat("###################.###########");
                            targetScoreText.setText("目标：" + df.format(object.getJSONObject("scores").getDouble("target"))
                                    + "分");
                        } else {
                            scoreProgress.setTargetScore(0);
                            targetScoreText.setText("目标分未设置");
                        }
                        scoreProgress.setCurrentValues((float) object.getJSONObject("scores").getDouble("now"));
                    }
                    // Finds the first day flagged as today. index stays -1 if no day is.
                    for (int i = 0; i < dayList.size(); i++) {
                        if (dayList.get(i).isNowToday()) {
                            index = i;
                            break;
                        }
                    }
                    // Only an index above 0 moves the selection, so when today is the first group
                    // the list stays at its start, where that group already is.
                    if (index > 0) {
                        expandableListView.setSelectedGroup(index);
                    }
                } else {
                    showToast(object.getString("messages"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    private void loadPractice(CourseHomework courseHomework) {
        ShowProgressDialog("正在获取数据，请稍候...");
        HttpUtil http = new HttpUtil();
        // This request is not cached on disk, so each tap on a type 6 homework fetches the
        // practice again.
        http.cacheOnDisc(false);
        BkzRequestParams params = new BkzRequestParams();
        String url = AppConfig.URL_COURSE_PRACTICE;
        params.addQueryStringParameter("id", "" + courseHomework.getId());
        // The progress dialog shown above stays up until the result listener handles the response.
        http.send(HttpMethod.GET, url, params, new CourseHomeworkResultListener(this, courseHomework));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This reloads on becoming visible only when no days are loaded yet. The emptyLayout check
        // skips a visibility hint that arrives before initView has found the views, since the
        // request needs that layout.
        if (isVisibleToUser && dayList.size() == 0 && emptyLayout != null) {
            loadHomework();
        }
    }

    @Override
    public void onDestroy() {
        // The receiver is null if onActivityCreated never ran, and the activity is checked because
        // unregistering goes through it.
        if (null != updateReceiver && null != getActivity()) {
            getActivity().unregisterReceiver(updateReceiver);
        }
        super.onDestroy();
    }
}
