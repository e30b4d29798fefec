/*
 * Shows a course's section directory as two collapsible lists, recorded sections and live
 * sections, built from the CourseInfo passed in the arguments under KEY_COURSE. Once the activity
 * exists, the fragment shows a loading view, posts a CourseLiveInitTask to run 300 ms later, and
 * registers a LiveStartTimeReceiver for a start-time-change broadcast; onDestroy unregisters it.
 * initView fills the lists from the course's open times and picks which open time supplies the
 * live sections, and changeStartTime swaps those later. Tapping a section either broadcasts a
 * play-video intent, opens a live URL or the player activity, or explains in a toast why it cannot
 * play.
 */
package com.talroza.wireless.fragments;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.MediaPlayerActivity;
import com.talroza.wireless.activities.WebViewActivity;
import com.talroza.wireless.adapters.CourseCategoryAdapter;
import com.talroza.wireless.adapters.RecordCategoryAdapter;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.CourseInfo;
import com.talroza.wireless.beans.SectionInfo;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.DialogUtil;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.views.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程边看边听的目录
 *
 */
public class CourseLiveCategoryFragment extends BaseFragment implements OnItemClickListener{
    /**录播课**/
    private ListView recordListView;
    /**直播课**/
    private ListView courseListView;
    /**
     * Course read from the arguments; its off-sale, bought, free and sold-out flags decide what a
     * section tap does.
     */
    private CourseInfo course;
    /**
     * Recorded sections, replaced in initView by the first open time's recordings; initView's null
     * checks allow for that value being null.
     */
    private List<SectionInfo> recordings = new ArrayList<SectionInfo>();;
    /**
     * Live sections for the chosen open time; playLiving indexes into this field, so after
     * changeStartTime replaces it, tap positions refer to the new list.
     */
    private List<SectionInfo> livings = new ArrayList<SectionInfo>();;
    private CourseCategoryAdapter categoryAdapter;
    private ImageView recordArrow;
    private ImageView courseArrow;
    /**
     * Registered in onActivityCreated and unregistered in onDestroy; it is given this fragment.
     */
    private LiveStartTimeReceiver timeChangeReceiver;
    private EmptyLayout emptyLayout;
    private View placeholderView;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        course = (CourseInfo) getArguments().getSerializable("KEY_COURSE");
        emptyLayout = (EmptyLayout) getViewById(R.id.cmv);
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        placeholderView = getViewById(R.id.placeholderView);
        recordArrow = (ImageView) getViewById(R.id.rightArrow_record);
        courseArrow = (ImageView) getViewById(R.id.floatArrow_course);
        // The Handler is tied to the calling thread's looper, so CourseLiveInitTask runs on that
        // thread 300 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new CourseLiveInitTask(this),300);
        //加载上课时间切换的广播
        timeChangeReceiver = new LiveStartTimeReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.talroza.ielts.changestarttime");
        // Stays registered from here until onDestroy, not only while the fragment is visible.
        getActivity().registerReceiver(timeChangeReceiver, filter);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_recordingCategories:
                // Toggling the recorded list also toggles the divider line the opposite way; the
                // arrow turns 0 to 180 on opening and 180 to 360 on closing.
                if (recordListView.getVisibility() == View.VISIBLE) {
                    recordListView.setVisibility(View.GONE);
                    getViewById(R.id.line).setVisibility(View.VISIBLE);
                    ObjectAnimator.ofFloat(recordArrow, "rotation", 180,360).setDuration(300)
                        .start();
                } else {
                    recordListView.setVisibility(View.VISIBLE);
                    getViewById(R.id.line).setVisibility(View.GONE);
                    ObjectAnimator.ofFloat(recordArrow, "rotation", 0,180).setDuration(300)
                        .start();
                }
                break;
            case R.id.ll_courseCategories:
                // The live list's arrow runs the other way, 0 to 180 on closing and 180 to 360 on
                // opening, so after a close the two arrows point in opposite directions.
                if (courseListView.getVisibility() == View.VISIBLE) {
                    courseListView.setVisibility(View.GONE);
                    ObjectAnimator.ofFloat(courseArrow, "rotation", 0,180).setDuration(300).start();
                } else {
                    courseListView.setVisibility(View.VISIBLE);
                    ObjectAnimator.ofFloat(courseArrow, "rotation", 180,360).setDuration(300)
                        .start();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Linear search: true when any element equals targetValue, false for a null or empty array;
     * {3, 5} with 5 gives true, with 4 gives false.
     */
    public static boolean useList(int[] arr, int targetValue) {
        if (arr == null) {
            return false;
        }
        for (int value : arr) {
            if (value == targetValue) {
                return true;
            }
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_live_category, null);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(getActivity()!=null && timeChangeReceiver!=null){
            getActivity().unregisterReceiver(timeChangeReceiver);
        }

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // An off-sale course blocks taps in both lists before any bought or free check.
        if (course.isSaledown()) {
            showToast("该课程已下架");
            return;
        }
        // The tapped list's view id picks the source list, and position indexes straight into
        // recordings or livings.
        if (parent.getId() == R.id.lv_recordingCategories) {
            playRecording(position);
        } else {
            playLiving(position);
        }

    }

    private void playRecording(int position) {
        SectionInfo courseSection = recordings.get(position);
        // A section plays when the whole course is bought or the section itself is free; otherwise
        // the toast says whether the course is sold out or just needs buying.
        if (course.isIbuyed() || courseSection.isForFree()) {
            if (courseSection.getVideo() == null) {
                showToast("课程还没准备好，敬请期待");
            } else {
                // Playback is requested by broadcast rather than by starting an activity, with the
                // list position and section id sent alongside the URL and title.
                Intent intent = new Intent();
                intent.setAction("com.talroza.ielts.play_video");
                intent.putExtra("videoUrl", courseSection.getVideo());
                intent.putExtra("videoTitle", courseSection.getTitle());
                intent.putExtra("position", position);
                intent.putExtra("SectionId", courseSection.getId());
                getActivity().sendBroadcast(intent);
            }
        } else if(course.isSaleout()) {
            showToast("该课程已经售罄，您可以看看其他课程哦");
        }else{
            showToast("购买之后即可参加课程");
        }
    }

    private void playLiving(int position) {
        SectionInfo courseSection = livings.get(position);
        if (course.isIbuyed() || courseSection.isForFree()) {
            // Private-class sections open a prompt dialog with their private-class info instead of
            // playing.
            if (courseSection.isPrivateClz()) {
                DialogUtil.showPromptDialog(getActivity(), 8, courseSection.getPrvclzInfo());
                return;
            }
            // A section's recorded video URL takes priority over its live URL.
            if (!StringUtils.isEmpty(courseSection.getVideo())) {
                if(livings!=null && livings.size()>0){
                    Intent intent = new Intent();
                    intent.setAction("com.talroza.ielts.play_video");
                    intent.putExtra("videoUrl", courseSection.getVideo());
                    intent.putExtra("videoTitle", courseSection.getTitle());
                    intent.putExtra("SectionId", courseSection.getId());
                    getActivity().sendBroadcast(intent);
                }else{


                    Bundle bundle = new Bundle();
                    bundle.putSerializable("SectionInfo", courseSection);
                    bundle.putSerializable("CourseInfo", course);
                    openActivity(MediaPlayerActivity.class, bundle);
                }

            } else if (!StringUtils.isEmpty(courseSection.getLiveUrl())) {
                // With a start time, entry is allowed once getCountDown drops below 900, matching
                // the 15-minute early-entry limit in the message: 600 opens the web view, while
                // 1200 shows the toast.
                if (!StringUtils.isEmpty(courseSection.getStartTimeStr())) {
                    long countDown = courseSection.getCountDown();
                    if (countDown < 900) {
                        Intent intxx = new Intent(getActivity(),
                            WebViewActivity.class);
                        intxx.putExtra("URL", courseSection.getLiveUrl());
                        startActivity(intxx);
                    } else {
                        showToast("还未到开课时间，只可提前15分钟内进入课程");
                    }

                } else {
                    // Without a start time, the toast gives the WEIXIN_VIP contact if one is
                    // configured, and the NUMBER_VIP phone contact otherwise.
                    if(StringUtils.isEmpty(AppConfig.WEIXIN_VIP)){
                        showToast("上课时间请电话联系:"+AppConfig.NUMBER_VIP);
                    }else{
                        showToast("上课时间请微信联系:"+AppConfig.WEIXIN_VIP);
                    }
                }
            } else {
                showToast("课程还没准备好，敬请期待");
            }
        } else if(course.isSaleout()) {
            showToast("该课程已经售罄，您可以看看其他课程哦");
        }else{
            showToast("购买之后即可参加课程");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        recordListView = (ListView) getViewById(R.id.lv_recordingCategories);
        if (recordListView != null) {//安全编程，预防NPE
            recordListView.setOnItemClickListener(this);
            courseListView = (ListView) getViewById(R.id.lv_courseCategories);
            courseListView.setOnItemClickListener(this);

            // 点击(录播)章节分类标题，展开章节列表
            getViewById(R.id.ll_recordingCategories, true);
            // 点击(直播)章节分类标题，展开章节列表
            getViewById(R.id.ll_courseCategories, true);
            // Sections come only from the open-time list; if that list is null or its first entry
            // has no parts group, recordings and livings keep their empty initial lists.
            if(course.getTheOpenTimesV2() != null && course.getTheOpenTimesV2().get(0).getPartsGroup() != null){
                // Recorded sections always come from the first open time, whichever open time is
                // chosen for the live ones.
                recordings = course.getTheOpenTimesV2().get(0).getPartsGroup().getRecordings();
                if (course.isIbuyed()) {
                    // For a bought course, every open time marked buyChoiced assigns livings, so
                    // the last marked one wins; if none is marked, livings stays empty.
                    for (int i = 0; i < course.getTheOpenTimesV2().size(); i++){
                        if (course.getTheOpenTimesV2().get(i).isBuyChoiced()){
                            livings = course.getTheOpenTimesV2().get(i).getPartsGroup().getLivings();
                        }
                    }
                }else{
                    // For an unbought course, a stored global opentime_index picks the open time;
                    // -1 is the default meaning nothing was stored, and then the first open time
                    // is used.
                    if(PersistentUtil.getGlobalValue("opentime_index", -1) != -1){
                        livings = course.getTheOpenTimesV2().get(PersistentUtil.getGlobalValue("opentime_index", -1)).getPartsGroup().getLivings();
                    }else{
                        livings = course.getTheOpenTimesV2().get(0).getPartsGroup().getLivings();
                    }

                }
            }

            recordListView.setAdapter(new RecordCategoryAdapter(getActivity(), course, recordings));
            categoryAdapter = new CourseCategoryAdapter(getActivity(), livings, course);
            courseListView.setAdapter(categoryAdapter);

            // Headers of empty or null lists are hidden, so only lists that have sections can be
            // expanded.
            if (recordings == null || recordings.size() == 0) {
                getViewById(R.id.ll_recordingCategories).setVisibility(View.GONE);
            }
            if (livings == null || livings.size() == 0) {
                getViewById(R.id.ll_courseCategories).setVisibility(View.GONE);
            }
            // Loading is finished at this point, so both the placeholder and the empty view are
            // hidden.
            placeholderView.setVisibility(View.GONE);
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            // When recordings exist but livings is null, the recorded list starts expanded.
            if(recordings!=null && livings==null){//如果是只有录播
                recordListView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 修改上课时间时需要的方法
     * @param selectIndex
     */
    public void changeStartTime(int selectIndex){
        // Replaces the live sections with those of the open time at selectIndex and hands them to
        // the adapter, leaving recordings as they are; categoryAdapter is set only in initView, so
        // this must run after initView.
        if(course.getTheOpenTimesV2()!=null && course.getTheOpenTimesV2().get(selectIndex).getPartsGroup()!= null){
            livings = course.getTheOpenTimesV2().get(selectIndex).getPartsGroup().getLivings();
            categoryAdapter.setData(livings);
        }
    }

}
