/*
 * One screen serves registration, password reset, phone binding and phone-number quick login,
 * chosen by an integer type. The type comes from the "type" extra, or from the "type" query
 * parameter of a "uri" extra when one is given. initView sets the titles and hides the password
 * row for each mode. requestCode checks the number, then sendCode posts a code request whose
 * "type" field depends on the mode. submitForm checks the inputs and sends them to a mode-specific
 * endpoint with a LoginListener. handleResult acts on a successful reset (type 2) or bind (types 3
 * to 8) by saving the user, broadcasting and closing. A registered-number dialog offers to reopen
 * this screen as type 11.
 */
package com.talroza.wireless.activities;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.application.AppManager;
import com.talroza.wireless.beans.User;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.UserAccount;
import com.talroza.wireless.views.AffirmDialog;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.StringBody;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

/**
 * 注册、重置密码、绑定手机或手机号快捷登录界面
 */
public class RegisterOrResetActivity extends BaseActivity {

	private EditText phoneEdit;
	private EditText passwordEdit;
	private EditText codeEdit;
	TextView sendCodeText;
	private LinearLayout passwordLayout;
	private Button submitButton;
	private TextView hintText;//温馨提示文本
	/**
	 * The mode drives initView, sendCode, submitForm, handleResult and onBackPressed; it defaults
	 * to 1 (register).
	 */
	int type;
	private String phoneNumber;
	private String password;
	private String channel;
	private AffirmDialog affirmDialog;
	//倒数计时
	int countdown=60;
	Handler countdownHandler=new CountdownHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reg_or_reset);
		initView();
	}
	
	@Override
	protected void initView() {
		super.initView();
		//1、注册；2、重置密码；3-8、10、绑定手机；11、手机号快捷登录
		type = getIntent().getIntExtra("type", 1);
		phoneNumber = getIntent().getStringExtra("phoneNum");
		TextView titleText = getViewById(R.id.activity_title_txt);
		//如果是通过路由进来的，type在参数里
		String uriString = getIntent().getStringExtra("uri");
		if(!StringUtils.isEmpty(uriString)){
			try {
				Uri uri = Uri.parse(uriString);
				String typeS = uri.getQueryParameter("type");
				type = Integer.parseInt(typeS);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		try {
			ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			// The channel from the manifest meta-data is added to register and quick-login
			// requests only when it is non-empty.
			channel = appInfo.metaData.getString("UMENG_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		//手机图标
		View phoneIcon = getViewById(R.id.reset_phone_icon);
		//短信图标
		View codeIcon = getViewById(R.id.reset_code_icon);
		
		phoneEdit = getViewById(R.id.reset_phone_edit);
		codeEdit = getViewById(R.id.reset_code_edit);
		passwordEdit = getViewById(R.id.password_edit);
		passwordLayout = getViewById(R.id.register_passwordlayout);
		// The two views fetched with true are the ones whose ids onClick dispatches on.
		sendCodeText = getViewById(R.id.sendcode_text, true);
		submitButton = getViewById(R.id.register_button, true);
		hintText = getViewById(R.id.activity_reset_hint);
		
		// A type not listed here keeps the layout's default title, button text and visible
		// password row.
		switch(type){
		case 1:
			titleText.setText("注册");
			passwordEdit.setHint("请设置密码");
			break;
		case 2:
			titleText.setText("重置密码");
			submitButton.setText("重置");
			break;
		case 3:
		case 4:
		case 6:
		case 7:
		case 8:
		case 10:
			ThemeManager.getInstance().apply(this);
			titleText.setText("绑定手机");
			submitButton.setText("绑定");
			passwordLayout.setVisibility(View.GONE);
			break;
			
		// onBackPressed also refuses to leave for type 5, so the user must bind before going back.
		case 5://5也是界面样式同6 ，但是需要换个图标
			ThemeManager.getInstance().apply(this);
			titleText.setText("绑定手机");
			submitButton.setText("绑定");
			passwordLayout.setVisibility(View.GONE);
			phoneIcon.setVisibility(View.GONE);
			codeIcon.setVisibility(View.VISIBLE);
			break;
		case 11://手机号一键登录
			titleText.setText("手机号快捷登录");
			submitButton.setText("登录");
			hintText.setVisibility(View.VISIBLE);
			passwordLayout.setVisibility(View.GONE);
			break;
		}
		// A phone number passed in, for example from the registered-number dialog, is filled in
		// ahead of time.
		if (!StringUtils.isEmpty(phoneNumber)) {
			phoneEdit.setText(phoneNumber);
		}
	}
	
	/**
	 * 获取验证码
	 */
	private void requestCode(){
		// The number is re-read from the field each time, so later steps use what is typed, not
		// the value passed in.
		phoneNumber=phoneEdit.getText().toString();
		if(StringUtils.isEmpty(phoneNumber)){
			showToast(R.string.user_phone_empty);
		}else if(!StringUtils.isMobileNO(phoneNumber)){
			showToast("您填写的手机号有误");
		}else{
			sendCode(phoneNumber, type);
		}
	}

	/**
	 * 根据类型处理返回结果(重置成功，绑定成功等）
	 */
	final void handleResult(String json) {
		switch (type) {
		case 1:
			break;
		case 2:// 重置
			showToast("重置成功");
			AppManager.getAppManager().finishActivity(RegisterOrResetActivity.class);
			finish();
			break;
		case 3:
		case 4:// 绑定
		case 5:
		case 6:
		case 7:
		case 8:
			showToast("绑定成功");
			try {
				// Any exception while building the JavaScript broadcast, such as from a bad
				// "param" extra, is caught, so the mobile number below is still saved.
				JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("param"));
				String call = null;
				String backedFuncName = null;
				// 此回调js方法名
				if (jsonObject.has("call")) {
					call = jsonObject.getString("call");
				}
				// h5回调js的方法名
				if (jsonObject.has("backedFuncName")) {
					backedFuncName = jsonObject.getString("backedFuncName");
				}
				User user = UserAccount.getInstance().getUser();
				// Each value is quoted as a JavaScript string, and a missing key becomes "null".
				// For example, call "cb", backedFuncName "done", id 7 and token "t" give
				// javascript:window["cb"]("done","7","t").
				String url = "javascript:window[" + JSONObject.quote(String.valueOf(call)) + "]("
						+ JSONObject.quote(String.valueOf(backedFuncName)) + ","
						+ JSONObject.quote(String.valueOf(user.getId())) + ","
						+ JSONObject.quote(String.valueOf(user.getToken())) + ")";
				Intent intent = new Intent();
				intent.setAction("com.talroza.ielts.share.js");
				// The broadcast is limited to this app's package.
				intent.setPackage(getPackageName());
				intent.putExtra("JS", url);
				sendBroadcast(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			User user = UserAccount.getInstance().getUser();
			// phoneNumber holds the value that submitForm last read from the field.
			user.setMobile(phoneNumber);
			UserAccount.getInstance().saveUser(JSON.toJSONString(user));
			// Each of types 4 to 8 sends its own success action; type 3 sends none beyond the
			// JavaScript broadcast.
			if(type == 4){//从全部课程页面绑定手机成功
				Intent intent = new Intent("com.talroza.ielts.bind_phone_success_all_courses");
				sendBroadcast(intent);
			}else if(type == 5){
				Intent intent = new Intent("com.talroza.ielts.bind_phone_success_course_detail");
				sendBroadcast(intent);
			}else if(type == 6){
				Intent intent = new Intent("com.talroza.ielts.bind_phone_success_teacher_center");
				sendBroadcast(intent);
			}else if(type == 7){
				Intent intent = new Intent("com.talroza.ielts.bind_phone_success_other_course");
				sendBroadcast(intent);
			}else if(type == 8){
				Intent intent = new Intent("com.talroza.ielts.bind_phone_success_record_course_detail");
				sendBroadcast(intent);
			}
			AppManager.getAppManager().finishActivity(RegisterOrResetActivity.class);
			finish();
			break;

		}
	}

	/**
	 * 发送验证码
	 */
	private void sendCode(String phoneNum, final int type) {
		countdown=60;
		HttpUtil httpUtil = new HttpUtil();
		BkzRequestParams params = new BkzRequestParams();
		MultipartEntity entity=new MultipartEntity();
		try {
			entity.addPart("mobile", new StringBody(phoneNum));
			// Maps the mode to the server's code purpose: reg, findpwd, bind or all. Other types
			// send the mobile number with no "type" part.
			switch (type)
			{
				// 注册
			    case 1:
			    	entity.addPart("type", new StringBody("reg"));
			        break;
			    // 重置密码
			    case 2:
			    	entity.addPart("type", new StringBody("findpwd"));
			        break;
			    // 绑定手机
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 10:
					entity.addPart("type", new StringBody("bind"));
					break;
				//手机号快捷登录
				case 11:
					entity.addPart("type", new StringBody("all"));
					break;
			    // 默认
			    default:
					break;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		params.setBodyEntity(entity);
		httpUtil.send(HttpMethod.POST, AppConfig.URL_SEND_PHONECODE, params, 
				new VerifyCodeListener(this, type));
	}

	/**
	 * 直接提交
	 */
	private void submitForm(){
		phoneNumber = phoneEdit.getText().toString();
		if (StringUtils.isEmpty(phoneNumber)) {
			showToast("请输入手机号");
			return;
		}
		String mcode = codeEdit.getText().toString();
		password = passwordEdit.getText().toString();
		// The password is required only while its row is visible, which it stays for types 1 and
		// 2; of the requests below, only register and reset send it.
		if (StringUtils.isEmpty(mcode)) {
			showToast("您需要先输入验证码噢");
		} else if (passwordLayout.getVisibility() == View.VISIBLE
				&& StringUtils.isEmpty(password)) {
			showToast("请输入密码");
		} else {
			String url = null;
			HttpUtil httpUtil = new HttpUtil();
			BkzRequestParams params = new BkzRequestParams();
			HttpMethod httpMethod = null;
			switch (type) {
			case 1:// 注册
				url = AppConfig.URL_REGISTER_PHONE;
				httpMethod = HttpMethod.POST;
				MultipartEntity entity = new MultipartEntity();
				try {
					entity.addPart("mobile", new StringBody(phoneNumber));
					entity.addPart("mcode", new StringBody(mcode));
					entity.addPart("password", new StringBody(password));
					if (!StringUtils.isEmpty(channel)) {
						entity.addPart("channel", new StringBody(channel));
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				params.setBodyEntity(entity);
				break;
			case 2:// 重置密码
				httpMethod = HttpMethod.POST;
				url = AppConfig.URL_RESET_PWD;
				entity = new MultipartEntity();
				try {
					entity.addPart("mobile", new StringBody(phoneNumber));
					entity.addPart("mcode", new StringBody(mcode));
					entity.addPart("password", new StringBody(password));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				params.setBodyEntity(entity);
				break;
			case 3:// 绑定
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 10:
				// Binding alone sends its fields as GET query parameters; the other modes post a
				// multipart body.
				httpMethod = HttpMethod.GET;
				url = AppConfig.URL_BIND_PHONE;
				params.addQueryStringParameter("mobile", phoneNumber);
				params.addQueryStringParameter("mcode", mcode);
				break;
			case 11://手机号快捷登录
				httpMethod = HttpMethod.POST;
				url = AppConfig.URL_LOGIN_BY_PHONE;
				entity = new MultipartEntity();
				try {
					entity.addPart("mobile", new StringBody(phoneNumber));
					entity.addPart("mcode", new StringBody(mcode));
					if(!StringUtils.isEmpty(channel)){
						entity.addPart("channel", new StringBody(channel));
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				params.setBodyEntity(entity);
				break;
			}
			
			// The verification code is handed to the listener along with this activity.
			httpUtil.send(httpMethod, url, params, new LoginListener(this, mcode));
		}
	}

	/**
	 * 已经注册的对话框提示
	 */
	final void showRegisteredDialog(){
		// The dialog is built once and reused; both of its buttons report to this activity and
		// arrive in onClick as btn_left or btn_right.
		if(affirmDialog==null){
			affirmDialog=new AffirmDialog(this, "该手机号已注册云学堂，是否直接使用该手机号登录？", "再说", "是");
			affirmDialog.setLeftBtnListener(this);
			affirmDialog.setRightBtnListener(this);
		}
		affirmDialog.show();
	}
	
	@Override
	public void onBackPressed() {
		if(type==5){
			showToast("请绑定手机号");
		}else{
			super.onBackPressed();
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.sendcode_text:
			requestCode();
			break;
		case R.id.register_button:
			//注册或登录直接提交
			umengEvent("a_92");
			submitForm();
			break;
		case R.id.btn_left:
			if(affirmDialog!=null){
				affirmDialog.dismiss();
			}
			break;
		// Opens a new instance of this screen in quick-login mode (type 11), carrying over the
		// number currently typed.
		case R.id.btn_right:
			if(affirmDialog!=null){
				affirmDialog.dismiss();
			}
			phoneNumber=phoneEdit.getText().toString();
			Bundle bundle=new Bundle();
			bundle.putString("phoneNum", phoneNumber);
			bundle.putInt("type", 11);
			openActivity(RegisterOrResetActivity.class, bundle);
			break;
		}
	}
}
