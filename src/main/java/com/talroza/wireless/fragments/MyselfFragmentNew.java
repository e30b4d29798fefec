/*
 * Builds the "me" page. The avatar, nickname and each entry row send their clicks to this
 * fragment, and onClick opens the matching screen or logs out. The avatar and nickname are filled
 * from UserAccount each time the page resumes. Logout is a GET to user/logout with both caches
 * off, and its reply goes to LogoutListener.
 */
package com.talroza.wireless.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.CourseCommonActivity;
import com.talroza.wireless.activities.EditUserInfo;
import com.talroza.wireless.activities.MyFavoritesNew;
import com.talroza.wireless.activities.MyMessage;
import com.talroza.wireless.activities.MyVoucherActivity;
import com.talroza.wireless.activities.Settings;
import com.talroza.wireless.adapters.ViewHolder;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.User;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.ImageLoaderUtil;
import com.talroza.wireless.utils.UserAccount;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/**
 * 我的：头像、昵称，我的各页面的入口，退出登录
 */
public class MyselfFragmentNew extends BaseFragment {

	private ImageView avatarView;
	private TextView nickView;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_myself_new, null);
		// Every id passed here with this is one that onClick handles; only the avatar and nickname
		// views are kept, because onResume fills them.
		avatarView = ViewHolder.get(v, R.id.iv_avatar, this);
		nickView = ViewHolder.get(v, R.id.tv_nick, this);
		ViewHolder.get(v, R.id.myself_courses, this);
		ViewHolder.get(v, R.id.myself_messages, this);
		ViewHolder.get(v, R.id.myself_favorites, this);
		ViewHolder.get(v, R.id.myself_vouchers, this);
		ViewHolder.get(v, R.id.myself_settings, this);
		ViewHolder.get(v, R.id.button_logout, this);
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		// 修改资料后回到本页时刷新头像和昵称
		User user = UserAccount.getInstance().getUser();
		// A null user leaves both views as the layout inflated them.
		if (user != null) {
			nickView.setText(user.getAlias());
			ImageLoaderUtil.loadImg(user.getIcon(), avatarView, ImageLoaderUtil.IMG_HEAD);
		}
	}

	@Override
	public void onClick(View v) {
		// super.onClick runs for every click before the switch; ids not listed below do nothing
		// here.
		super.onClick(v);
		switch (v.getId()) {
		// The avatar and the nickname both open the editor, and the edited values show when
		// onResume runs on return.
		case R.id.iv_avatar:
		case R.id.tv_nick:
			openActivity(EditUserInfo.class);
			break;
		case R.id.myself_courses:
			Bundle bundle = new Bundle();
			// The flag tells CourseCommonActivity to show the user's own courses.
			bundle.putInt("flag", CourseCommonActivity.FLAG_MY_COURSE);
			openActivity(CourseCommonActivity.class, bundle);
			break;
		case R.id.myself_messages:
			openActivity(MyMessage.class);
			break;
		case R.id.myself_favorites:
			openActivity(MyFavoritesNew.class);
			break;
		case R.id.myself_vouchers:
			openActivity(MyVoucherActivity.class);
			break;
		case R.id.myself_settings:
			openActivity(Settings.class);
			break;
		case R.id.button_logout:
			logout();
			break;
		}
	}

	/**
	 * 退出登录
	 */
	private void logout() {
		HttpUtil httpUtil = new HttpUtil();
		httpUtil.cacheInMemory(false);
		httpUtil.cacheOnDisc(false);
		// The fragment passes itself to LogoutListener, which receives the reply.
		httpUtil.send(HttpMethod.GET, AppConfig.URL_BASE + "user/logout", new LogoutListener(this));
	}
}
