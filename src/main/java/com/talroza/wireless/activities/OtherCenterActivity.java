/*
 * Shows a user profile, either the signed-in user's own profile or another user's profile fetched
 * by id. initView picks the mode from the "id" extra. For the own profile it shows the locally
 * stored user, allows editing and listens for a user-info broadcast. For another user it enables
 * chat and requests that user from the server; parseUserInfo then renders the reply through
 * showUser. The user field is shared state: onClick does nothing until it is set, so on another
 * user's profile every button waits for the server reply.
 */
package com.talroza.wireless.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talroza.huanxin.ChatActivity;
import com.talroza.wireless.R;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.User;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.ImageLoaderUtil;
import com.talroza.wireless.utils.ShowSingleBigPicListener;
import com.talroza.wireless.utils.UserAccount;
import com.talroza.wireless.views.CircleImageView;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 他人中心
 */
public class OtherCenterActivity extends BaseActivity {

	private CircleImageView avatarView;

	private TextView aliasText;

	private ImageView genderImage;

	private LinearLayout questionsLayout;

	private LinearLayout followLayout;

	LinearLayout infoLayout;

	private Button chatButton;

	private TextView editText;

	/**
	 * Created and registered only for the own profile, so it stays null otherwise and onDestroy
	 * skips unregistering.
	 */
	private OtherCenterActivity$UserInfoReceiveBroadCast userInfoReceiver;

	/**
	 * -1 means no "id" extra was given, which is treated the same as the signed-in user's own id.
	 */
	private int targetUserId = -1;

	/**
	 * Holds either the locally stored account user or the user parsed from the server; it stays
	 * null until one of those is set.
	 */
	private User user;

	//从服务器获取信息
	private void loadUserInfo(int id) {
		BkzRequestParams params = new BkzRequestParams();
		params.addQueryStringParameter("id", String.valueOf(id));
		HttpUtil http = new HttpUtil();
		http.cacheInMemory(false);
		http.send(HttpMethod.GET, AppConfig.URL_GET_USERINFO_BYID, params, new OtherCenterLoadListener(this));
	}

	//显示信息
	private void showUser(User loginUser) {

		// The edit link is shown only on the own profile, using the same test as initView.
		if (targetUserId == -1 || targetUserId == UserAccount.getInstance().getUser().getId()) {
			editText.setVisibility(View.VISIBLE);
		} else {
			editText.setVisibility(View.GONE);
		}
		aliasText.setText(loginUser.getAlias());
		if (loginUser.getStudentLevel() == 1) {
			// setCompoundDrawables uses the drawable's existing bounds, so the bounds are set to
			// its minimum size first; student level 1 places the icon to the right of the alias.
			Drawable rightDrawable = getResources().getDrawable(R.drawable.tea_icon);
			rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
			aliasText.setCompoundDrawables(null, null, rightDrawable, null);
		}

		ImageLoaderUtil.loadImg(loginUser.getIcon(), avatarView, ImageLoaderUtil.IMG_HEAD);
		if (!StringUtils.isEmpty(loginUser.getIcon())) {
			// The full-size picture viewer is attached only when there is an icon address to show.
			avatarView.setOnClickListener(new ShowSingleBigPicListener(loginUser.getIcon(), this));
		}

		// Either "女" or "f" counts as female; any other value, including null, gets the blue
		// border and the male icon.
		if ("女".equals(loginUser.getGender()) || "f".equals(loginUser.getGender())) {

			avatarView.setBorderColor(getResources().getColor(R.color.red));
			genderImage.setImageResource(R.drawable.lady_dark);
		} else {
			avatarView.setBorderColor(getResources().getColor(R.color.circle_view_border_blue));
			genderImage.setImageResource(R.drawable.male_dark);
		}
	}

	//处理信息
	void parseUserInfo(String jsonData) {
		if (!StringUtils.isEmpty(jsonData)) {
			JSONObject json;
			LogUtils.d(jsonData);
			try {
				json = new JSONObject(jsonData);
				// success is compared as text, so a JSON boolean true also passes, because
				// getString returns it as "true". The "data" object is then parsed a second time
				// with fastjson into a User.
				if (json.getString("success").equals("true")) {
					String arryString = JSON.parseObject(jsonData).getString("data");
					// Storing the parsed user is what lets onClick act on the buttons.
					user = JSON.parseObject(arryString, User.class);
					showUser(user);


				}
			} catch (JSONException e) {
				e.printStackTrace();
			}


		}
	}

	//初始化信息
	@Override
	protected void initView() {
		super.initView();
		targetUserId = getIntent().getIntExtra("id", -1);
		avatarView = (CircleImageView) getViewById(R.id.rivuser);
		aliasText = (TextView) getViewById(R.id.txtname);
		genderImage = (ImageView) getViewById(R.id.iv_sex);
		questionsLayout = (LinearLayout) getViewById(R.id.mz_questions);
		followLayout = (LinearLayout) getViewById(R.id.mz_friends);
		infoLayout = (LinearLayout) getViewById(R.id.editExtraLayout);
		chatButton = (Button) getViewById(R.id.chatButton);
		editText = (TextView) getViewById(R.id.txtEdit);
		questionsLayout.setOnClickListener(this);
		// Own-profile mode: the follow and extra-info layouts are hidden and the edit link is made
		// clickable.
		if (targetUserId == -1 || targetUserId == UserAccount.getInstance().getUser().getId()) {
			followLayout.setVisibility(View.GONE);
			editText.setOnClickListener(this);
			user = UserAccount.getInstance().getUser();
			showUser(user);
			infoLayout.setVisibility(View.GONE);
			userInfoReceiver = new OtherCenterActivity$UserInfoReceiveBroadCast(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.talroza.ielts.notifyuserinfo");
			registerReceiver(userInfoReceiver, filter);
		} else {
			chatButton.setOnClickListener(this);
			editText.setVisibility(View.GONE);
			// In other-user mode, user stays null until parseUserInfo stores the server reply.
			loadUserInfo(targetUserId);//从服务器获取信息


		}
		getViewById(R.id.learnsCoursesLayout, true);
	}

	//单击
	@Override
	public void onClick(View view) {
		// Every tap, edit included, first requires a network connection and then does nothing
		// until user is set.
		if (!isNetworkConnected()) {
			showToast(R.string.tip_network_error);
			return;
		}
		if (null != user) {
			Intent intent = new Intent();
			super.onClick(view);
			int viewId = view.getId();
			switch (viewId) {

				case R.id.mz_questions: {
					umengEvent("a_98");
					Bundle bundle = new Bundle();
					bundle.putString("KEY_USER_ID", ""+user.getId());
					bundle.putString("KEY_USER_NAME",user.getAlias());
					openActivity(MyOnlineQuesActivity.class,bundle);
				}
					break;
				case R.id.chatButton: {
					umengEvent("a_100");
					intent.setClass(this, ChatActivity.class);
					// The whole User object is passed to the chat screen as the "huanxin" extra.
					intent.putExtra("huanxin", user);
					startActivity(intent);
				}
				break;
				case R.id.txtEdit:
					intent.setClass(this, EditUserInfo.class);
					startActivityForResult(intent, 100);
					break;
				case R.id.learnsCoursesLayout:
					umengEvent("a_99");
					Bundle bundle = new Bundle();
					bundle.putString("KEY_USER_ID", ""+user.getId());
					bundle.putString("KEY_USER_NAME",user.getAlias());
					openActivity(StudentsCourses.class,bundle);
				}
			}
	}

	//创建执行内容
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_center);
		ThemeManager.getInstance().apply(this);
		initView();
	}

	//注销广播
	@Override
	protected void onDestroy() {
		if (userInfoReceiver != null) {
			unregisterReceiver(userInfoReceiver);
		}
		super.onDestroy();
	}
}
