/*
 * Builds the community square screen: an auto-scrolling banner strip with dot markers, an
 * unread-message bar, and two tabs of post lists bound to a navigator indicator. onActivityCreated
 * calls initView, which finds the views, starts the banner request, and sets up the tab pager and
 * indicator. The response arrives in handleResponse, which stores banners and calls showBanners.
 * refreshNotify runs on resume and whenever the fragment becomes visible; it reads the saved
 * unread count to show or hide the badge and message bar. AudioPlayHelper playback is stopped
 * whenever the fragment is hidden, paused or swiped away.
 */
package com.talroza.wireless.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.activities.EditQuestionActivity;
import com.talroza.wireless.activities.SearchQuesActivity;
import com.talroza.wireless.activities.SquareMessageActivity;
import com.talroza.wireless.adapters.BannerAdapter;
import com.talroza.wireless.adapters.SquarePagerAdapter;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.Advs;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.AudioPlayHelper;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.ImageLoaderUtil;
import com.talroza.wireless.utils.PreferenceUtils;
import com.talroza.wireless.utils.TDevice;
import com.talroza.wireless.views.GaussPager2;
import com.talroza.wireless.views.autoscrollviewpager.AutoScrollViewPager;
import com.talroza.wireless.views.magicindicator.MagicIndicator;
import com.talroza.wireless.views.magicindicator.ViewPagerHelper;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SquareFragmentNew extends BaseFragment {

	private MagicIndicator indicator;

	private AutoScrollViewPager bannerPager;
	LinearLayout dotsContainer;
	private BannerAdapter bannerAdapter;
	List<Advs> banners;

	private View unreadLayout;
	private ImageView userIcon;
	private TextView badgeText, messageText;

	private GaussPager2 blurPager;
	ViewPager viewPager;
	String[] tabTitles = new String[]{"推荐","发现"};
	int selectedIndex = 0;
	/**
	 * badgeShown records whether the unread bar's offset has been applied to blurPager. firstShow
	 * and firstHide select the larger 50dp step, used only for the first show and the first hide.
	 */
	private boolean badgeShown = false,firstShow=true,firstHide=true;

	private void setupIndicator() {
		// Skipped when the fragment is detached, since CommonNavigator is built from the activity
		// as its Context.
		if(getActivity() != null){
			CommonNavigator commonNavigator = new CommonNavigator(getActivity());
			commonNavigator.setScrollPivotX(0.35f);
			commonNavigator.setAdjustMode(true);
			commonNavigator.setSetMargin(true,TDevice.dpToPixel(30),TDevice.dpToPixel(30));
			SquareTabAdapter squareTabAdapter = new SquareTabAdapter(this);
			commonNavigator.setAdapter(squareTabAdapter);
			indicator.setNavigator(commonNavigator);
			ViewPagerHelper.bind(indicator, viewPager);
		}
	}

	final void handleResponse(String response) {
		if (!StringUtils.isEmpty(response)) {
			LogUtils.d(response);
			try {
				JSONObject json = new JSONObject(response);
				// On success, the "data" array replaces banners. A false flag shows the server's
				// messages text, and unreadable JSON is only logged.
				if (json.getBoolean("success")) {
					banners = JSON.parseArray(json.getString("data"), Advs.class);
					showBanners();
				} else {
					showToast(json.getString("messages"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private void loadBanner() {
		HttpUtil http = new HttpUtil();
		BkzRequestParams params = new BkzRequestParams();
		http.send(HttpMethod.GET, AppConfig.URL_GET_BANNER, params, new SquareLoadListener(this));
	}

	private void showBanners() {
		// Runs at most once, because later calls see the adapter already set and do nothing. When
		// the list is null or empty, the whole header is hidden instead.
		if(bannerAdapter == null && getActivity() != null){
			if(banners != null && banners.size() != 0){
				bannerPager.stopAutoScroll();
				bannerAdapter = new BannerAdapter(getActivity(), banners);
				bannerPager.setAdapter(bannerAdapter);
				bannerPager.setOnPageChangeListener(new SquarePageChangeListener(this));
				dotsContainer.removeAllViews();
				for(int i = 0;i < banners.size();i++){
					ImageView imageView = new ImageView(getActivity());
					// Each dot is 15 by 15 pixels with a 7-pixel gap. Only the first starts
					// enabled, matching the first page shown.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15,15);
					params.rightMargin = 7;
					imageView.setLayoutParams(params);
					imageView.setImageResource(R.drawable.dot_image);
					if(i == 0) imageView.setEnabled(true);
					else imageView.setEnabled(false);
					dotsContainer.addView(imageView);
				}
				// A single banner is left still, since there is no other page to rotate to.
				if(banners.size()>1){
					bannerPager.startAutoScroll(4000);
				}
			}else {
				getViewById(R.id.common_header).setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void initView() {
		super.initView();
		// The views fetched with true here are the ones onClick handles.
		getViewById(R.id.ibtn_search,true);
		getViewById(R.id.ibtn_message,true);
		bannerPager = (AutoScrollViewPager)getViewById(R.id.vp_square);
		// Banner height keeps a 210 to 640 ratio to the screen width. For example, a 1080-pixel
		// screen gives 1080*210/640 = 354 pixels after integer division.
		RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,TDevice.getScreenWidth()*210/640);
		bannerPager.setLayoutParams(bannerParams);
		dotsContainer = (LinearLayout) getViewById(R.id.linear_dots);
		getViewById(R.id.img_user_icon, true);
		badgeText = (TextView)getViewById(R.id.txt_unread_badge);
		indicator = (MagicIndicator) getViewById(R.id.magicindicator);
		viewPager = (ViewPager) getViewById(R.id.vp_square_detail);
		blurPager = (GaussPager2) getViewById(R.id.magicIndicatorLayout);
		unreadLayout = getViewById(R.id.linear_unread_message, true);
		messageText = (TextView)getViewById(R.id.txt_unread_message_hint);
		userIcon = (ImageView) getViewById(R.id.img_user_icon_header);
		loadBanner();
		
		// The first tab lists type 2 posts and the second type 1. The pager uses the child
		// fragment manager, so these fragments are nested under this one.
		SquarePostListFragment fragment1 = new SquarePostListFragment();
		Bundle bundle1 = new Bundle();
		bundle1.putInt("type", 2);
		fragment1.setArguments(bundle1);
		
		SquarePostListFragment fragment2 = new SquarePostListFragment();
		Bundle bundle2 = new Bundle();
		bundle2.putInt("type", 1);
		fragment2.setArguments(bundle2);
		
		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(fragment1);
		fragments.add(fragment2);
		viewPager.setAdapter(new SquarePagerAdapter(getChildFragmentManager(), fragments));
		setupIndicator();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.ibtn_search://搜索
			umengEvent("a_10");
			openActivity(SearchQuesActivity.class);
			break;
		// Falls through, so the message button and the unread bar both open the message screen.
		case R.id.ibtn_message://消息
		case R.id.linear_unread_message:
			umengEvent("a_2");
			openActivity(SquareMessageActivity.class);
			break;
		case R.id.img_user_icon:
			umengEvent("a_11");
			openActivity(EditQuestionActivity.class);
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_square2, null);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(hidden)AudioPlayHelper.getInstence().stop();
	}

	@Override
	public void onPause() {
		super.onPause();
		AudioPlayHelper.getInstence().stop();
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshNotify();
	}

	/**
	 * 是否有未读消息需要提示
	 */
	public void refreshNotify(){
		// The unread count comes from preferences and is 0 when never saved, which takes the hide
		// branch.
		int msgCount = PreferenceUtils.getPrefInt(getActivity(), "sp_square_msg_count", 0);
		// recalculate is called only when the bar's state flips. The first show passes +50dp and
		// later shows +40dp; the first hide passes -50dp and later hides -40dp. For example, show,
		// hide, show gives +50, -50, +40. While the count stays positive, the badge text, hint
		// text and icon still refresh on every call.
		if(msgCount > 0){
			if(!badgeShown){
				if(firstShow){
					firstShow=false;
					blurPager.recalculate(TDevice.dpToPixel(50f));
				}else {
					blurPager.recalculate(TDevice.dpToPixel(40f));
				}
				badgeShown = true;
			}
			badgeText.setVisibility(View.VISIBLE);
			badgeText.setText(msgCount + "");
			unreadLayout.setVisibility(View.VISIBLE);
			messageText.setText(msgCount + "条新消息");
			ImageLoaderUtil.loadImg(
					PreferenceUtils.getPrefString(getActivity(), "src_user_icon", null),
					userIcon);
		}else {
			if(badgeShown){
				if(firstHide){
					firstHide=false;
					blurPager.recalculate(-TDevice.dpToPixel(50f));
				}else {
					blurPager.recalculate(-TDevice.dpToPixel(40f));
				}
				badgeShown = false;
			}
			badgeText.setVisibility(View.GONE);
			unreadLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Coming into view refreshes the unread state. Leaving it stops any playing audio, as
		// onPause and onHiddenChanged also do.
		if(isVisibleToUser){
			refreshNotify();
		}else {
			AudioPlayHelper.getInstence().stop();
		}
	}
}
