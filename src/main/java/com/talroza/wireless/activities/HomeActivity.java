/*
 * Main screen that hosts five tab fragments in one container and runs start-up chores. onCreate
 * either restarts itself when restored from saved state, or registers with AppManager, stores the
 * user's category, syncs login cookies, builds the tabs through initView and queues seven delayed
 * messages on a HomeMessageHandler. Tab clicks pass through onClick to selectTab, which hides four
 * fragments and shows one. The update dialog sets isShowPopop, which the category load, theme
 * alarm and update check read so they do not run while a popup is up. finish, onDestroy and the
 * receiver undo what onCreate set up.
 */
package com.talroza.wireless.activities;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.adapters.ViewHolder;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.application.AppManager;
import com.talroza.wireless.beans.ApkUpdateInfo;
import com.talroza.wireless.beans.User;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.fragments.BaseFragment;
import com.talroza.wireless.fragments.ClassScheduleNewFragment;
import com.talroza.wireless.fragments.CourseHomePageFragment;
import com.talroza.wireless.fragments.CourseHomeworkFragmentNew;
import com.talroza.wireless.fragments.MyselfFragmentNew;
import com.talroza.wireless.fragments.StudyPlanFragment;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.utils.PreferenceUtils;
import com.talroza.wireless.utils.TDevice;
import com.talroza.wireless.utils.UserAccount;
import com.talroza.wireless.views.AffirmDialog;
import com.easemob.chat.EMChatManager;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.message.PushAgent;

import java.io.File;
import java.util.Calendar;
import java.util.List;

public class HomeActivity extends BaseActivity{

	private View homeworkTab;//作业tab
	private View myselfTab;//我的tab
	private View homeTab;//课程tab
	private View scheduleTab;//课程表
	private View studyPlanTab;//学习计划
	private View notifyPointView;//消息红点
	private BaseFragment homeworkFragment;//作业业面
	private BaseFragment homePageFragment;//课程首页
	BaseFragment studyPlanFragment;
	private BaseFragment myselfFragment;//我的页面
	private BaseFragment scheduleFragment;//课表页面
	private HomeActivity$ReceiveBroadCast receiver;//消息通知
	String examTestId;
	String url;
	String examTestUrlAfter;
	String examTestQuestions;
	private AffirmDialog affirmDialog;
	private long lastBackPressTime;
	PushAgent pushAgent;

	private Dialog updateDialog;
	private CheckBox ignoreUpdateCheckBox;
	private String versionName;
	private String apkUrl;

	/**
	 * Set to true by showUpdateDialog; loadCategories in onCreate, scheduleThemeAlarm and
	 * checkApkUpdate all skip their work while it is true.
	 */
	public boolean isShowPopop = false; //是否有弹出框在显示

	/**
	 * Every message code posted to this handler in onCreate must also be removed in finish, or it
	 * can still arrive after the activity is gone.
	 */
	private Handler handler = new HomeMessageHandler(this);

	private void runStartupTasks(){
		new VitamioInitTask(this).execute();
	}

	/**
	 * Writes the user's token and id as two cookies for the site's domain so pages opened in a
	 * WebView are logged in; sync pushes them to storage, and any failure is only printed, leaving
	 * the user without cookies.
	 */
	private void syncCookies(Context context, User user) {
		try {
			CookieSyncManager.createInstance(context);
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			cookieManager.setCookie(".learning.example", "bkz_token="+user.getToken()+";domain=.learning.example;path=/");
			cookieManager.setCookie(".learning.example", "bkz_user_id="+user.getId()+";domain=.learning.example;path=/");
			CookieSyncManager.getInstance().sync();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 切换tab
	 * @param tabView
	 */
	private void selectTab(View tabView){
		// All five tabs are cleared first so exactly one ends up selected; an unknown id leaves
		// every tab cleared and the fragments unchanged.
		homeTab.setSelected(false);
		homeworkTab.setSelected(false);
		studyPlanTab.setSelected(false);
		myselfTab.setSelected(false);
		scheduleTab.setSelected(false);
		switch(tabView.getId()){
			case R.id.studyplan_home:
				// One transaction hides the other four fragments and shows the chosen one;
				// commitAllowingStateLoss keeps a tab switch after state has been saved from
				// throwing.
				getSupportFragmentManager().beginTransaction().hide(homeworkFragment).hide(myselfFragment).hide(homePageFragment).hide(scheduleFragment).show(studyPlanFragment).commitAllowingStateLoss();
				studyPlanTab.setSelected(true);
				break;
			case R.id.img_home:
				getSupportFragmentManager().beginTransaction().hide(homeworkFragment).hide(studyPlanFragment).hide(myselfFragment).hide(scheduleFragment).show(homePageFragment).commitAllowingStateLoss();
				homeTab.setSelected(true);
				break;
			case  R.id.tab_classschedule:
				getSupportFragmentManager().beginTransaction().hide(homeworkFragment).hide(studyPlanFragment).hide(myselfFragment).hide(homePageFragment).show(scheduleFragment).commitAllowingStateLoss();
				scheduleTab.setSelected(true);
				break;
			case R.id.img_homework:
				getSupportFragmentManager().beginTransaction().hide(homePageFragment).hide(studyPlanFragment).hide(myselfFragment).hide(scheduleFragment).show(homeworkFragment).commitAllowingStateLoss();
				homeworkTab.setSelected(true);
				break;
			case R.id.tab_mine:
				getSupportFragmentManager().beginTransaction().hide(homeworkFragment).hide(studyPlanFragment).hide(homePageFragment).hide(scheduleFragment).show(myselfFragment).commitAllowingStateLoss();
				myselfTab.setSelected(true);
				break;
		}
	}

	private void showUpdateDialog(String version, String size, String changelog){
		// The dialog is built once and then reused, so the version, size and changelog texts come
		// from the first call; later calls only show it again.
		if(updateDialog == null){
			updateDialog = new Dialog(this, R.style.MyDialog2);
			View contentView = View.inflate(this, R.layout.dialog_update_promptnew, null);
			TextView versionView = ViewHolder.get(contentView, R.id.version);
			TextView sizeView = ViewHolder.get(contentView, R.id.size);
			TextView changeLogView = ViewHolder.get(contentView, R.id.changelog);
			ignoreUpdateCheckBox = ViewHolder.get(contentView, R.id.check_no_prompt);

			Button yesButton = ViewHolder.get(contentView, R.id.action2);
			Button noButton = ViewHolder.get(contentView, R.id.action1);
			versionView.setText("最新版本："+version);
			sizeView.setText("新版本大小："+size);
			changeLogView.setText(changelog);
			// Both buttons route to this activity's onClick, where action2 starts the download and
			// action1 only closes the dialog.
			yesButton.setOnClickListener(this);
			noButton.setOnClickListener(this);
			updateDialog.setContentView(contentView);
			updateDialog.setCanceledOnTouchOutside(false);
			// The dialog is screen width minus 40 dp wide, for example 1080 px minus 120 px on a
			// 3x screen, and as tall as its content.
			updateDialog.getWindow().setLayout(TDevice.getScreenWidth() - TDevice.dpToPixel(40), WindowManager.LayoutParams.WRAP_CONTENT);
		}
		updateDialog.show();
		isShowPopop = true;
	}

	/**
	 * The flag only travels to HomeDataListener: getSystemMsg passes true and onCreate passes
	 * false.
	 */
	private void loadCategories(final boolean isGetBooks){
		String url = AppConfig.URL_GET_CATEGORYS;
		HttpUtil httpUtil = new HttpUtil();
		httpUtil.send(HttpRequest.HttpMethod.GET, url, new HomeDataListener(this,isGetBooks));
	}

	final void changeCategory(){
		ShowProgressDialog("正在设置学习科目...");
		umengEvent("a_70");
		String url = AppConfig.URL_CATEGORY_CHANGE;
		BkzRequestParams params = new BkzRequestParams();
		params.addQueryStringParameter("id", "9");
		HttpUtil util = new HttpUtil();
		// Both caches are off so the category switch is always sent to the server instead of
		// answered from a stored response.
		util.cacheInMemory(false);
		util.cacheOnDisc(false);
		util.send(HttpRequest.HttpMethod.GET, url, params, new DefaultCategoryListener(this));
	}

	final void showTestPrompt(){
		// Built once; both buttons call back into onClick, where btn_left only dismisses it and
		// btn_right also opens the test page.
		if(null == affirmDialog){
			affirmDialog = new AffirmDialog(this, "做个基础测试\n让备备更加了解你", "跳过", "我要测试");
			affirmDialog.setLeftBtnListener(HomeActivity.this);
			affirmDialog.setRightBtnListener(HomeActivity.this);
		}
		affirmDialog.show();
	}

	final void registerPush(){

		//注册并开启推送服务
		pushAgent = PushAgent.getInstance(this);
		// Registration and enabling are separate calls, each reporting back through its own
		// callback object that holds this activity.
		pushAgent.register(new HomeRegisterCallback(this));

		pushAgent.enable(new HomeEnableCallback(this));
	}

	final void reportAppOpen(){
		String url = AppConfig.URL_APP_OPEN;
		HttpUtil httpUtil = new HttpUtil();
		httpUtil.send(HttpRequest.HttpMethod.GET, url, new HomeEmptyListener(this));
	}

	final void scheduleThemeAlarm(){
		boolean isPrompt = PersistentUtil.getGlobalValue("isPromptChangeTheme", false);
		// The alarm is set only if the user was never prompted about the theme, the night theme is
		// off and no popup is showing.
		if (!isPrompt && !ThemeManager.getInstance().isNightTheme() && !isShowPopop) {
			Intent intent = new Intent(HomeActivity.this, AlarmReceiver.class);
			// Request code 0 and this exact intent must match the PendingIntent built in onDestroy
			// so that onDestroy cancels this alarm.
			PendingIntent pi = PendingIntent.getBroadcast(HomeActivity.this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
			AlarmManager am = (AlarmManager) this.getSystemService(ALARM_SERVICE);

			Calendar calendar = Calendar.getInstance();
			// Targets 21:01:10 today and repeats every 15 minutes (1000 * 60 * 15 = 900000 ms); if
			// that time has already passed, AlarmManager fires the first broadcast right away.
			calendar.set(Calendar.HOUR_OF_DAY, 21);
			calendar.set(Calendar.MINUTE, 1);
			calendar.set(Calendar.SECOND, 10);
			calendar.set(Calendar.MILLISECOND, 0);
			am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 1000 * 60 * 15, pi);
		}
	}
    final void checkApkUpdate(){
        String apkVersion = PersistentUtil.getGlobalValue("apkVersion");
        // Runs only when update info has been stored as JSON under apkVersion, the app is in the
        // foreground and no popup is showing.
        if(!StringUtils.isEmpty(apkVersion) && TDevice.isAppOnForeground() && !isShowPopop){

            ApkUpdateInfo info = JSON.parseObject(apkVersion, ApkUpdateInfo.class);
            // A version number of 0 is treated like missing data and shows nothing.
            if(info == null || info.getVersionNo() == 0){
                return;
            }
            int versionNo = info.getVersionNo();
            versionName = info.getVersion();
            String size = info.getVersionSize();
            String desc = "";
            if(!StringUtils.isEmpty(info.getDescriptionStr())){

                desc = info.getDescriptionStr();
            }else{

                // Without a ready-made description string, the list is numbered and joined by
                // newlines, so ["A", "B"] becomes "1. A\n2. B" with no trailing newline; a null
                // list leaves desc empty.
                List<String> descList = info.getDescriptions();
                for(int i = 0; descList != null && i < descList.size(); i++){

                    desc += (i+1) + ". ";
                    desc+=descList.get(i);
                    if(!(i == descList.size() - 1)){

                        desc+="\n";
                    }
                }
            }
            // Saved in a field because the download starts later from the dialog's button, not
            // from this method.
            apkUrl = info.getApkUrl();
            // The dialog appears only for a newer version code, and only when the user has not
            // ticked "don't prompt" for this version name, because the ignore flag is stored per
            // version name.
            if(versionNo > TDevice.getVersionCode() && !PreferenceUtils.getPrefBoolean(HomeActivity.this, "pref_ignore_update"+versionName, false)){//进行版本更新

                showUpdateDialog(versionName, size, desc);
            }
        }
    }
	NotificationManager notificationManager;
	Notification notification;
	RemoteViews remoteViews;

	private void downloadApk(){
		// The progress notification is shown before the download starts, so it exists as soon as
		// the callback reports progress.
		showDownloadNotification();
		File apkFile = new File(AppConfig.PATH_TEMP_APK);
		// A leftover file at the temporary path is removed first so the new download does not mix
		// with an older one.
		if(apkFile.exists()){
			apkFile.delete();
		}
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.download(apkUrl, AppConfig.PATH_TEMP_APK, true, true, new ApkDownloadCallback(this));
	}

	private void showDownloadNotification(){
		notificationManager= (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notification = new Notification();
		// FLAG_NO_CLEAR stops the user from clearing this notification while the download runs.
		notification.flags = Notification.FLAG_NO_CLEAR;
		notification.icon = R.drawable.ic_launcher;
		remoteViews = new RemoteViews(getPackageName(),R.layout.notification_update);
        // Progress runs from 0 to 100 and starts as a fixed bar at 0%.
        remoteViews.setProgressBar(R.id.pb_down_apk, 100, 0, false);
        remoteViews.setTextViewText(R.id.tv_down_percent, "0%");
        notification.contentView = remoteViews;
        // The layout's resource id doubles as the notification id, so notifying again with that id
        // replaces this notification instead of adding another.
        notificationManager.notify(R.layout.notification_update, notification);
    }

    @Override
    public void finish() {
        // Drops the seven delayed start-up messages queued in onCreate, so none of them reaches an
        // activity that is finishing.
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        handler.removeMessages(4);
        handler.removeMessages(5);
        handler.removeMessages(6);
        handler.removeMessages(7);
        super.finish();
    }

	public void getSystemMsg(){
		loadCategories(true);
	}

	/**
	 * 显示消息提示小红点
	 */
	public void showNotifyPoint(){
		// The red dot follows the chat library's unread count: visible for any count above zero,
		// gone otherwise.
		if(EMChatManager.getInstance().getUnreadMsgsCount() > 0){

			notifyPointView.setVisibility(View.VISIBLE);
		}else{

			notifyPointView.setVisibility(View.GONE);
		}
	}

	protected void gotoPage() {
		// An optional uri extra lets the launching intent jump straight on to another page once
		// the home screen is built.
		String uri = getIntent().getStringExtra("uri");
		if (!TextUtils.isEmpty(uri)) {
			AppManager.getAppManager().gotoActivity(this, uri);
		}
	}

	/* (non-Javadoc)
	 * @see com.talroza.wireless.activities.BaseActivity#initView()
	 */
	@Override
	protected void initView() {
		super.initView();
		homeTab = getViewById(R.id.img_home);
		homeworkTab = getViewById(R.id.img_homework);
		studyPlanTab = getViewById(R.id.studyplan_home);
		myselfTab = getViewById(R.id.tab_mine);
		homeworkTab.setOnClickListener(this);
		studyPlanTab.setOnClickListener(this);
		myselfTab.setOnClickListener(this);
		homeTab.setOnClickListener(this);
		// The schedule tab is looked up after the others but is wired the same way; all five tabs
		// share this activity's onClick.
		scheduleTab = getViewById(R.id.tab_classschedule);
		scheduleTab.setOnClickListener(this);
		notifyPointView = getViewById(R.id.notify_point_view);
		homeworkFragment = new CourseHomeworkFragmentNew();
		studyPlanFragment = new StudyPlanFragment();
		myselfFragment = new MyselfFragmentNew();
		homePageFragment = new CourseHomePageFragment();
		scheduleFragment = new ClassScheduleNewFragment();
		// All five fragments live in the same container and are added in one transaction, so
		// selectTab only has to hide and show, never add or replace.
		getSupportFragmentManager().beginTransaction().add(R.id.home_content, homeworkFragment).add(R.id.home_content, homePageFragment).add(R.id.home_content, scheduleFragment).add(R.id.home_content, studyPlanFragment).add(R.id.home_content, myselfFragment).commit();
		receiver = new HomeActivity$ReceiveBroadCast(this);
		IntentFilter intentFilter = new IntentFilter();
		// All three broadcast actions lead to the same showNotifyPoint refresh through the
		// receiver.
		intentFilter.addAction("com.talroza.ielts.postreplyed");
		intentFilter.addAction("com.talroza.ielts.system_message_unread");
		intentFilter.addAction("com.talroza.ielts.notifyworkcount");
		registerReceiver(receiver, intentFilter);
		// Simulated click goes through onClick and selectTab, so start-up opens the study-plan tab
		// and logs its click event like a real tap.
		studyPlanTab.performClick();
		// Runs last, after the tabs and receiver are ready, since it may open another activity on
		// top.
		gotoPage();
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
			case R.id.img_homework:
				umengEvent("a_12");
				selectTab(v);
				break;
			case R.id.studyplan_home:
				umengEvent("a_14");
				selectTab(v);
				break;
			// After logging its event, this case falls through into the schedule tab's case, which
			// shares the same selectTab call; the schedule tab itself logs no event.
			case R.id.img_home:
				umengEvent("a_13");
				//继续切换tab
			case R.id.tab_classschedule:
				selectTab(v);
				break;
			case R.id.tab_mine:
				umengEvent("a_16");
				selectTab(v);
				break;
			// Right button of the test prompt: forwards whatever url and exam fields hold at click
			// time, possibly null, to a WebViewActivity that is told this is not homework.
			case R.id.btn_right:
				if(null != affirmDialog){
					affirmDialog.dismiss();
				}
				Bundle bundle = new Bundle();
				bundle.putString("URL", url);
				bundle.putString("examTestId", examTestId);
				bundle.putString("examTestUrlAfter", examTestUrlAfter);
				bundle.putString("examTestQuestions", examTestQuestions);
				bundle.putBoolean("isHomework", false);
				openActivity(WebViewActivity.class, bundle);
				break;
			case R.id.btn_left:
				if(null != affirmDialog){
					affirmDialog.dismiss();
				}
				break;

			// Starting the download falls through into action1's case, so the dialog closes and
			// the "don't prompt" choice is stored on both buttons.
			case R.id.action2:
				downloadApk();
				//开始下载后同样关闭更新对话框
			case R.id.action1:
				if(updateDialog != null && updateDialog.isShowing()){

					// The ignore flag is keyed by version name, so ticking it hides prompts for
					// this version only.
					if(ignoreUpdateCheckBox.isChecked()){

						PreferenceUtils.setPrefBoolean(this, "pref_ignore_update"+versionName, true);
					}
					updateDialog.dismiss();
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		// A restored instance is not rebuilt: it finishes and starts a fresh HomeActivity,
		// returning before initView, so fragments are never re-added on top of restored ones.
		if(null != savedInstanceState){
			finish();
			Intent intent = new Intent(this, HomeActivity.class);
			startActivity(intent);
			return;
		}else{
			AppManager.getAppManager().addActivity(this);
			// Finishing the login-flow screens leaves this activity as the root once the user is
			// in.
			AppManager.getAppManager().finishActivity(UnLoginActivity.class);
			AppManager.getAppManager().finishActivity(LoginActivity.class);
			AppManager.getAppManager().finishActivity(RegisterOrResetActivity.class);
			User user = UserAccount.getInstance().getUser();
			PersistentUtil.setGlobalValue("SHAREDPREF_CATEGORY_ID", user.getCurrentCategoryId());
			// Concatenating with "" stores the label as text; a null label becomes the string
			// "null".
			PersistentUtil.setGlobalValue("SHAREDPREF_CATEGORY_LABEL", user.getCurrentCategoryLabel() + "");
			syncCookies(this, user);

			initView();

			if(!isShowPopop){
				loadCategories(false);
			}

			// Seven message codes are queued at staggered delays, from 10 ms for code 6 up to
			// three minutes for code 5; finish removes the same codes.
			handler.sendEmptyMessageDelayed(1, 5 * 1000);
			handler.sendEmptyMessageDelayed(2, 8 * 1000);
			handler.sendEmptyMessageDelayed(3, 20 * 1000);
			handler.sendEmptyMessageDelayed(4, 15 * 1000);
			handler.sendEmptyMessageDelayed(5, 3 * 60 * 1000);
			handler.sendEmptyMessageDelayed(6, 10);
			handler.sendEmptyMessageDelayed(7, 5 * 1000);
			runStartupTasks();

		}
	}

	@Override
	public void onBackPressed() {
		// Exiting needs two presses within 2000 ms: a press at 10000 ms shows the toast and
		// records the time, and a second at 11500 ms (1500 ms later) exits; because
		// lastBackPressTime starts at 0, the first press always only shows the toast.
		if(System.currentTimeMillis() - lastBackPressTime > 2000){
			Toast.makeText(this, "请再按一次返回退出", Toast.LENGTH_SHORT).show();
			lastBackPressTime = System.currentTimeMillis();
		}else{
			super.onBackPressed();
		}
	}

	protected void installApk(File file){
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		// The file URI together with the package-archive MIME type hands the downloaded file to
		// the system installer.
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The receiver is registered in initView, which does not run for a restored instance, so
		// the null check covers that path.
		if(null != receiver){
			unregisterReceiver(receiver);
		}
		// Rebuilds the same broadcast intent and request code as scheduleThemeAlarm so the
		// repeating theme alarm stops with this activity.
		Intent intent = new Intent(this, AlarmReceiver.class);
		PendingIntent pi = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		am.cancel(pi);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Recomputes the red dot on every return to this screen, since messages may have been read
		// elsewhere.
		showNotifyPoint();
	}
}
