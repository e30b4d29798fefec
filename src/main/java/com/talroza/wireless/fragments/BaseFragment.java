/*
 * Base class for the app's fragments. It offers toasts and a reusable progress dialog that do
 * nothing once the host activity is gone or finishing, plus view lookup with optional click wiring
 * to onClick. It also provides activity launching for a result, a connectivity check and
 * MobclickAgent page and event tracking tied to onResume and onPause. The current theme is applied
 * in onActivityCreated, so subclasses that override it must call super first. getUserInfo sends a
 * GET to the refresh URL only when UserAccount holds a user. saveUserInfo stores a user string in
 * private preferences and then calls UserAccount.clean().
 */
package com.talroza.wireless.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.OnGetUserListener;
import com.talroza.wireless.utils.UserAccount;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
	public static final String USER_ACCOUNT_PREF = "accounts_pref";
	public static final String KEY_USER = "KEY_USER";

	// 页面索引
	protected int index;
	// 每页个数
	protected final int pagesize = 20;
	// 页码
	protected int pageid = 0;
	/**
	 * Created on the first ShowProgressDialog call and reused for later messages.
	 * dismissProgressDialog hides it but keeps the instance.
	 */
	ProgressDialog progressDialog;

	public BaseFragment() {

	}

	/**
	 * Returns silently when there is no live host activity. A failure in show() is caught and
	 * printed, so the call cannot crash the fragment.
	 */
	protected void ShowProgressDialog(String str) {
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		if (null == progressDialog) {
			progressDialog = new ProgressDialog(getActivity());
		}
		progressDialog.setMessage(str);
		try {
			progressDialog.show();
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	protected void dismissProgressDialog(){
		if(progressDialog != null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}

	protected int getColor(int resid){
		return getResources().getColor(resid);
	}

	public void getUserInfo(OnGetUserListener listener){
		// When UserAccount has no user, nothing is sent and the listener is never called.
		if(UserAccount.getInstance().getUser()!=null){
			BkzRequestParams params = new BkzRequestParams();
			HttpUtils httpUtils = new HttpUtils();
			// The shared static HTTP cache is cleared before sending, so this GET is not answered
			// from an earlier cached response.
			HttpUtils.sHttpCache.clear();
			httpUtils.send(HttpRequest.HttpMethod.GET, AppConfig.URL_REFRESH, params, new UserSaveCallback(this,listener));
		}
	}

	/**
	 * Searches the host activity's view hierarchy, not only this fragment's root view, so it works
	 * from onActivityCreated onward. The cast is unchecked, so a wrong target type fails at the
	 * caller's assignment.
	 */
	@SuppressWarnings("unchecked")
	protected <T extends View> T getViewById(int id){
		return (T) getActivity().findViewById(id);
	}

	@SuppressWarnings("unchecked")
	protected <T extends View> T getViewById(int id, boolean listener){
		View v = getActivity().findViewById(id);
		if(listener){
			v.setOnClickListener(this);
		}
		return (T) v;
	}

	protected void initView(){}

	protected boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// A network that is still connecting counts as available. No active network yields false.
		return ni != null && ni.isConnectedOrConnecting();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ThemeManager.getInstance().apply(getActivity());
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onPause() {
		super.onPause();
		// The page name is the runtime subclass name, so each subclass is tracked separately. This
		// onPageEnd must stay paired with the onPageStart in onResume.
		MobclickAgent.onPageEnd(getClass().getName());
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getName());
	}

	protected void openActivity(Class<?> cls){
		openActivity(cls,null);
	}

	protected void openActivity(Class<?> cls, Bundle bundle) {
		if(getActivity() == null || getActivity().isFinishing() || cls == null){
			return;
		}
		Intent intent = new Intent(getActivity(),cls);
		if(bundle != null){
			intent.putExtras(bundle);
		}
		// Every launch uses request code 100, so onActivityResult cannot tell launches apart by
		// code.
		startActivityForResult(intent,100);
	}

	protected void saveUserInfo(String userStr){
		SharedPreferences preferences = getActivity().getSharedPreferences(USER_ACCOUNT_PREF,Context.MODE_PRIVATE);
		SharedPreferences.Editor edit;
		edit = preferences.edit();
		edit.putString(KEY_USER, userStr);

		// commit() writes before it returns, so the new string is stored before
		// UserAccount.clean() runs.
		edit.commit();

		UserAccount.getInstance().clean();
	}

	protected void showLongToast(String msg) {
		if(getActivity() == null || getActivity().isFinishing() || !isAdded() || StringUtils.isEmpty(msg)){
			return;
		}
		Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
	}

	protected void showToast(int msgid) {
		// A message id whose resource resolves to an empty string is skipped, just like an empty
		// text message.
		if(getActivity() == null || getActivity().isFinishing() || !isAdded() || StringUtils.isEmpty(getResources().getString(msgid))){
			return;
		}
		Toast.makeText(getActivity(), msgid, Toast.LENGTH_SHORT).show();
	}

	protected void showToast(String msg) {
		if(getActivity() == null || getActivity().isFinishing() || !isAdded() || StringUtils.isEmpty(msg)){
			return;
		}
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
	}
	/**
	 * 友盟自定义统计事件
	 **/
	protected void umengEvent(String eventId) {
		// Events are reported only when AppConfig.DEBUG is false, so debug runs send nothing.
		if(!AppConfig.DEBUG)
			MobclickAgent.onEvent(getActivity(), eventId);
	}

}
