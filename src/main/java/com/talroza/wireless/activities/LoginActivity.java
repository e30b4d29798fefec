/*
 * Checks that account and password are filled, posts them as multipart fields to the login URL
 * with both caches off, and leaves the reply to LoginLoadListener. The other two buttons pass the
 * typed account on as "phoneNum" so the next screen starts with it.
 */
package com.talroza.wireless.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.talroza.wireless.R;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.HttpUtil;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.StringBody;

import java.io.UnsupportedEncodingException;

/**
 * 登录界面: logs in with account and password; LoginLoadListener saves the user and opens home.
 * Quick log-in by phone code (type 11) and password reset (type 2) open RegisterOrResetActivity.
 */
public class LoginActivity extends BaseActivity {

	private EditText accountEdit;
	private EditText passwordEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initView();
	}

	@Override
	protected void initView() {
		accountEdit = getViewById(R.id.et_account_num);
		passwordEdit = getViewById(R.id.et_password);
		getViewById(R.id.btn_login, true);
		getViewById(R.id.ll_phone_login, true);
		getViewById(R.id.ll_forget_pwd, true);
	}

	private void login() {
		String account = getEtContent(accountEdit);
		// The account is checked first, so when both fields are empty only the phone toast shows.
		if (StringUtils.isEmpty(account)) {
			showToast(R.string.login_activity_toast_empty_phone);
			return;
		}
		String password = getEtContent(passwordEdit);
		if (StringUtils.isEmpty(password)) {
			showToast(R.string.login_activity_toast_empty_password);
			return;
		}
		HttpUtil httpUtil = new HttpUtil();
		// Both caches are off, so every login attempt reaches the server.
		httpUtil.cacheInMemory(false);
		httpUtil.cacheOnDisc(false);
		BkzRequestParams params = new BkzRequestParams();
		MultipartEntity entity = new MultipartEntity();
		try {
			entity.addPart("username", new StringBody(account));
			entity.addPart("password", new StringBody(password));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		params.setBodyEntity(entity);
		httpUtil.send(HttpMethod.POST, AppConfig.URL_LOGIN, params, new LoginLoadListener(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// A fresh bundle is made for each click. "phoneNum" carries whatever is in the account
		// field, which may be empty.
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.btn_login:
			login();
			break;
		case R.id.ll_phone_login:// 手机号快捷登录
			bundle.putInt("type", 11);
			bundle.putString("phoneNum", getEtContent(accountEdit));
			openActivity(RegisterOrResetActivity.class, bundle);
			break;
		case R.id.ll_forget_pwd:// 忘记密码
			bundle.putInt("type", 2);
			bundle.putString("phoneNum", getEtContent(accountEdit));
			openActivity(RegisterOrResetActivity.class, bundle);
			break;
		default:
			break;
		}
	}
}
