/*
 * Hosts two favorites pages in a ViewPager, with a pair of tab headers above it. Tab clicks and
 * page swipes both go through onClick, which resets both tabs to plain colours, highlights the
 * chosen one and moves the pager. This keeps the headers in step with the visible page. Audio
 * playback is stopped when the screen pauses.
 */
package com.talroza.wireless.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.adapters.MyFavoritesPagerAdapter;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.AudioPlayHelper;

public class MyFavoritesNew extends BaseActivity implements OnPageChangeListener{
	
	private View tabOne,tabTwo;
	private ViewPager pager;
	
	private TextView tabOneLabel,tabTwoLabel;
	private View tabOneIndicator,tabTwoIndicator;

	private void highlight(TextView textView,View indicator){
		textView.setTextColor(getResources().getColor(R.color.m_blue));
		indicator.setBackgroundColor(getResources().getColor(R.color.m_blue));
	}
	
	private void reset(TextView textView,View indicator){
		textView.setTextColor(getResources().getColor(R.color.black));
		indicator.setBackgroundColor(getResources().getColor(R.color.line_color));
	}
	
	@Override
	protected void initView() {
		super.initView();
		setActivityTitle("我的收藏");
		tabOne = getViewById(R.id.switch_tab1_container,true);
		tabTwo = getViewById(R.id.switch_tab2_container,true);
		tabOneIndicator = getViewById(R.id.switch_tab1_indicator);
		tabTwoIndicator = getViewById(R.id.switch_tab2_indicator);
		tabOneLabel = getViewById(R.id.switch_tab1_label);
		tabTwoLabel = getViewById(R.id.switch_tab2_label);
		
		pager = getViewById(R.id.viewPager);
		pager.setAdapter(new MyFavoritesPagerAdapter(getSupportFragmentManager()));
		pager.setOnPageChangeListener(this);
		// Keeps both pages alive off screen instead of recreating them on each switch.
		pager.setOffscreenPageLimit(2);
		// Runs onClick for the first tab, so it starts highlighted and the pager sits on page 0.
		tabOne.performClick();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Both tabs are reset before one is highlighted, so at most one tab shows the blue colour
		// afterwards.
		reset(tabOneLabel,tabOneIndicator);
		reset(tabTwoLabel,tabTwoIndicator);
		switch (v.getId()) {
		case R.id.switch_tab1_container:
			highlight(tabOneLabel,tabOneIndicator);
			pager.setCurrentItem(0, true);
			break;
		case R.id.switch_tab2_container:
			highlight(tabTwoLabel,tabTwoIndicator);
			pager.setCurrentItem(1, true);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myfavorites);
		ThemeManager.getInstance().apply(this);
		initView();
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:
			// A swipe goes through the matching tab's click, so the header styling follows the
			// page.
			tabOne.performClick();
			break;
		case 1:
			tabTwo.performClick();
			break;

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		AudioPlayHelper.getInstence().stop();
	}

}
