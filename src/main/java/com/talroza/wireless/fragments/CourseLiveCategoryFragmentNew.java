/*
 * Shows a course's sections in a two-group expandable list, recorded lessons first and live
 * lessons second, and turns child taps into playback, pause/resume or classroom entry.
 * onActivityCreated reads the CourseInfo argument, then initView fills groupTitles and childItems,
 * which the adapter and the click handlers index by the same group and child positions. Recorded
 * videos start through a play_video broadcast, while pause and resume go straight to the host
 * CourseDetailNew. playingGroup, playingChild and isPlaying track the current item so a second tap
 * on it toggles it. A receiver for four broadcast actions and a delayed timer task stay in place
 * until onDestroy.
 */
package com.talroza.wireless.fragments;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.CourseDetailNew;
import com.talroza.wireless.activities.MediaPlayerActivity;
import com.talroza.wireless.activities.WebViewActivity;
import com.talroza.wireless.adapters.CourseLiveCategoryAdapter;
import com.talroza.wireless.adapters.ViewHolder;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.CourseInfo;
import com.talroza.wireless.beans.SectionInfo;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.views.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class CourseLiveCategoryFragmentNew extends BaseFragment implements
        ExpandableListView.OnChildClickListener {

    /**
     * Deserialized from the KEY_COURSE argument in onActivityCreated; every other method
     * dereferences it, so it must be set before initView runs.
     */
    private CourseInfo courseInfo;
    private ExpandableListView listView;
    CourseLiveCategoryAdapter adapter;
    private View loadingView;
    private EmptyLayout emptyLayout;
    /**
     * One child list per entry in groupTitles, in the same order: index 0 holds recorded sections
     * and index 1 live sections. Missing data becomes an empty list, so both indexes exist after
     * initView.
     */
    List<List<SectionInfo>> childItems;
    private List<String> groupTitles;
    /**
     * Recorded sections of the first open time; playVideo indexes it directly by child position.
     */
    private List<SectionInfo> recordings;
    /**
     * Live sections of the selected open time; changeStartTime replaces them.
     */
    private List<SectionInfo> livings;
    private CourseLiveReceiver receiver;
    /**
     * Playback state shared by onChildClick, playVideo and handleSectionClick: playingGroup and
     * playingChild are -1 until something plays, and isPlaying flips on each tap of that same
     * item.
     */
    boolean isPlaying = false;
    Handler handler = new Handler();
    /**
     * Subtracted from a section's countdown before the 15-minute entry check in
     * handleSectionClick.
     */
    int timeOffset;
    /**
     * Built with this fragment; posted one second after initView and removed in onDestroy.
     */
    Runnable progressTask = new LiveTimerTask(this);
    int playingGroup = -1;
    int playingChild = -1;

    /**
     * Replaces only the live group (index 1) with the live sections of the open time at position,
     * using an empty list when it has none, and installs a new adapter so the list redraws.
     * Nothing changes if the course has no open times or that open time has no parts group.
     */
    public void changeStartTime(int position) {
        if (courseInfo.getTheOpenTimesV2() != null && courseInfo.getTheOpenTimesV2().get(position).getPartsGroup() != null) {
            livings = courseInfo.getTheOpenTimesV2().get(position).getPartsGroup().getLivings();
            childItems.set(1, livings != null ? livings : new ArrayList<SectionInfo>());
            listView.setAdapter(new CourseLiveCategoryAdapter(getActivity(),
                    groupTitles, childItems, courseInfo));
        }
    }

    @Override
    protected void initView() {
        super.initView();
        loadingView = getViewById(R.id.loading_view);
        emptyLayout = getViewById(R.id.empty_layout, true);
        emptyLayout.setErrorType(2);
        listView = getViewById(R.id.listview);
        listView.setGroupIndicator(null);
        listView.setOnChildClickListener(this);
        groupTitles = new ArrayList<>();
        childItems = new ArrayList<>();
        // Recorded lessons always come from open time 0; live lessons depend on purchase state.
        if (courseInfo.getTheOpenTimesV2() != null && courseInfo.getTheOpenTimesV2().get(0).getPartsGroup() != null) {
            recordings = courseInfo.getTheOpenTimesV2().get(0).getPartsGroup().getRecordings();
            if (courseInfo.isIbuyed()) {
                // For a buyer the loop does not stop at a match, so the last open time flagged as
                // chosen wins; with no flagged open time, livings stays null.
                for (int i = 0; i < courseInfo.getTheOpenTimesV2().size(); i++) {
                    if (courseInfo.getTheOpenTimesV2().get(i).isBuyChoiced()) {
                        livings = courseInfo.getTheOpenTimesV2().get(i).getPartsGroup().getLivings();
                    }
                }
            } else {
                // Non-buyers get the open time stored under opentime_index, falling back to index
                // 0 when the stored value is the -1 default.
                if (PersistentUtil.getGlobalValue("opentime_index", -1) != -1) {
                    livings = courseInfo.getTheOpenTimesV2().get(PersistentUtil.getGlobalValue("opentime_index", -1)).getPartsGroup().getLivings();
                } else {
                    livings = courseInfo.getTheOpenTimesV2().get(0).getPartsGroup().getLivings();
                }
            }
        }
        // Both groups are always added, even when empty, so group 0 is recorded and group 1 is
        // live for the adapter and click handlers.
        groupTitles.add("录播课");
        if (recordings != null && recordings.size() > 0) {
            childItems.add(recordings);
        } else {
            childItems.add(new ArrayList<SectionInfo>());
        }
        groupTitles.add("直播课");
        if (livings != null && livings.size() > 0) {
            childItems.add(livings);
        } else {
            childItems.add(new ArrayList<SectionInfo>());
        }
        // Buyers get a progress header: with 12 of 40 lessons watched, the bar shows 12 of a max
        // of 40 and the labels read 12 and /40.
        if (courseInfo.isIbuyed()) {
            View headerView = View.inflate(getActivity(),
                    R.layout.list_item_course_category_header, null);
            listView.addHeaderView(headerView);
            ThemeManager.getInstance().addSkinViews(headerView);
            ProgressBar progress = ViewHolder.get(headerView, R.id.pb_course_category);
            TextView tvAlwatchCount = ViewHolder.get(headerView, R.id.tv_course_lesson_num);
            TextView tvCurwatchCount = ViewHolder.get(headerView, R.id.tv_course_total_num);
            progress.setMax(courseInfo.getTotalCourseCount());
            progress.setProgress(courseInfo.getAlWatchCount());
            tvAlwatchCount.setText(courseInfo.getAlWatchCount() + "");
            tvCurwatchCount.setText("/" + courseInfo.getTotalCourseCount());
        }
        // The footer's button is fetched through ViewHolder.get together with this fragment, whose
        // onClick opens the course's click URL.
        View footerView = View.inflate(getActivity(),
                R.layout.list_item_course_goto_plan, null);
        listView.addFooterView(footerView);
        ThemeManager.getInstance().addSkinViews(footerView);
        TextView tvPlanTips = ViewHolder.get(footerView, R.id.tv_plan_tips);
        Button btnAddPrivate = ViewHolder.get(footerView, R.id.btn_course_add_private, this);
        // Buyers see a different tip, and the add-private button is hidden.
        if (courseInfo.isIbuyed()) {
            tvPlanTips.setText("签约保过班学员享有小班专属私人定制课");
            btnAddPrivate.setVisibility(View.GONE);
        }
        adapter = new CourseLiveCategoryAdapter(getActivity(), groupTitles,
                childItems, courseInfo);
        listView.setAdapter(adapter);
        if (groupTitles.size() == 0) {
            emptyLayout.setErrorType(3);
        } else if (groupTitles.size() == 3) {
            listView.expandGroup(2);
        }
        // At most one group is expanded by default: recorded when it alone has data, live when it
        // alone has data. When both or neither have sections, nothing is expanded.
        if (childItems.get(0).size() != 0 && childItems.get(1).size() == 0) {// 录播课第一组展开
            listView.expandGroup(0);
        } else if (childItems.get(0).size() == 0 && childItems.get(1).size() != 0){//录播课无数据时，默认展开直播课
            listView.expandGroup(1);
        }
        emptyLayout.setErrorType(4);
        loadingView.setVisibility(View.GONE);
        // Starts the timer task one second after the list is ready.
        handler.postDelayed(progressTask, 1000);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The course must be read before initView, which dereferences it throughout.
        courseInfo = (CourseInfo) getArguments().getSerializable(
                "KEY_COURSE");
        initView();
        // 注册广播
        if (receiver != null) {
            // An earlier receiver is unregistered before a new one is created, so repeated calls
            // never leave two receivers registered.
            getActivity().unregisterReceiver(receiver);
        }
        receiver = new CourseLiveReceiver(this);
        // Listens for start-time changes and for playback complete, pause and resume events.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.talroza.ielts.changestarttime");
        intentFilter.addAction("com.talroza.ielts.course_playing_complete");
        intentFilter.addAction("com.talroza.ielts.course_pause");
        intentFilter.addAction("com.talroza.ielts.course_goon_play");
        getActivity().registerReceiver(receiver, intentFilter);
    }

    /**
     * Starts a recorded section. Sections come from recordings, so it is only called for the
     * recorded group. Access is granted if the course is bought, the section is free, or the price
     * parses to zero; the price is parsed only when the first two are false.
     */
    private void playVideo(int groupPosition, int childPosition) {
        SectionInfo section = recordings.get(childPosition);
        if (courseInfo.isIbuyed() || section.isForFree() || Float.parseFloat(courseInfo.getPrice()) == 0) { //有权限进入
            // A section without a video gets a not-ready toast and leaves the playing state
            // unchanged.
            if (section.getVideo() == null) {
                showToast("课程还没准备好，敬请期待");
                return;
            }
            // The playing state is updated before the broadcast, so the adapter marks the new row
            // and a later tap on it toggles pause.
            adapter.setPlayingPosition(groupPosition, childPosition);
            adapter.setInThePause(false);
            playingGroup = groupPosition;
            playingChild = childPosition;
            isPlaying = true;
            Intent it = new Intent();
            it.setAction("com.talroza.ielts.play_video");
            it.putExtra("videoUrl", section.getVideo());
            it.putExtra("videoTitle", section.getTitle());
            it.putExtra("position", childPosition);
            it.putExtra("SectionId", section.getId());
            it.putExtra("isForFree", section.isForFree());
            getActivity().sendBroadcast(it);
        } else {
            // Without access, sold-out courses get a sold-out message and others a buy-first
            // message.
            if (courseInfo.isSaleout()) {
                showToast("该课程已经售罄，您可以看看其他课程哦");
            } else {
                showToast("购买之后即可参加课程");
            }
        }
    }

    /**
     * Handles taps outside the recorded group. Unlike playVideo, only a purchase or a free section
     * grants access. The section is then checked in this order: ended (watch status 3), has a
     * recorded video, has a live URL, otherwise not ready.
     */
    private void handleSectionClick(int groupPosition, int childPosition) {
        SectionInfo section = childItems.get(groupPosition).get(childPosition);
        if (courseInfo.isIbuyed() || section.isForFree()) { //有权限进入
            if (section.getWatchStatus() == 3) {
                showToast("该课程已结束");
            } else if(!StringUtils.isEmpty(section.getVideo())) {//开始播放直播的录播视频
                // The host must be a CourseDetailNew. When it already has a player, the video
                // plays in place; otherwise MediaPlayerActivity is opened with the section and the
                // course.
                if (((CourseDetailNew) getActivity()).isHavePlayer) {
                    // Tapping the item that is already current toggles between pause and resume
                    // instead of restarting it.
                    if (playingGroup == groupPosition && playingChild == childPosition) {
                        if (isPlaying) {
                            umengEvent("V434_254");
                            ((CourseDetailNew) getActivity()).pausePlay();
                            adapter.setInThePause(true);
                            isPlaying = false;
                        } else {
                            ((CourseDetailNew) getActivity()).goOnPlay();
                            adapter.setInThePause(false);
                            isPlaying = true;
                        }
                    } else {
                        adapter.setPlayingPosition(groupPosition, childPosition);
                        adapter.setInThePause(false);
                        playingGroup = groupPosition;
                        playingChild = childPosition;
                        isPlaying = true;
                        // Same play_video broadcast as in playVideo, but without the position
                        // extra.
                        Intent it = new Intent();
                        it.setAction("com.talroza.ielts.play_video");
                        it.putExtra("videoUrl", section.getVideo());
                        it.putExtra("videoTitle", section.getTitle());
                        it.putExtra("SectionId", section.getId());
                        it.putExtra("isForFree", section.isForFree());
                        getActivity().sendBroadcast(it);
                    }

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("SectionInfo", section);
                    bundle.putSerializable("CourseInfo", courseInfo);
                    openActivity(MediaPlayerActivity.class, bundle);
                }
            } else if(!StringUtils.isEmpty(section.getLiveUrl())) {//直播课
                if (!StringUtils.isEmpty(section.getStartTimeStr())) {//直播时间已设置
                    // The countdown is corrected by timeOffset and compared in seconds against 15
                    // minutes. A countdown of 1000 with an offset of 200 gives 800, which is under
                    // 900, so the class opens; 1000 with an offset of 0 is refused.
                    long countDown =
                            section.getCountDown() - timeOffset;
                    //只有上课前15min才能进入教室
                    if (countDown < 15 * 60) {
                        // Private classes open the live URL with ACTION_VIEW in whatever app
                        // handles it; others load it in WebViewActivity.
                        if (section.isPrivateClz()) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            Uri content_url = Uri.parse(section.getLiveUrl());
                            intent.setData(content_url);
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(getActivity(),
                                    WebViewActivity.class)
                                    .putExtra("URL", section.getLiveUrl()));
                        }
                    } else {
                        showToast("还未到开课时间，只可提前15分钟内进入课程");
                    }
                } else {//未设置直播时间时提示电话或微信联系
                    // With no start time set, the user is told to get in touch: by WeChat ID when
                    // one is configured, otherwise by phone number.
                    if (StringUtils.isEmpty(AppConfig.WEIXIN_VIP)) {
                        showToast("上课时间请电话联系:" + AppConfig.NUMBER_VIP);
                    } else {
                        showToast("上课时间请微信联系:" + AppConfig.WEIXIN_VIP);
                    }
                }
            } else {
                showToast("课程还没准备好，敬请期待");
            }
        } else {
            if (courseInfo.isSaleout()) {
                showToast("该课程已经售罄，您可以看看其他课程哦");
            } else {
                showToast("购买之后即可参加课程");
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coursedetail_live_category,
                null);
    }

    /**
     * A delisted course blocks every tap. Otherwise the group title picks the path: the recorded
     * group toggles pause/resume for the current item or starts a new one through playVideo, and
     * any other group goes to handleSectionClick.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        if (courseInfo.isSaledown()) {
            showToast("该课程已下架");
        } else {
            if (groupTitles.get(groupPosition).equals("录播课")) {
                if (playingGroup == groupPosition && playingChild == childPosition) {
                    if (isPlaying) {
                        umengEvent("V434_254");
                        ((CourseDetailNew) getActivity()).pausePlay();
                        adapter.setInThePause(true);
                        isPlaying = false;
                    } else {
                        ((CourseDetailNew) getActivity()).goOnPlay();
                        adapter.setInThePause(false);
                        isPlaying = true;
                    }
                } else {
                    playVideo(groupPosition, childPosition);
                }
            } else {
                handleSectionClick(groupPosition, childPosition);
            }
        }
        // Returning false leaves the click unconsumed, so the list's default handling still runs.
        return false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered only while an activity is still attached, and the pending
        // timer task is removed so it does not run after the fragment is gone.
        if (getActivity() != null && receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
        handler.removeCallbacks(progressTask);
    }

    /**
     * Redraws rows from the current data; a call before initView finds no adapter and does
     * nothing.
     */
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Linear search that returns true as soon as an element equals targetValue, and false for a
     * null or empty array; {1, 2, 3} with 2 gives true.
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

    /**
     * After the base class handles the click, any click routed here opens the course's click URL
     * in WebViewActivity when that URL is non-empty.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (!StringUtils.isEmpty(courseInfo.getClickUrl())) {
            Bundle bundle = new Bundle();
            bundle.putString("URL", courseInfo.getClickUrl());
            openActivity(WebViewActivity.class, bundle);
        }
    }

}
