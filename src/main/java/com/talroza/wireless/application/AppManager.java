/*
 * Tracks open activities in one static stack and turns string URIs into intents. Activities are
 * pushed by addActivity, which also applies the current theme, and are dropped by finishActivity,
 * which removes and finishes them, or removeActivity, which only removes them; finishAllActivity
 * and AppExit empty the stack. getGotoIntent maps a web address to WebViewActivity and any other
 * URI by its host, either the course_detail_v2 case or a lookup in intentClassMap, and
 * gotoActivity starts the result. The single instance is made lazily by getAppManager.
 */
package com.talroza.wireless.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.talroza.wireless.activities.CourseDetailNew;
import com.talroza.wireless.activities.MyMessage;
import com.talroza.wireless.activities.PostDetailActivity;
import com.talroza.wireless.activities.RegisterOrResetActivity;
import com.talroza.wireless.activities.SystemMsg;
import com.talroza.wireless.activities.TeacherCenter;
import com.talroza.wireless.activities.TeacherVideoDetail;
import com.talroza.wireless.activities.WebViewActivity;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 * 
 */
public class AppManager {
	private static Stack<Activity> activityStack;
	private static AppManager instance;
	private Context appContext;
	public final static String NOTI_TEACHERVIDEO = "teacher_video";
	public final static String NOTI_MYMESSAGE = "noti_mymessage";
	public final static String NOTI_SYSTEMMSG = "system_msg";
	public final static String NOTI_STUDYREPORT = "study_report";
	public final static String INTENT_TEACHER_DETAIL = "teacher_detail";
	public final static String INTENT_POST_DETAIL = "post_detail";
	public final static String INTENT_POST_REPLY_DETAIL = "post_reply_detail";
	public final static String INTENT_ONLINEQUESTION_DETAIL = "onlinequestion_detail";
	public final static String INTENT_BIND_PHONE_NUMBER = "bind_phone_number";//直接绑定手机号码
	public final static String INTENT_COURSEDETAIL = "course_detail";
	
	//URL对应跳转的activity
	static Map<String, Class> intentClassMap = new HashMap<String, Class>();

	private AppManager() {
		if (activityStack == null) {
			activityStack = new Stack<Activity>();
		}
		
		// Three hosts share PostDetailActivity; NOTI_STUDYREPORT and INTENT_COURSEDETAIL get no
		// entry, so getGotoIntent returns null for them.
		intentClassMap.put(NOTI_MYMESSAGE, MyMessage.class);
		intentClassMap.put(NOTI_SYSTEMMSG, SystemMsg.class);
		intentClassMap.put(NOTI_TEACHERVIDEO, TeacherVideoDetail.class);
		intentClassMap.put(INTENT_TEACHER_DETAIL, TeacherCenter.class);
		intentClassMap.put(INTENT_POST_DETAIL, PostDetailActivity.class);
		intentClassMap.put(INTENT_ONLINEQUESTION_DETAIL, PostDetailActivity.class);
		intentClassMap.put(INTENT_POST_REPLY_DETAIL, PostDetailActivity.class);
		intentClassMap.put(INTENT_BIND_PHONE_NUMBER, RegisterOrResetActivity.class);
	}

	public static AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}

		return instance;
	}

	/**
	 * 退出应用程序
	 */
	public void AppExit(Context context) {
		try {
			// Finishes and drops every tracked activity before the process is killed; System.exit
			// is reached only if killProcess returns, and any exception is ignored.
			finishAllActivity();
			ActivityManager activityMgr = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			activityMgr.restartPackage(context.getPackageName());
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		} catch (Exception e) {
		}
	}

	/**
	 * 添加Activity到堆栈
	 */
	public void addActivity(Activity activity) {
		if (activityStack == null) {
			activityStack = new Stack<Activity>();
		}
		activityStack.add(activity);
		ThemeManager.getInstance().apply(activity);
	}

	/**
	 * 获取当前Activity
	 */
	public Activity currentActivity() {
		// Stack.lastElement throws NoSuchElementException when no activity is tracked.
		Activity activity = activityStack.lastElement();
		return activity;
	}

	/**
	 * 查找Activity
	 */
	public boolean findActivity(Class<?> cls) {
		if (activityStack != null && activityStack.size() > 0) {
			for (Activity activity : activityStack) {
				if (activity.getClass().equals(cls)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 结束Activity（堆栈中最顶层的）
	 */
	public void finishActivity() {
		Activity lastElement = activityStack.lastElement();
		finishActivity(lastElement);
	}

	/**
	 * 结束指定的Activity
	 */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			activityStack.remove(activity);
			activity.finish();
		}
	}

	/**
	 * 结束指定类名的所有Activity
	 */
	public void finishActivity(Class<?> cls) {

		// Matches are gathered into a second stack first, because removing from activityStack
		// while iterating it would throw ConcurrentModificationException.
		Stack<Activity> finishActivityStack = new Stack<Activity>();

		for (Activity activity : activityStack) {
			// Exact class match, so subclasses of cls are left alone.
			if (activity.getClass().equals(cls)) {
				finishActivityStack.add(activity);
			}
		}

		for (Activity activity : finishActivityStack) {
			finishActivity(activity);
		}
	}

	/**
	 * 结束所有Activity
	 */
	public void finishAllActivity() {
		if (activityStack != null) {
			for (int i = 0; i < activityStack.size(); i++) {
				if (activityStack.get(i) != null) {
					activityStack.get(i).finish();
				}
			}
			// finish is called on each entry in stack order, bottom first, and the stack is
			// emptied only afterwards.
			activityStack.clear();
		}
	}

	public int getActivityCount() {
		return activityStack.size();
	}

	public Stack<Activity> getAllActivity() {
		// Returns the live stack, not a copy, so changes made by the caller affect tracking.
		return activityStack;
	}

	public Context getAppContext() {
		// Null until init has been called.
		return appContext;
	}
	
	public Intent getGotoIntent(Context context, String uri, String param) {
		try {
			if (StringUtils.isEmpty(uri)) {
				return null;
			}
			
			Intent intent = new Intent();
			// NEW_TASK lets gotoActivity start the intent from a non-activity context such as the
			// application context.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// startsWith("http") also covers https, so both open in WebViewActivity with the
			// address in the URL extra.
			if (uri.startsWith("http") || uri.startsWith("https")) {// 加载网页
				intent.setClass(context, WebViewActivity.class);
				intent.putExtra("URL", uri);
				return intent;
			} 
			
			Uri mUri = Uri.parse(uri);
			// A null host, e.g. for a plain string without a scheme, throws at equals and the
			// catch returns null.
			String type = mUri.getHost();

			// 检查跳转密项
			if (type.equals("course_detail_v2")) {
				intent.setClass(context, CourseDetailNew.class);
				String course_id = mUri.getQueryParameter("id");
				intent.putExtra("courseId", course_id);
				return intent;
			}

			Class clazz = intentClassMap.get(type);
			if (clazz != null) {
				intent.setClass(context, clazz);
				intent.putExtra("uri", uri);
				intent.putExtra("isShowPostBtn", true);

				if (param != null) {
					intent.putExtra("param", param);
				}
				return intent;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public void gotoActivity(Context context, String uri) {
		Intent intent = getGotoIntent(context, uri, null);
		if (intent != null) {
			context.startActivity(intent);
		}
	}
	
	public void gotoActivity(Context context, String uri, String param) {
		Intent intent = getGotoIntent(context, uri, param);
		if (intent != null) {
			context.startActivity(intent);
		}
	}

	public void init(Context context) {
		this.appContext = context;
	}

	/**
	 * 移除指定的Activity
	 */
	public void removeActivity(Activity activity) {
		if (activity != null && activityStack != null && activityStack.size() > 0) {
			// Unlike finishActivity, this leaves the activity running and only stops tracking it.
			if (activityStack.contains(activity))
				activityStack.remove(activity);
		}
	}
}
