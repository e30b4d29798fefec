/*
 * Sets up a two-tab course home screen: a ViewPager backed by CourseHomePageAdapter and a
 * MagicIndicator tab strip kept in step with it. onCreateView inflates the layout and registers it
 * with ThemeManager. onActivityCreated then calls initView, which finds both views, sets the pager
 * adapter and builds the indicator.
 */
package com.talroza.wireless.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talroza.wireless.R;
import com.talroza.wireless.adapters.CourseHomePageAdapter;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.views.magicindicator.MagicIndicator;
import com.talroza.wireless.views.magicindicator.ViewPagerHelper;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.CommonNavigator;

public class CourseHomePageFragment extends BaseFragment {

    ViewPager viewPager;
    String[] titles = { "课程", "我的课程" };
    private MagicIndicator magicIndicator;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2130903261, null);
        ThemeManager.getInstance().addSkinViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        viewPager = (ViewPager) getViewById(R.id.viewpager_ch);
        magicIndicator = (MagicIndicator) getViewById(R.id.magicindicator_ch);
        // The child fragment manager is used because the pages are fragments nested inside this
        // fragment.
        viewPager.setAdapter(new CourseHomePageAdapter(getChildFragmentManager()));
        initIndicator();
    }

    private void initIndicator() {
        // The navigator needs the activity as its context, so this runs only after the fragment is
        // attached, from onActivityCreated.
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CourseHomeTabAdapter(this));
        magicIndicator.setNavigator(commonNavigator);
        // Binding goes last, once both the navigator and the pager adapter are set. It forwards
        // the pager's scroll and selection events to the indicator so the highlighted tab follows
        // the page.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
