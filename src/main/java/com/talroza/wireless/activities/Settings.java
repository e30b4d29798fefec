/*
 * Runs the settings screen: the auto-audio and night-theme switches, update check and APK
 * download, cache clearing, and offline downloads of past-exam content and word audio. The exam
 * download is a small state machine in downloadState (0, then DOWNLOADING, DOWNLOADSTOP or
 * DOWNLOADCOMPLETE), advanced by toggleZhentiDownload. Starting it calls loadRealExamList, whose
 * result parseRealExamList flattens into realExamList before detail loading begins at index 0.
 * Network results come back through listener and Handler objects built with this activity, so
 * fields such as downloadState, realExamIndex and the HttpHandlers are shared with them. Leaving
 * goes through exitSettings, and onDestroy cancels the stored download tasks.
 */
package com.talroza.wireless.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talroza.huanxin.ChatActivity;
import com.talroza.wireless.R;
import com.talroza.wireless.adapters.ViewHolder;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.ApkUpdateInfo;
import com.talroza.wireless.beans.RealExamGroupInfo;
import com.talroza.wireless.beans.RealExamListData;
import com.talroza.wireless.beans.User;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.LogUtil;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.utils.ReadWordUtil;
import com.talroza.wireless.utils.ShareDialog;
import com.talroza.wireless.utils.TDevice;
import com.talroza.wireless.utils.UserAccount;
import com.talroza.wireless.views.togglebutton.ToggleButton;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 类描述：系统设置页面
 * 
 */
public class Settings extends BaseActivity implements ToggleButton.OnToggleChanged,ThemeManager.OnThemeChangeListener{

	/** 当前分类id不是4 */
	boolean isCategoryNotFour = false;
	/** 真题音频下载状态:未开始下载（默认值） */
	public int downloadState = 0;
	/** 真题音频正在下载中 */
	public static final int DOWNLOADING = 1;
	/** 真题音频下载完成 */
	public static final int DOWNLOADCOMPLETE = 2;
	/** 真题音频暂停下载 */
	public static final int DOWNLOADSTOP = 3;
	/** 真题下载列表 */
	List<RealExamListData> realExamList = new ArrayList<RealExamListData>();

	/** 自动下载音频开关 */
	private ToggleButton autoDownloadToggle;
	/** 夜间模式开关 */
	private ToggleButton nightThemeToggle;
	/** 真题的状态文字 */
	TextView zhentiStatusText;
	/** 单词音频的状态文字 */
	TextView wordAudioStatusText;
	/** 真题下载进度条 */
	ProgressBar zhentiProgressBar;
	/** 单词音频下载进度条 */
	ProgressBar wordAudioProgressBar;
	/** 打开重置页面的入口，已绑定手机时隐藏 */
	private View cacheRowOne;
	/** 已绑定手机时与上一项一起隐藏 */
	private View cacheRowTwo;

	/** 版本更新相关信息 */
	private String apkDownloadUrl, latestVersion;
	/** 版本更新对话框 */
	private Dialog updateDialog;
	/** 下载进度条提示 */
	RemoteViews notificationView;
	/** 下载进度条通知 */
	Notification notification;
	/**
	 * Posts the APK progress notification; showDownloadNotification sets it.
	 */
	NotificationManager notificationManager;
	/** 进度条对话框 */
	ProgressDialog loadingDialog;
	List<String> stringList;
	ProgressDialog progressDialogL;
	ProgressDialog progressDialogM;
	int downloadProgress;
	int downloadTotal;
	/** 真题音频下载任务 */
	HttpHandler<File> audioDownloadHandler;
	/** 真题详情下载任务 */
	HttpHandler<String> detailHandler;
	/** 单词音频下载任务 */
	HttpHandler<File> wordAudioHandler;
	/** 真题列表的总数 */
	int realExamTotal;
	/** 当前下载的进度 */
	int realExamIndex;

	Handler realExamHandler = new ZhentiDownloadHandler(this);
	/** 下载单个音频文件时使用的handler */
	Handler audioPlayHandler = new AudioDownloadHandler(this);

	/** 为true时停止清除缓存 */
	boolean skipCacheCleanup = false;

	/** 是否可以清除缓存 */
	boolean cacheCleanable = true;

	/** 用于清除缓存的handler */
	Handler cleanupHandler = new ClearCacheHandler(this);

	/** APK是否正在下载 */
	boolean isApkDownloading = false;
	/**
	 * downloadApk checks this to reuse a finished temp APK instead of downloading again.
	 */
	boolean isApkDownloaded = false;
	/**
	 * Flipped by toggleWordAudioDownload, so the same row both starts and pauses the word-audio
	 * download.
	 */
	boolean isWordAudioDownloading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903107);
		ThemeManager.getInstance().apply(this);
		// Resets the shared counter that exitSettings checks, so the evaluate prompt depends only
		// on what is counted after this screen opens.
		AppConfig.SETTING_DOWNLOAD_COUNT = 0;
		initView();
	}

	@Override
	protected void initView() {
		super.initView();
		setActivityTitle("系统设置");

		autoDownloadToggle = (ToggleButton) getViewById(R.id.tb_autodown_audio);
		// With no stored value, auto download counts as on.
		boolean bAutoDownload = PersistentUtil.getGlobalValue("SP_IS_AUTO_DOWN_AUDIO",true);
		if (bAutoDownload) {
			autoDownloadToggle.setToggleOn(false);
		}
		autoDownloadToggle.setOnToggleChanged(this);
		getViewById(R.id.lyt_my_app, true);// 分享

		getViewById(R.id.ll_hotActivity, true);// 活动页面
		getViewById(R.id.ll_down_realexam, true);// 真题下载
		getViewById(R.id.ll_down_wordAudio, true);// 单词音频下载

		cacheRowOne = getViewById(R.id.lyt_bind_phone, true);
		cacheRowTwo = getViewById(R.id.line_bind_phone);

		zhentiStatusText = (TextView) getViewById(R.id.tv_progress);
		wordAudioStatusText = (TextView) getViewById(R.id.tv_progress_wordAudio);

		zhentiProgressBar = (ProgressBar) getViewById(R.id.progress_down_audio);
		wordAudioProgressBar = (ProgressBar) getViewById(R.id.progress_down_wordAudio);
		// Only the exam bar gets a maximum of 100 here.
		zhentiProgressBar.setMax(100);

		// 夜间模式
		nightThemeToggle = (ToggleButton) getViewById(R.id.tb_change_skin);
		if(ThemeManager.getInstance().isNightTheme()){
			nightThemeToggle.setToggleOn(false);
		}
		nightThemeToggle.setOnToggleChanged(new ThemeToggleListener(this));
		ThemeManager.getInstance().setOnThemeChangeListener(this);

		User user = UserAccount.getInstance().getUser();
		// 判断用户是否下载了真题
		boolean bIsZhentiDownloaded = PersistentUtil.getGlobalValue("zhenti_"
				+ user.getCurrentCategoryId(), false);
		if (bIsZhentiDownloaded) {
			zhentiStatusText.setText("已下载");
		}

		// 用户已绑定手机
		if(!StringUtils.isEmpty(user.getMobile())){
			cacheRowOne.setVisibility(View.GONE);
			cacheRowTwo.setVisibility(View.GONE);
		}
		
		ImageView tvNewFlag = (ImageView) getViewById(R.id.iv_version_new);
		// Cached update info is JSON stored under "apkVersion"; the new-version mark shows only
		// when its versionNo is above the installed version code. An empty value leaves the mark
		// as the layout has it.
		String apkInfoJsonString = PersistentUtil.getGlobalValue("apkVersion");
		if(!StringUtils.isEmpty(apkInfoJsonString)){
			ApkUpdateInfo apkInfo = JSON.parseObject(apkInfoJsonString, ApkUpdateInfo.class);
			if(apkInfo!=null){
				if(apkInfo.getVersionNo()>TDevice.getVersionCode()){
					tvNewFlag.setVisibility(View.VISIBLE);
				}else{
					tvNewFlag.setVisibility(View.GONE);
				}
			}
		}

	}

	private void exitSettings() {
		// If anything was counted, the evaluation screen opens with type 4 instead of finishing,
		// for both the toolbar back and the system back.
		if (AppConfig.SETTING_DOWNLOAD_COUNT > 0) {
			Bundle args = new Bundle();
			args.putInt("type", 4);
			openActivity(EvaluateAppActivity.class, args);
		} else {
			this.finish();
		}
	}

	@Override
	public void OnThemeChanged(boolean bNightTheme) {
		nightThemeToggle.setToggleOn(false);
	}

	@Override
	public void onBack(View btn_Back) {
		exitSettings();
	}

	@Override
	public void onBackPressed() {
		exitSettings();
	}

	/**
	 * 版本更新
	 */
	public void check_update(View view) {
		// Blocks a second update check while an APK download runs.
		if (isApkDownloading) {
			showToast("正在下载中，请稍候");
		} else {
			umengEvent("a_95");
			checkUpdate();
		}
	}

	/**
	 * 联系我们
	 */
	public void contact_us(View view) {
		openActivity(AboutActivity.class);
	}

	/**
	 * 清除缓存
	 */
	public void clean_cache(View view) {
		umengEvent("a_96");
		// Drops the static ReadWordUtil instance before cache files can be deleted.
		ReadWordUtil.mReadWordUtil = null;
		showClearCacheDialog();
	}

	/**
	 * 给个好评
	 */
	public void evaluate(View view) {
		umengEvent("a_94");
		Uri uri = Uri.parse("market://details?id=com.talroza.ielts");
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Checking first avoids ActivityNotFoundException when no store app can open market URIs.
		if (isIntentAvailable(this, goToMarket)) {
			startActivity(goToMarket);
		} else {
			showToast("对不起，您还未安装任何应用市场呢");
		}
	}

	/**
	 * 意见反馈
	 */
	public void feedback(View view) {
		umengEvent("a_93");
		User user = UserAccount.getInstance().getUser();
		User kefuuser = user.getKefu();
		// With no support user set, the tap does nothing.
		if (kefuuser != null) {
			Intent intent = new Intent(this, ChatActivity.class);
			intent.putExtra("huanxin", kefuuser);
			startActivity(intent);
		}
	}

	/**
	 * 判断是否存在于系统中
	 */
	public boolean isIntentAvailable(Context context, Intent intent) {
		final PackageManager packageManager = context.getPackageManager();
		List<ResolveInfo> list = packageManager
				.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		// MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, which are the
		// ones startActivity can launch.
		return list.size() > 0;
	}

	/**
	 * 退出登录
	 */
	public void rl_setting_group_4(View view) {
		umengEvent("a_97");
		UserAccount.getInstance().logout(this);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		// 单词音频下载
		case R.id.ll_down_wordAudio:
			if (!isNetworkConnected()) {
				showToast(R.string.toast_network_fail);
				return;
			}
			// Off Wi-Fi, word audio first asks for confirmation (flag false); on Wi-Fi it toggles
			// at once.
			if (TDevice.getNetworkType() != ConnectivityManager.TYPE_WIFI) {
				showMobileDataWarning(false);
			} else {
				toggleWordAudioDownload();
			}
			break;
		// 真题下载
		case R.id.ll_down_realexam:
			umengEvent("V416_202");
			if (!isNetworkConnected()) {
				showToast(R.string.toast_network_fail);
				return;
			}
			// The Wi-Fi check is left to toggleZhentiDownload, because pausing or the completed
			// state needs no warning.
			toggleZhentiDownload();
			break;
		case R.id.lyt_bind_phone: {
			umengEvent("a_45");
			Bundle args = new Bundle();
			args.putInt("type", 3);
			openActivity(RegisterOrResetActivity.class,args);
			break;
		}
		// 活动页面
		case R.id.ll_hotActivity: {
			umengEvent("a_89");
			Bundle args = new Bundle();
			args.putString("URL", AppConfig.URL_BASE + "webview/actions/index.html");
			openActivity(WebViewActivity.class, args);
			break;
		}
		// 更新对话框的确认按钮
		case R.id.btn_update:
			// Falls through to the cancel case on purpose, so the dialog is dismissed once the
			// download starts.
			downloadApk();
			// 开始下载后继续关闭对话框
		// 更新对话框的取消按钮
		case R.id.btn_cancel:
			if (updateDialog != null && updateDialog.isShowing()) {
				updateDialog.dismiss();
			}
			break;
		// 分享
		case R.id.lyt_my_app:
			umengEvent("a_47");
			ShareDialog dialog = new ShareDialog(Settings.this, getString(R.string.share_app_content));
			dialog.show();
			break;
		default:
			break;
		}
	}

	/**
	 * 切换真题下载状态
	 */
	private void toggleZhentiDownload() {
		User user = UserAccount.getInstance().getUser();
		// isCategoryNotFour is true for every category id except 4; it decides whether audio is
		// loaded and whether pausing is allowed.
		if ((user.getCurrentCategoryId()) == 4) {
			this.isCategoryNotFour = false;
		} else {
			this.isCategoryNotFour = true;
		}
		// With no category chosen, the chooser opens (dismissable) and no download starts.
		if (StringUtils.isEmpty(user.getCurrentCategoryLabel())) {
			Intent intent = new Intent(this, ChooseCategoryNew.class);
			intent.putExtra("candismiss", true);
			startActivity(intent);
		} else {
			if (downloadState == DOWNLOADING) {
				// For category 4, a tap while downloading does nothing, since only audio downloads
				// are paused here.
				if (this.isCategoryNotFour) {
					downloadState = DOWNLOADSTOP;
					if (audioDownloadHandler != null) {
						audioDownloadHandler.cancel();
					}
					zhentiStatusText.setText("暂停下载 ");
					// Removes queued DOWNLOADING messages so no further audio file is started
					// after the pause.
					audioPlayHandler.removeMessages(DOWNLOADING);
				}
			} else if (downloadState == DOWNLOADSTOP) {
				// 非wifi环境先提示流量消耗
				if (TDevice.getNetworkType() != ConnectivityManager.TYPE_WIFI) {
					showMobileDataWarning(true);
				} else {
					// Resuming just posts DOWNLOADING to audioPlayHandler, which continues from
					// the current state.
					downloadState = DOWNLOADING;
					audioPlayHandler.sendEmptyMessage(DOWNLOADING);
				}
			} else if (downloadState == DOWNLOADCOMPLETE) {
				showToast("已经下载完啦");
				zhentiStatusText.setText("下载完成 ");
			} else {
				// State 0 (never started): after the Wi-Fi check, loads the exam list and, unless
				// the category is 4, the audio URL list too.
				if (TDevice.getNetworkType() != ConnectivityManager.TYPE_WIFI) {
					showMobileDataWarning(true);
				} else {
					zhentiStatusText.setText("准备下载 ");
					loadRealExamList();
					if (this.isCategoryNotFour) {
						loadZhentiAudioList();
					}
				}
			}
		}
	}

	/**
	 * Expects a success flag plus "singles" and "structs" JSON array strings. Group values are
	 * appended first, then singles. Example: groups of 3 and 2 plus 4 singles give realExamTotal
	 * 9, realExamIndex 0, and a detail load for the first item. realExamList is appended to, never
	 * replaced. A missing key or bad JSON is printed and nothing loads.
	 */
	void parseRealExamList(String result) {
		if (!StringUtils.isEmpty(result)) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				boolean success = jsonObject.getBoolean("success");
				if (success) {
					String singles = jsonObject.getString("singles");
					String structs = jsonObject.getString("structs");
					List<RealExamListData> singlesList = JSON.parseArray(
							singles, RealExamListData.class);
					List<RealExamGroupInfo> listGroup = JSON.parseArray(
							structs, RealExamGroupInfo.class);
					if (listGroup != null && listGroup.size() > 0) {
						for (int i = 0; i < listGroup.size(); i++) {
							List<RealExamListData> value = listGroup.get(i)
									.getValue();
							if (value != null && value.size() > 0) {
								realExamList.addAll(value);
							}
						}
					}
					if (singlesList != null && singlesList.size() > 0) {
						realExamList.addAll(singlesList);
					}
					if (realExamList != null && realExamList.size() > 0) {
						realExamTotal = realExamList.size();
						realExamIndex = 0;
						loadRealExamDetail(realExamList.get(0).getId() + "");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 显示版本升级提示对话框
	 */
	private void showUpdateDialog(String version, String size, String description) {
		// The dialog is built once; later calls reshow it with the texts set on first creation.
		if (updateDialog == null) {
			updateDialog = new Dialog(this, R.style.myDialog);
			View contentView = View.inflate(this, 2130903247, null);
			TextView tvNewVersion = ViewHolder.get(contentView, R.id.tv_new_version_name);
			TextView tvNewVersionSize = ViewHolder.get(contentView,
					R.id.tv_new_version_size);
			TextView tvNewVersionDescription = ViewHolder.get(contentView,
					R.id.tv_new_version_content);

			CheckBox ckCheckStyle = ViewHolder.get(contentView, R.id.cb_ignore_new_version);
			ckCheckStyle.setVisibility(View.GONE);

			Button btnOK = ViewHolder.get(contentView, R.id.btn_update);
			Button btnCancel = ViewHolder.get(contentView, R.id.btn_cancel);
			tvNewVersion.setText("最新版本：" + version);
			tvNewVersionSize.setText("新版本大小：" + size);
			tvNewVersionDescription.setText(description);

			// Both buttons are routed to onClick, where btn_update and btn_cancel are handled.
			btnOK.setOnClickListener(this);
			btnCancel.setOnClickListener(this);

			updateDialog.setContentView(contentView);
			updateDialog.setCanceledOnTouchOutside(false);
			// Width is the screen width less 40dp; height wraps the content.
			updateDialog.getWindow().setLayout(
					TDevice.getScreenWidth() - TDevice.dpToPixel(40.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		updateDialog.show();
	}

	/**
	 * 显示非WIFI环境中使用移动网络的提示
	 * 
	 * @param isDownloadZhenti
	 *            (是否是真题下载)
	 */
	private void showMobileDataWarning(final boolean isDownloadZhenti) {
		// The positive listener gets isDownloadZhenti so it knows which download to start.
		AlertDialog dialog = new AlertDialog.Builder(this).setTitle("提示")
				.setMessage("您使用的是非wifi环境，下载离线包会耗费您的流量。确认下载吗？")
				.setPositiveButton("下载", new DownloadConfirmListener(this, isDownloadZhenti))
				.setNegativeButton("取消", new CancelDialogListener(this)).create();
		dialog.show();
	}

	/**
	 * 加载真题列表
	 */
	final void loadRealExamList() {
		// State becomes DOWNLOADING before the list arrives, so a tap during loading takes the
		// pause branch.
		downloadState = DOWNLOADING;
		HttpUtil httpUtil = new HttpUtil();
		BkzRequestParams params = new BkzRequestParams();
		params.addQueryStringParameter("id",
				UserAccount.getInstance().getUser().getCurrentCategoryId() + "");
		httpUtil.send(HttpRequest.HttpMethod.GET, AppConfig.URL_REALEXAM_LIST_NEW,
				params, new SettingsLoadListener(this));
	}

	/**
	 * 加载真题详情
	 */
	final void loadRealExamDetail(String testId) {
		HttpUtil httpUtil = new HttpUtil();
		BkzRequestParams params = new BkzRequestParams();
		params.addQueryStringParameter("id", testId);

		// Kept in detailHandler so onDestroy can cancel an in-flight detail request.
		detailHandler = httpUtil.send(HttpRequest.HttpMethod.GET, AppConfig.URL_REALEXAM_DETAIL_NEW,
				params, false, new SettingsRefreshListener(this));
	}

	/**
	 * 加载真题音频列表
	 */
	final void loadZhentiAudioList() {
		HttpUtil httpUtil = new HttpUtil();
		BkzRequestParams params = new BkzRequestParams();
		params.addQueryStringParameter("id",
				UserAccount.getInstance().getUser().getCurrentCategoryId() + "");
		httpUtil.send(HttpRequest.HttpMethod.GET, AppConfig.URL_ZHENTI_AUDIO_LIST, params,
				new AudioUrlsLoadListener(this));
	}

	@Override
	public void onToggle(boolean on) {
		// Only the stored preference changes; the switch look is handled by the ToggleButton.
		if (on) {
			umengEvent("V417_205");
            PersistentUtil.setGlobalValue("SP_IS_AUTO_DOWN_AUDIO",
        			true);
		} else {
			umengEvent("V417_206");
			PersistentUtil.setGlobalValue("SP_IS_AUTO_DOWN_AUDIO",
        			false);
		}
	}

	/**
	 * 执行音频文件下载
	 * 
	 * @param url
	 *            音频文件在服务器端的URL
	 */
	final void downloadAudio(String url) {
		downloadState = DOWNLOADING;
		// The file name is the URL's hashCode in decimal (it may be negative), so URLs with equal
		// hashes share one cache file. A cache hit skips the network and posts DOWNLOADING
		// straight to audioPlayHandler.
		String fileName = url.hashCode() + "";
		File cachedFile = new File(AppConfig.AUDIO_CACHE_DIR + "/" + fileName);
		if (cachedFile.exists()) {
			audioPlayHandler.sendEmptyMessage(DOWNLOADING);
		} else {
			HttpUtils httpUtils = new HttpUtils();
			// xUtils download with autoResume and autoRename both true; the handle is kept for
			// pausing and onDestroy.
			audioDownloadHandler = httpUtils.download(url, AppConfig.AUDIO_CACHE_DIR + "/"
					+ fileName, true, true, new FileDownloadCallback(this));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops unfinished tasks so their callbacks do not update a destroyed screen; the APK
		// download has no stored handle and is not cancelled.
		if (audioDownloadHandler != null) {
			audioDownloadHandler.cancel();
		}
		if (detailHandler != null) {
			detailHandler.cancel();
		}
		if (wordAudioHandler != null) {
			wordAudioHandler.cancel();
		}
	}

	/**
	 * 弹出是否清除缓存文件提示框
	 */
	private void showClearCacheDialog() {
		AlertDialog dialog = new AlertDialog.Builder(this).setTitle("提示")
				.setMessage("删除缓存文件, 现在开始吗?").setPositiveButton("确认", new ClearCacheClickListener(this))
				.setNegativeButton("取消", new DismissDialogListener(this)).create();
		dialog.show();
	}

	/**
	 * 递归删除目录下的文件，返回删除的数量
	 */
	int deleteCacheDir(File dir) {
		// Subdirectories are emptied first so their own delete can succeed, and each deleted file
		// or directory counts once: a dir holding a.txt and sub/b.txt returns 3. When
		// skipCacheCleanup is set it only clears cacheCleanable and returns 0. Errors such as a
		// null listFiles result are logged and the count so far is returned.
		int deletedFiles = 0;
		if (skipCacheCleanup) {
			cacheCleanable = false;
		} else if (dir != null && dir.isDirectory()) {
			try {
				for (File child : dir.listFiles()) {
					if (child.isDirectory()) {
						deletedFiles += deleteCacheDir(child);
					}
					if (child.delete()) {
						deletedFiles++;
					}
				}
			} catch (Exception e) {
				LogUtil.loge(String.format("Failed to clean the cache, error %s", e.getMessage()));
			}
		}
		return deletedFiles;
	}

	/**
	 * 检测版本更新
	 */
	private void checkUpdate() {
		// With no cached update info, the tap gives no dialog and no toast.
		String apkInfoJsonString = PersistentUtil.getGlobalValue("apkVersion");
		if (!StringUtils.isEmpty(apkInfoJsonString)) {
			ApkUpdateInfo apkInfo = JSON.parseObject(apkInfoJsonString, ApkUpdateInfo.class);
			int versionCode = apkInfo.getVersionNo();
			latestVersion = apkInfo.getVersion();
			String size = apkInfo.getVersionSize();
			String description;
			if (!StringUtils.isEmpty(apkInfo.getDescriptionStr())) {
				description = apkInfo.getDescriptionStr();
			} else {
				// Builds a numbered text with no trailing newline: ["A","B"] becomes "1. A\n2. B".
				List<String> list = apkInfo.getDescriptions();
				description = "";
				for (int i = 0; list != null && i < list.size(); i++) {
					description += (i + 1) + ". ";
					description += list.get(i);
					if (i != list.size() - 1) {
						description += "\n";
					}
				}
			}
			// Saved for downloadApk, which runs when the dialog's update button is pressed.
			apkDownloadUrl = apkInfo.getApkUrl();
			if (versionCode > TDevice.getVersionCode()) {
				showUpdateDialog(latestVersion, size, description);
			} else {
				showToast("已是最新版，无需更新");
			}
		}
	}

	/**
	 * 执行Apk文件下载
	 */
	private void downloadApk() {
		// The notification is posted in both branches, including when an existing APK is installed
		// straight away.
		showDownloadNotification();
		File tempApk = new File(AppConfig.PATH_TEMP_APK);
		// An existing file is reused only if isApkDownloaded is set; otherwise it is deleted,
		// since it may be partial.
		if (tempApk.exists() && isApkDownloaded) {
			installApk(tempApk);
		} else {
			if (tempApk.exists()) {
				tempApk.delete();
			}
			isApkDownloading = true;
			HttpUtils httpUtils = new HttpUtils();
			httpUtils.download(apkDownloadUrl, AppConfig.PATH_TEMP_APK, true, true,
					new ApkDownloadCallback2(this));
		}
	}

	protected void installApk(File apkFile) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		// This MIME type makes the system package installer handle the file.
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * 显示Apk下载进度提示
	 */
	private void showDownloadNotification() {
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		notification.icon = 2130837912;
		// FLAG_NO_CLEAR stops the user from clearing the notification; progress starts at 0 of
		// 100.
		notification.flags = Notification.FLAG_NO_CLEAR;
		notificationView = new RemoteViews(getPackageName(), R.layout.notification_layout_download_apk);
		notificationView.setProgressBar(R.id.pbDownloadProgress, 100, 0, false);
		notificationView.setTextViewText(R.id.tvProgressPercent, "0%");
		notification.contentView = notificationView;
		// The layout id doubles as the notification id, so later notify calls with it replace this
		// one.
		notificationManager.notify(R.layout.notification_layout_download_apk, notification);
	}

	/**
	 * 切换单词音频的下载状态
	 */
	final void toggleWordAudioDownload() {

		// A second tap cancels the task and shows the paused text; the next tap downloads again
		// from the start.
		if (isWordAudioDownloading) {
			wordAudioStatusText.setText("暂停下载");
			if (wordAudioHandler != null) {
				wordAudioHandler.cancel();
			}
			isWordAudioDownloading = false;
		} else {
			isWordAudioDownloading = true;

			// The URL comes from the "wordsAudioLibUrl" preference; if it is empty, only a failure
			// toast is shown.
			String downloadUrl = PersistentUtil.getGlobalValue("wordsAudioLibUrl", null);
			if (StringUtils.isEmpty(downloadUrl)) {
				showToast("下载失败.");
			} else {
				HttpUtils httpUtils = new HttpUtils();
				// Downloads straight to WORD_AUDIO_DB_PATH with autoResume on and autoRename off,
				// so the file keeps that exact path.
				wordAudioHandler = httpUtils.download(downloadUrl, AppConfig.WORD_AUDIO_DB_PATH,
						true, false, new WordAudioDownloadCallback(this));
			}
		}
	}
}
