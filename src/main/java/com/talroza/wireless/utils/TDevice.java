/*
 * Answers device questions through the application context, reading display metrics, connectivity
 * and running processes afresh on every call instead of caching them. Screenshots are saved under
 * the app's temporary image directory.
 */
package com.talroza.wireless.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.application.TKOnlineApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * 设备相关工具：屏幕尺寸、网络状态、截屏等
 */
public class TDevice {

	private static Context context() {
		return TKOnlineApplication.context();
	}

	public static int dpToPixel(float dp) {
		// Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
		// plus 0.5 gives 5, where a plain cast would give 4.
		return (int) (dp * context().getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int sp2px(float sp) {
		// Uses the same rounding with scaledDensity, which also follows the user's font size
		// setting.
		return (int) (sp * context().getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}

	public static int getScreenWidth() {
		return context().getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight() {
		return context().getResources().getDisplayMetrics().heightPixels;
	}

	public static int getVersionCode() {
		return PhoneInfo.getAppInfo().versionCode;
	}

	private static NetworkInfo activeNetwork() {
		ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null when no network is active; each caller below checks for that before using the
		// result.
		return cm.getActiveNetworkInfo();
	}

	/** 当前网络类型（ConnectivityManager.TYPE_*），无网络时为 -1 */
	public static int getNetworkType() {
		NetworkInfo info = activeNetwork();
		return info == null ? -1 : info.getType();
	}

	public static boolean hasInternet() {
		NetworkInfo info = activeNetwork();
		return info != null && info.isConnected();
	}

	public static boolean isWifiOpen() {
		NetworkInfo info = activeNetwork();
		// Only a connected Wi-Fi network counts; a connected mobile network returns false.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/** 应用是否在前台 */
	public static boolean isAppOnForeground() {
		ActivityManager am = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		// A null process list is treated as not being in the foreground.
		if (processes == null) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo process : processes) {
			// Only the process named exactly after this package is matched.
			if (process.processName.equals(context().getPackageName())
					&& process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	public static void copyTextToBoard(String text) {
		ClipboardManager cm = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setPrimaryClip(ClipData.newPlainText(null, text));
	}

	/**
	 * 截取当前界面（去掉状态栏、顶部 top 像素和底部 bottom 像素），保存为图片并返回路径；失败时返回 null
	 */
	public static String takeScreenShot(Activity activity, int top, int bottom) {
		View view = activity.getWindow().getDecorView();
		// Enabling the drawing cache lets getDrawingCache return a bitmap of the whole window; the
		// finally block destroys that cache again.
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap screen = view.getDrawingCache();
		Rect frame = new Rect();
		view.getWindowVisibleDisplayFrame(frame);
		// frame.top is where the visible window starts below the status bar, and the cut begins
		// top pixels further down. For example, a 1920-pixel-high cache with frame.top 50, top 100
		// and bottom 120 keeps rows 150 to 1799, which is 1650 rows.
		int y = frame.top + top;
		try {
			// If the offsets leave no rows, createBitmap throws and the method returns null.
			Bitmap shot = Bitmap.createBitmap(screen, 0, y, screen.getWidth(), screen.getHeight() - y - bottom);
			File file = new File(AppConfig.IMAGE_TEMP_DIR, "screenshot_" + System.currentTimeMillis() + ".jpg");
			FileOutputStream out = new FileOutputStream(file);
			shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			return file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			view.destroyDrawingCache();
		}
	}
}
