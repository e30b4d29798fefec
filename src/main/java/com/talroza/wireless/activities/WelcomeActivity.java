/*
 * Shows a splash screen that fades in over two seconds, using a cached splash image if one exists,
 * and meanwhile asks the server for the current splash URL, downloading the image when it has
 * changed. Cached images are named by the MD5 hex of their URL. That name is stored under
 * "splash_url" in the default shared preferences so the next launch can find the file.
 * navigateNext picks the next screen: the guide on first run or after an upgrade, otherwise
 * HomeActivity for a logged-in user (forwarding any "uri" extra) or UnLoginActivity. onCreate also
 * resets some global values, logs into HuanXin and requests categories, and a launch with
 * from=notify closes at once without a layout.
 */
package com.talroza.wireless.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.talroza.wireless.R;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.HuanXinUtil;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.utils.PhoneInfo;
import com.talroza.wireless.utils.UserAccount;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.message.PushAgent;

import java.io.File;
import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 显示启动页
 * 如果用户已经登录则进入首页，否则进入未登录页
 */
public class WelcomeActivity extends BaseActivity {
	private File splashFile;
	public static boolean UMENG_PUSH_ENABLE = true; 
    public static String  UMENG_PUSH_CHANNEL="";
	PushAgent pushAgent;
	/**
	 * 请求启动图片
	 */
	private void requestSplash() {
		HttpUtil http = new HttpUtil();
		http.send(HttpMethod.GET, AppConfig.URL_SPLASH, new WelcomeLoadListener(this));
	}
	
	/**
	 * 解析启动图片地址
	 * @param response
	 */
	void parseSplashResponse(String response) {
		if (!StringUtils.isEmpty(response)) {
			LogUtils.d(response);
			try {
				JSONObject json = new JSONObject(response);
				if (json.getBoolean("success")) {
					String data = json.getString("data");
					// saveSplashUrl both records the new name and decides whether a download is
					// needed.
					boolean needDownload = saveSplashUrl(data);
					if (needDownload) {
						downloadSplash(data);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 显示启动图片
	 * @param empty 是否显示背景图片
	 */
	private void showSplash(boolean empty) {
		final ImageView splash = (ImageView) findViewById(R.id.iv_welcome);
		if (!empty) {
			splash.setImageURI(Uri.fromFile(splashFile));
		}
		AlphaAnimation aa = new AlphaAnimation(0.0f,1.0f);
		aa.setDuration(2000);
		splash.startAnimation(aa);
		aa.setAnimationListener(new WelcomeAnimationListener(this));
	}
	
	/**
	 * 获取本地缓存的启动页图片地址
	 * @return
	 */
	private String getSavedSplashUrl() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		// With nothing saved, the default string "null" becomes the file name, and the exists
		// check in onCreate then decides whether the plain background is shown.
		return sp.getString("splash_url", "null");
	}
	
	/**
	 * 保存启动图片名称，返回是否需要下载
	 * @param url
	 * @return
	 */
	private boolean saveSplashUrl(String url) {
		String name = generateName(url);
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		boolean needDownload = false;
		// splashFile still points at the previously saved name. A changed name always triggers a
		// download; an unchanged name triggers one only when that file is missing.
		if (!name.equals(sp.getString("splash_url", "null")) || !splashFile.exists()) {
			sp.edit().putString("splash_url", name).commit();
			needDownload = true;
		}
		return needDownload;
	}
	
	/**
	 * 进入下一个界面
	 */
	final void navigateNext() {
		boolean guide = showGuideIfNeeded();
		if (guide) {
			finish();
		} else {
			if (UserAccount.getInstance().isLogin()) {
				// 已经登陆
				Intent intent=new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setClass(WelcomeActivity.this, HomeActivity.class);
				String notificationData = getIntent().getStringExtra("uri");
				if(!TextUtils.isEmpty(notificationData))
					intent.putExtra("uri", notificationData);
				startActivity(intent);
				finish();
			} else {
				/**
				 * 未登陆
				 */
				Intent intent = new Intent();
				intent.setClass(WelcomeActivity.this, UnLoginActivity.class);
				startActivity(intent);
				finish();
			}
		}
	}
	
	/**
	 * 保存启动图片
	 * @param url
	 */
	private void downloadSplash(String url) {
		// This local variable hides the field; it deletes any stale file under the new name before
		// the download writes it.
		File splashFile = new File(AppConfig.IMAGE_CACHE_DIR + "/" + generateName(url));
		if (splashFile.exists()) {
			splashFile.delete();
		}
		HttpUtils http = new HttpUtils();
		http.download(url, AppConfig.IMAGE_CACHE_DIR + "/" + generateName(url),true, true, new WelcomeDownloadCallback(this));
	}
	
	/**
	 * 如果为第一次启动程序，进入介绍页否则进入登录页
	 * 
	 * @return
	 */
	private boolean showGuideIfNeeded() {
		boolean first = false;
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		boolean shown = sp.getBoolean("guideShowed", false);
		
		int version=sp.getInt("LastLoadVersion", -1);
		// The guide shows when it was never shown or when the stored version code is lower than
		// the current one; for example, stored 12 and running 13 shows it again, and the default
		// -1 is always lower.
		if(shown==false || version<PhoneInfo.getAppInfo().versionCode){//当版本升级时也要显示介绍页
			Intent intent = new Intent(WelcomeActivity.this,InstructionActivity.class);
			startActivity(intent);
			first = true;
			sp.edit().putBoolean("guideShowed", true).commit();
			sp.edit().putInt("LastLoadVersion", PhoneInfo.getAppInfo().versionCode).commit();
		}
		return first;
	}
	
	private void requestCategories()
	{
		HttpUtil http = new HttpUtil();
		http.send(HttpMethod.GET, AppConfig.URL_GET_CATEGORYS,
				new WelcomeConfigListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// These global values are reset on every start; WebViewActivity reads "sp_cheat" to decide
		// whether to append cheat=1.
		PersistentUtil.setGlobalValue("sp_cheat", false);
		PersistentUtil.setGlobalValue("category_msg", "");
		PersistentUtil.setGlobalValue("work_subject", "");
		HuanXinUtil.loginHuanXin();
		getUserInfo(null);
		
		String from=intent.getStringExtra("from");
		// A notification launch closes immediately without a layout or splash, but
		// requestCategories below still runs.
		if("notify".equals(from)){
			finish();
		}else{
			setContentView(R.layout.activity_welcome);
			//获得缓存的启动图片地址
			splashFile = new File(AppConfig.IMAGE_CACHE_DIR + "/" + getSavedSplashUrl());
			if (splashFile.exists()) {
				//显示启动图片
				showSplash(false);
			} else {
				//显示背景图片
				showSplash(true);
			}
			//网络请求最新的启动图片地址
			requestSplash();
		}
		
		requestCategories();
	}

	@Override
	public void onBackPressed() {
		// 启动页点击back不进行操作
	}
	
	Handler handler = new WelcomeHandler(this);

	protected String generateName(String url) {
		try {
			// Returns the hex of the 16-byte MD5 digest of the URL's default-charset bytes (32
			// characters), or "default" if hashing fails.
			MessageDigest algorithm = MessageDigest.getInstance("md5");
			algorithm.update(url.getBytes());
			byte[] raw = algorithm.digest();
			return toHexString(raw);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "default";
	}
	
	public String toHexString(byte[] LenByte) {
		StringBuilder sb = new StringBuilder(LenByte.length * 2);
		for (int i = 0; i < LenByte.length; i++) {
			// Maps a signed byte to 0..255 before splitting it into nibbles; for example -1
			// becomes 255, and both nibbles are 15, giving HEX_CHAR[15] twice.
			int a = LenByte[i] < 0 ? LenByte[i] + 256 : LenByte[i];
			char SS1 = AppConfig.HEX_CHAR[(a & 0xF0) >>> 4];
			char SS2 = AppConfig.HEX_CHAR[a & 0xF];
			sb.append(SS1).append(SS2);
		}
		return sb.toString();
	}
	
}
