/*
 * Builds a course home screen with a four-tab ViewPager, a tab strip bound to it, a looping
 * earphone animation and a notice marquee at the top. onActivityCreated runs initView before
 * initIndicator, because the indicator binds to the pager that initView looks up and gives an
 * adapter. The marquee reads its notices from a JSON string saved under "statusForCourse" and
 * hides its container when that string is empty.
 */
package com.talroza.wireless.fragments;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.adapters.CourseListPagerAdapter;
import com.talroza.wireless.beans.NoticeInfo;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.utils.StudyPlanNotice;
import com.talroza.wireless.views.MarqueeFactory;
import com.talroza.wireless.views.MarqueeView;
import com.talroza.wireless.views.magicindicator.MagicIndicator;
import com.talroza.wireless.views.magicindicator.ViewPagerHelper;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.Arrays;
import java.util.List;

public class CourseHomePageFragmentNew extends BaseFragment {

    ViewPager viewPager;
    private static final String[] TAB_TITLES = { "公开课", "词汇课", "基础课", "签约保过课" };
    List<String> titleList = Arrays.asList(TAB_TITLES);
    private MagicIndicator magicIndicator;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_home_page_new, null);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initIndicator();
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // A pivot of 0.35 keeps the selected tab about 35% of the way across the strip when the
        // strip scrolls.
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CourseHomePageTitleAdapter(this));
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected void initView() {
        super.initView();

        magicIndicator = (MagicIndicator) getViewById(R.id.magic_indicator);
        viewPager = (ViewPager) getViewById(R.id.fragment_course_home_viewpager);

        viewPager.setAdapter(new CourseListPagerAdapter(getChildFragmentManager()));
        // With four tabs, a limit of 3 keeps every page alive once it is created, because three
        // pages on either side of any tab covers the rest.
        viewPager.setOffscreenPageLimit(3);

        //动画
        ImageView movingHeadPhone = (ImageView) getViewById(R.id.course_home_earphone_moving);
        // The earphone image must hold an AnimationDrawable in its layout, or this cast fails.
        AnimationDrawable animationDrawable = (AnimationDrawable) movingHeadPhone.getDrawable();
        // Turning off one-shot makes the frame animation loop until it is stopped, instead of
        // halting on its last frame.
        animationDrawable.setOneShot(false);
        animationDrawable.start();

        //顶部跑马灯
        MarqueeView marqueeView = (MarqueeView) getViewById(R.id.course_home_top_marqueeview);
        String data = PersistentUtil.getGlobalValue("statusForCourse", null);
        // No saved notices means the whole marquee container is hidden and no factory or flipping
        // is set up.
        if (StringUtils.isEmpty(data)) {
            getViewById(R.id.marquee_container).setVisibility(View.GONE);
        } else {
            MarqueeFactory<View, NoticeInfo> marqueeFactory = new StudyPlanNotice(getActivity());
            marqueeView.setMarqueeFactory(marqueeFactory);
            // The saved string is read as a JSON array of NoticeInfo entries.
            List<NoticeInfo> infoList = JSON.parseArray(data, NoticeInfo.class);
            if (infoList == null) {
                getViewById(R.id.marquee_container).setVisibility(View.GONE);
            } else if (infoList.size() == 1) {
                // A single notice is added twice so the list holds two entries for the marquee to
                // flip between.
                infoList.add(infoList.get(0));
            }
            marqueeFactory.setData(infoList);
            marqueeView.startFlipping();
            marqueeFactory.setOnItemClickListener(new CourseNoticeClickListener(this));
        }
    }
}
