/*
 * Applies the default or night skin to on-screen views and remembers the choice. A single shared
 * instance holds the active suffix and persists it through PrefUtils; init must run first because
 * it creates prefUtils and loads the stored suffix. Views opt in through String tags. addSkinViews
 * finds those tags by walking each view tree recursively and hands each one to the matching
 * SkinAttrType. A theme change persists the new suffix, then re-applies skinning to every activity
 * AppManager tracks; register queues the first pass for a new activity.
 */
package com.talroza.wireless.theme;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.talroza.wireless.application.AppManager;
import com.umeng.analytics.MobclickAgent;

import java.util.Stack;

/**
 * 
 * 皮肤管理
 * 
 */
public class ThemeManager {

	/**
	 * 默认主题
	 */
	public static final String THEME_DEFAULT = "";

	/**
	 * 夜间模式
	 */
	public static final String THEME_NIGHT = "night";

	/**
	 * 上下文
	 */
	private Context context;

	/**
	 * 资源管理器
	 */
	private ResourceManager resourceManager;

	/**
	 * 皮肤管理器
	 */
	private static ThemeManager instance;

	/**
	 * 皮肤后缀
	 */
	private String suffix = THEME_DEFAULT;

	/**
	 * 主题变换监听
	 */
	private OnThemeChangeListener listener;
	
	private PrefUtils prefUtils;

	private ThemeManager() {
	}

	/**
	 * 皮肤分类
	 * @param attrType 皮肤类型
	 * @return
	 */
	private static SkinAttrType findSkinAttrType(String attrType) {
		for (SkinAttrType type : SkinAttrType.values()) {
			if (type.getAttrType().equals(attrType)) {
				return type;
			}
		}

		return null;
	}

	/**
	 * 皮肤控件
	 * @param view
	 * @param tag
	 */
	private static void applySkinTags(View view, String tag) {
		if (!TextUtils.isEmpty(tag)) {
			// A tag may hold several entries separated by "|", and only entries of the form
			// skin:name:attr are used. For example, "skin:title_color:textColor|x" applies
			// title_color through the type whose attr is textColor. The entry "x", or any entry
			// with another number of colons, is skipped.
			for (String item : tag.split("[|]")) {
				if (item.startsWith("skin:")) {
					String[] sub = item.split(":");
					if (sub.length == 3) {
						String attrValueRefName = sub[1];
						SkinAttrType attrType = findSkinAttrType(sub[2]);

						attrType.apply(view, attrValueRefName);
					}
				}
			}
		}
	}

	public static ThemeManager getInstance() {
		if (instance == null) {
			instance = new ThemeManager();
		}

		return instance;
	}

	/**
	 * 皮肤控件转换
	 * @param view 
	 */
	public static void getSkinView(View view) {
		Object tag = view.getTag();
		if (tag == null)
			return;

		if (tag instanceof String) {
			applySkinTags(view, (String) tag);
		}
	}

	/**
	 * 添加皮肤控件
	 * 
	 * @param view
	 */
	public void addSkinViews(View view) {
		getSkinView(view);

		if (view instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup) view;

			int childCount = viewGroup.getChildCount();
			for (int i = 0; i < childCount; i++) {
				addSkinViews(viewGroup.getChildAt(i));
			}
		}
	}

	public void apply(Activity activity) {
		View content = activity.findViewById(android.R.id.content);
		addSkinViews((ViewGroup) content);
	}

	/**
	 * 改变主题
	 */
	public void changeTheme() {

		// Toggles from the stored value rather than the field. A stored "night" becomes the
		// default empty suffix, and anything else, including empty, becomes "night". Each
		// direction logs its own MobclickAgent event.
		suffix = prefUtils.getSuffix();
		if (suffix.equals(THEME_NIGHT)) {
			suffix = THEME_DEFAULT;
			MobclickAgent.onEvent(context, "a_138");
		} else {
			suffix = THEME_NIGHT;
			MobclickAgent.onEvent(context, "a_137");
		}
		prefUtils.putSuffix(suffix);
		notifyChangedListeners();
	}
	
	/**
	 * 改变主题皮肤
	 * @param suffix
	 */
	public void changeTheme(String suffix) {
		this.suffix = suffix;
		prefUtils.putSuffix(suffix);
		notifyChangedListeners();
	}

	public OnThemeChangeListener getOnThemeChangeListener() {
		return listener;
	}

	public ResourceManager getResourceManager() {
		// A new ResourceManager is built on every call with the suffix current at that moment, so
		// a name such as bg resolves to bg_night in night mode. A null suffix left by
		// removeAnySkin is treated there as empty.
		resourceManager = new ResourceManager(context.getResources(),
				context.getPackageName(), suffix);
		return resourceManager;
	}

	/**
	 * 初始化
	 * @param context
	 */
	public void init(Context context) {
		this.context = context.getApplicationContext();
		this.prefUtils = new PrefUtils(this.context);
		this.suffix = prefUtils.getSuffix();
	}

	/**
	 * 判断是否切换到夜间皮肤
	 * @return
	 */
	public boolean isNightTheme() {
		// Also refreshes the suffix field from storage, so calling this can change what
		// getResourceManager uses next.
		suffix = prefUtils.getSuffix();
		return suffix.equals(THEME_NIGHT);
	}

	/**
	 * 主题更换
	 */
	public void notifyChangedListeners() {
		Stack<Activity> allActivity = AppManager.getAppManager().getAllActivity();
		if(allActivity == null || allActivity.size() == 0){
			return;
		}
		for (Activity activity : allActivity) {
			apply(activity);
		}
	}

	/**
	 * 注册皮肤管理
	 * @param activity
	 */
	public void register(Activity activity) {
		View content = activity.findViewById(android.R.id.content);
		// Posting to the content view moves the skin pass to a later turn of its message queue
		// instead of running it during this call.
		content.post(new ThemeApplyTask(this, activity));
	}

	/**
	 * 移除主题皮肤
	 */
	public void removeAnySkin() {
		this.suffix = null;
		prefUtils.clear();
		notifyChangedListeners();
	}

	public void setOnThemeChangeListener(OnThemeChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * 通知主题变换监听
	 */
	public void setOnthemeChanged() {
		if (listener != null) {
			listener.OnThemeChanged(isNightTheme());
		}

	}

	public void unregister(Activity activity) {

	}

	/**
	 * 
	 * 主题变换的Listener
	 * 
	 */
	public interface OnThemeChangeListener {
		public void OnThemeChanged(boolean isNightMode);
	}
}
