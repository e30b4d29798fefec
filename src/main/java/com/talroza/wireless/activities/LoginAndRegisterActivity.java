/*
 * Drives a single form that switches between login and registration. registerMode starts true, but
 * onCreate calls toggleMode once, so the screen opens in login mode with the confirm field
 * collapsed. The switch text flips the mode back and forth and animates the confirm field's
 * height. The submit button checks the inputs, then posts the phone and password as multipart form
 * data either to the can-register address, whose listener also receives both values, or to the
 * login address.
 */
package com.talroza.wireless.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.application.AppManager;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.TDevice;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.StringBody;

import java.io.UnsupportedEncodingException;

public class LoginAndRegisterActivity extends BaseActivity {

	private TextView titleView;
	private EditText usernameEdit;
	private EditText passwordEdit;
	private EditText confirmEdit;
	private Button submitButton;
	private TextView switchModeText;
	/**
	 * True means register mode. toggleMode reads it before flipping it, so it always holds the
	 * mode currently shown.
	 */
	private boolean registerMode = true; // 在注册和登录之间切换
	/**
	 * Length in milliseconds of both confirm-field animations.
	 */
	private Integer animDuration = 200;

	/**
	 * Each call switches to the other mode. From login, it shows the form, sets registration hints
	 * and labels, and expands the confirm field. From register, it sets the login texts and
	 * collapses that field.
	 */
	private void toggleMode() {
		if (!registerMode) {
			titleView.setText(R.string.title_activity_register);
			formLayout.setVisibility(View.VISIBLE);
			usernameEdit.setHint(R.string.register_activity_phone_number_hint);
			passwordEdit.setHint(R.string.register_activity_password_hint);
			submitButton.setText(R.string.login_activity_register_button);
			switchModeText.setText(R.string.login_activity_login_hint);
			registerMode = true;
			expandView(confirmEdit);
		} else {
			titleView.setText(R.string.title_activity_login);
			usernameEdit.setHint(R.string.login_activity_username_hint);
			passwordEdit.setHint(R.string.login_activity_password_hint);
			submitButton.setText(R.string.login_activity_login_button);
			switchModeText.setText(R.string.login_activity_register_hint);
			registerMode = false;
			collapseView(confirmEdit);
		}
	}

	private void expandView(final View v) {
		// The height is zeroed before the view is made visible, so the animation grows it from
		// zero to 40 dp rather than starting from its previous height.
		int endH = TDevice.dpToPixel(40);
		ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
		layoutParams.height = 0;
		v.setVisibility(View.VISIBLE);
		Animation a = new LoginExpandAnimation(this, v, endH);
		a.setDuration(animDuration);
		v.startAnimation(a);
	}
	
	@Override
	protected void initView() {
		titleView = getViewById(R.id.tv_title);
		usernameEdit = getViewById(R.id.et_phone);
		passwordEdit = getViewById(R.id.et_password);
		confirmEdit = getViewById(R.id.et_confirm);
		formLayout = getViewById(R.id.ll_form);
		submitButton = getViewById(R.id.btn_submit,true);
		switchModeText = getViewById(R.id.btn_switch,true);
	}
	
	private void collapseView(final View v) {
		// Collapsing starts from the same 40 dp at which expandView ends.
		int startH = TDevice.dpToPixel(40);
		Animation a = new LoginCollapseAnimation(this, v, startH);
		a.setDuration(animDuration);
		v.startAnimation(a);
	}

	/**
	 * Checks phone, password and confirmation in that order, stopping at the first empty one with
	 * its own toast. Password and confirmation must also match before any request is sent.
	 */
	private void register() {
		String phone = getEtContent(usernameEdit);
		if (StringUtils.isEmpty(phone)) {
			showToast(R.string.login_activity_toast_empty_phone);
			return;
		}
		String password = getEtContent(passwordEdit);
		if (StringUtils.isEmpty(password)) {
			showToast(R.string.login_activity_toast_empty_password);
			return;
		}
		String confirm = getEtContent(confirmEdit);
		if (StringUtils.isEmpty(confirm)) {
			showToast(R.string.login_activity_toast_empty_confirm);
			return;
		}
		if (!password.equals(confirm)) {
			showToast(R.string.login_activity_toast_not_match);
			return;
		}

		/**
		 * 第一步、查找用户是否注册
		 */
		if(!isFinishing())
			ShowProgressDialog("正在检查帐号，请稍候...");
		HttpUtil httpUtil = new HttpUtil();
		// Memory and disk caching are both turned off, so a cached answer is not reused for this
		// check.
		httpUtil.cacheInMemory(false);
		httpUtil.cacheOnDisc(false);
		BkzRequestParams params = new BkzRequestParams();
		MultipartEntity entity = new MultipartEntity();
		try {
			entity.addPart("username", new StringBody(phone));
			entity.addPart("password", new StringBody(password));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		params.setBodyEntity(entity);
		// The listener is given the phone and password, so the step after this check can use them
		// without rereading the fields.
		httpUtil.send(HttpRequest.HttpMethod.POST, AppConfig.URL_CANREGISTER, params, new RegisterStepLoadListener(this,phone,password));
		
	}
	
	private void login(){
		String phone = getEtContent(usernameEdit);
		if (StringUtils.isEmpty(phone)) {
			showToast(R.string.login_activity_toast_empty_phone);
			return;
		}
		String password = getEtContent(passwordEdit);
		if (StringUtils.isEmpty(password)) {
			showToast(R.string.login_activity_toast_empty_password);
			return;
		}
		if(!isFinishing())
		ShowProgressDialog("正在登录...");
		HttpUtil httpUtil = new HttpUtil();
		httpUtil.cacheInMemory(false);
		httpUtil.cacheOnDisc(false);
		BkzRequestParams params = new BkzRequestParams();
		MultipartEntity entity = new MultipartEntity();

		try {
			entity.addPart("username", new StringBody(phone));
			entity.addPart("password", new StringBody(password));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		params.setBodyEntity(entity);
		httpUtil.send(HttpRequest.HttpMethod.POST, AppConfig.URL_LOGIN, params, new LoginAndRegisterLoadListener(LoginAndRegisterActivity.this));
	}
	
	View formLayout;

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Submit calls register() or login() according to the mode currently shown.
		case R.id.btn_submit:
			if (registerMode) {
				register();
			} else {
				login();
			}
			break;
		case R.id.btn_switch:
			// 模式切换
			toggleMode();
			break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loginandregister);
		initView();
		toggleMode();
		// 结束欢迎界面
		AppManager.getAppManager().finishActivity(WelcomeActivity.class);
	}

}
