/*
 * Shared base for the app's activities: each one is registered with AppManager on create and
 * removed on destroy, the push agent is started on create, and MobclickAgent pause and resume
 * calls follow the lifecycle. Subclasses get a lazily built full-screen loading view, one reusable
 * progress dialog, typed view lookup that can wire this activity as click listener, toasts, and
 * activity launching whose results flow through the parent class to fragments. Bitmap helpers
 * decode files at a reduced sample size or join a view capture with a fixed footer image at 640
 * pixels wide. It also stores user JSON in preferences and refreshes user info from the server.
 */
package com.talroza.wireless.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talroza.wireless.R;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.application.AppManager;
import com.talroza.wireless.application.TKOnlineApplication;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.UserAccount;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public abstract class BaseActivity extends BaseFragmentActiviy implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Preference file and key under which saveUserInfo stores the user JSON.
	 */
	public static final String USER_ACCOUNT_PREF = "accounts_pref";
	public static final String KEY_USER = "KEY_USER";
	protected TKOnlineApplication onlineApplication;
	/**
	 * Created by the first ShowProgressDialog call and reused afterwards; dismissed in onDestroy.
	 */
	ProgressDialog progressDialog;
	/**
	 * Inflated once by startLoadingStatus, then only switched between VISIBLE and GONE.
	 */
	protected View mLoadingView;
	protected int pagesize = 20;
	protected int pageid = 0;
	protected int index;
	protected static final int UPLOAD_IMAGE_SIZE_LIMIT = 1280;

	/**
	 * 获取用户信息完成时的回调
	 */
	public interface GetUserListener {
		void onGetUserComplete();
	}

	/**
	 * 将指定的Bitmap改变大小为640宽度
	 * 
	 * @param bitmap
	 * @return
	 */
	private Bitmap resizeBitmap(Bitmap bitmap) {
		// 获取这个图片的宽和高
		int width = bitmap.getWidth();
		// Height keeps the aspect ratio in integer math: a 1080x1920 capture becomes 640 wide and
		// 640*1920/1080 = 1137 high; smaller images are scaled up the same way.
		int height = bitmap.getHeight();
		int scaleWidth = 640;
		int scaleHeight = scaleWidth * height / width;
		// 创建操作图片用的matrix对象
		Matrix matrix = new Matrix();
		// 缩放图片动作
		matrix.postScale((float) scaleWidth / width, (float) scaleHeight
				/ height);
		return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
	}

	/**
	 * 合并图片并返回合并后的Bitmap,上方是topBmp,下方是bottomBmp
	 * 
	 * @param topBmp
	 *            顶部图片
	 * @param bottomBmp
	 *            底部图片
	 */
	private Bitmap joinBitmaps(Bitmap topBmp, Bitmap bottomBmp) {
		// The canvas is 640 wide, matching resizeBitmap, and 5 pixels shorter than both heights
		// combined, so the last 5 rows of the bottom image fall outside it.
		Bitmap bmp = Bitmap.createBitmap(640, topBmp.getHeight()
				+ bottomBmp.getHeight() - 5, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		canvas.drawBitmap(topBmp, 0, 0, null);
		Paint paint = new Paint();
		// DST_OVER draws the bottom image behind pixels already present; as it starts at the top
		// image's height, the two do not overlap.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
		canvas.drawBitmap(bottomBmp, 0, topBmp.getHeight(), paint);
		return bmp;
	}

	/** 对图片的尺寸进 行限制 */
	public static Bitmap decodeFileWithSizeLimite(int maxSize, String path) {
		int scaleFactor = 1;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// First pass only fills outWidth and outHeight without allocating pixels.
		options.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (options.outHeight > maxSize || options.outWidth > maxSize) {
			int max = (options.outHeight > options.outWidth ? options.outHeight
					: options.outWidth);
			// Example for a 3000x2000 file and maxSize 1280: 3000/1280 is 2 in integer math, log2
			// gives 1, so the factor is 2, doubled to 4; 4*800 = 3200 exceeds 3000, so it halves
			// back to 2.
			scaleFactor = (int) Math
					.pow(2,
							(int) Math.floor(Math.log(max / maxSize)
									/ Math.log(2)));
			scaleFactor = scaleFactor * 2;
			if (scaleFactor >= 2
					&& scaleFactor * 800 > max) {
				scaleFactor /= 2;
			}
			// When one side is at least 4 times the other in integer division (such as 4000x900),
			// the factor is halved once more.
			if ((options.outHeight / options.outWidth >= 4 || options.outWidth
					/ options.outHeight >= 4) && scaleFactor >= 2) {
				scaleFactor /= 2;
			}
		}
		// Second pass decodes the pixels; BitmapFactory uses inSampleSize as a divisor, so 2 turns
		// 3000x2000 into about 1500x1000.
		options.inSampleSize = scaleFactor;
		options.inJustDecodeBounds = false;
		bitmap = BitmapFactory.decodeFile(path, options);
		return bitmap;
	}

	/**
	 * 显示通用的loading，全屏显示
	 */
	public void startLoadingStatus(boolean... willAddHeader) {
		// On the first call the view is laid over the content with addContentView and registered
		// with ThemeManager; later calls only make it visible again.
		if (mLoadingView == null) {
			mLoadingView = getLayoutInflater().inflate(
					R.layout.view_loading_linearlayout, null);
			mLoadingView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			addContentView(mLoadingView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			ThemeManager.getInstance().addSkinViews(mLoadingView);
		}
		if (mLoadingView.getVisibility() != View.VISIBLE) {
			mLoadingView.setVisibility(View.VISIBLE);
		}
	}

	public void stopLoadingStatus() {
		if (mLoadingView != null
				&& mLoadingView.getVisibility() != View.GONE) {
			mLoadingView.setVisibility(View.GONE);
		}
	}

	/**
	 * One dialog is reused with a new message; a failure while showing is caught and printed so
	 * the caller carries on.
	 */
	protected void ShowProgressDialog(String msg) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setMessage(msg);
		try {
			progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 截长图
	 * 
	 * @param v
	 * @return
	 */
	public Bitmap shotScreenAndJoint(View v) {
		// Enables the drawing cache if needed, then places the view's cached bitmap above the
		// bundled img_score_share image, both scaled to 640 wide.
		if (!v.isDrawingCacheEnabled()) {
			v.setDrawingCacheEnabled(true);
		}
		Bitmap topBmp = v.getDrawingCache();
		Bitmap bottomBmp = BitmapFactory.decodeResource(getResources(),
				R.drawable.img_score_share);
		return joinBitmaps(resizeBitmap(topBmp), resizeBitmap(bottomBmp));
	}

	public Bitmap shotScreen(View v) {
		if (!v.isDrawingCacheEnabled()) {
			v.setDrawingCacheEnabled(true);
		}
		return v.getDrawingCache();
	}

	@Override
	public void onClick(View v) {
		handleOnChildViewClick(v);
	}

	/**
	 * 处理点击事件 
	 * @param v
	 */
	protected void handleOnChildViewClick(View v) {}

	/** 初始化视图，由子类实现 */
	protected void initView() {}

	/**
	 * 获取根据Id获取View，有另外一个重载方法，会同时设置父OnClickListener
	 * 
	 * @param id
	 * @return
	 */
	protected <T extends View> T getViewById(int id) {
		// Unchecked cast: the caller's target type decides T, so a mismatch surfaces as a
		// ClassCastException where the result is assigned.
		return (T) findViewById(id);
	}

	/**
	 * 获取根据Id获取View，且设置父OnClickListener
	 * 
	 * @param id
	 * @return
	 */
	protected <T extends View> T getViewByIdToClick(int id) {
		// The id must exist in the current layout, because the found view gets this activity as
		// click listener, which routes clicks to handleOnChildViewClick.
		T t = (T) findViewById(id);
		t.setOnClickListener(this);
		return t;
	}

	/**
	 * 获取根据Id获取View，是否设置父OnClickListener
	 * 
	 * @param id
	 * @return
	 */
	protected <T extends View> T getViewById(int id, boolean isSetOnClick) {
		T t = (T) findViewById(id);
		if (isSetOnClick) {
			t.setOnClickListener(this);
		}
		return t;
	}

	/**
	 * 打开一个activity
	 * 
	 * @param clazz
	 */
	protected void openActivity(Class<?> clazz) {
		openActivity(clazz, null);
	}

	/**
	 * 打开一个activity 可以带参数
	 * 
	 * @param clazz
	 * @param extras
	 */
	protected void openActivity(Class<?> clazz, Bundle extras) {
		Intent intent = new Intent(this, clazz);
		if (extras != null) {
			intent.putExtras(extras);
		}
		// Every launch uses request code 10000; results come back to onActivityResult, which
		// BaseFragmentActiviy forwards to all fragments.
		startActivityForResult(intent, 10000);
	}

	protected void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	protected void showToast(int resid) {
		Toast.makeText(this, resid, Toast.LENGTH_SHORT).show();
	}

	protected void showLongToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	protected void showLongToast(int resid) {
		Toast.makeText(this, resid, Toast.LENGTH_LONG).show();
	}

	public void onBack(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with removeActivity in onDestroy.
		AppManager.getAppManager().addActivity(this);
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps the dialog from outliving its window.
		dismissProgressDialog();
		AppManager.getAppManager().removeActivity(this);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {

	}

	/**
	 * 保存用户信息到shareperferens
	 * 
	 * @param userJson
	 *            用户信息json
	 */
	protected void saveUserInfo(String userJson) {
		SharedPreferences shared = getSharedPreferences(USER_ACCOUNT_PREF,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shared.edit();
		editor.putString(KEY_USER, userJson);
		// commit writes synchronously, so the JSON is stored before the shared UserAccount
		// instance's clean() runs.
		editor.commit();
		UserAccount.getInstance().clean();
	}

	/**
	 * 判断网络是否连接
	 * 
	 */
	protected boolean isNetworkConnected() {
		// 注意需要 权限:android.permission.ACCESS_NETWORK_STATE
		ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// A network that is still connecting counts as connected.
		if (info != null && info.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/** 获取 edittext内容 */
	public String getEtContent(int id) {
		EditText et = getViewById(id);
		// Returns null when no view has the id, unlike the EditText overload, which needs a
		// non-null argument.
		String value = null;
		if (et != null) {
			value = et.getText().toString();
		}
		return value;
	}

	/** 获取 edittext内容 */
	public String getEtContent(EditText et) {
		return et.getText().toString();
	}

	/**
	 * 刷新已登录用户的信息
	 * 
	 * @param listener
	 *            获取完成时的回调
	 */
	public void getUserInfo(GetUserListener listener) {
		// The uncached GET to URL_REFRESH is sent only when a user is held; otherwise the listener
		// is never called.
		if (UserAccount.getInstance().getUser() != null) {
			BkzRequestParams params = new BkzRequestParams();
			HttpUtil httpUtil = new HttpUtil();
			httpUtil.cacheInMemory(false);
			httpUtil.cacheOnDisc(false);
			httpUtil.send(HttpMethod.GET, AppConfig.URL_REFRESH, params,
					new UserInfoLoadListener(this, listener));
		}
	}

	/** 设置标题栏文字 */
	protected void setActivityTitle(int resid) {
		// Layouts without tv_activityTitle are skipped silently.
		TextView tvTitle = getViewById(R.id.tv_activityTitle);
		if (tvTitle != null) {
			tvTitle.setText(resid);
		}
	}

	/** 设置标题栏文字 */
	protected void setActivityTitle(String title) {
		TextView tvTitle = getViewById(R.id.tv_activityTitle);
		if (tvTitle != null) {
			tvTitle.setText(title);
		}
	}

	/**
	 * 友盟事件
	 * 
	 * @param id
	 */
	protected void umengEvent(String id) {
		// Events are sent only when AppConfig.DEBUG is false.
		if (!AppConfig.DEBUG)
			MobclickAgent.onEvent(this, id);
	}
}
