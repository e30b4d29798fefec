package com.talroza.wireless.theme;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.Resources.NotFoundException;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

/**
 * 
 * 资源管理器
 * 
 */
public class ResourceManager {

	/**
	 * drawable类型
	 */
	private static final String DRAWABLE_TYPE = "drawable";

	/**
	 * string类型
	 */
	private static final String STRING_TYPE = "string";

	/**
	 * color类型
	 */
	private static final String COLOR_TYPE = "color";

	/**
	 * 资源
	 */
	private Resources resources;

	/**
	 * 包名
	 */
	private String packageName;

	/**
	 * 资源名后缀
	 */
	private String suffix;

	/**
	 * 构造函数
	 * @param resources 资源
	 * @param packageName 包名
	 * @param suffix 资源名后缀
	 */
	public ResourceManager(Resources resources, String packageName,
			String suffix) {
		this.resources = resources;
		this.packageName = packageName;
		// A null suffix is kept as empty, so appendSuffix then returns names unchanged.
		this.suffix = suffix == null ? "" : suffix;
	}

	/**
	 * 添加后缀
	 * @param name
	 * @return
	 */
	private String appendSuffix(String name) {

		// Example: name "bg" with suffix "night" is looked up as "bg_night"; with an empty suffix
		// it stays "bg".
		return !TextUtils.isEmpty(suffix) ? name + "_" + suffix : name;
	}

	/**
	 * 获取color
	 * @param name 颜色名
	 * @return color
	 */
	public int getColor(String name) {
		// A missing color gives 0: getIdentifier returns 0 for an unknown name, getColor(0)
		// throws, and the exception is swallowed.
		int color = 0;
		try {
			name = appendSuffix(name);
			color = resources.getColor(resources.getIdentifier(name,
					COLOR_TYPE, packageName));
		} catch (Exception e) {
		}

		return color;
	}

	/**
	 * 获取颜色状态：颜色集
	 * @param name 颜色名
	 * @return 颜色集
	 */
	public ColorStateList getColorStateList(String name) {
		// Only NotFoundException is caught here; a missing entry returns null.
		ColorStateList colorStateList = null;
		try {
			name = appendSuffix(name);
			colorStateList = resources.getColorStateList(resources.getIdentifier(
					name, "color", packageName));
		} catch (NotFoundException e) {
		}

		return colorStateList;
	}

	/**
	 * 获取颜色状态：颜色图片
	 * @param name 颜色图片名
	 * @return 颜色集
	 */
	public ColorStateList getColorStateListByName(String name) {
		ColorStateList colorStateList = null;
		try {
			name = appendSuffix(name);
			// Looked up under the drawable type, so the color selector must live among the
			// drawables, unlike getColorStateList.
			colorStateList = resources.getColorStateList(resources.getIdentifier(
					name, DRAWABLE_TYPE, packageName));
		} catch (NotFoundException e) {
		}

		return colorStateList;
	}

	/**
	 * 获取图片
	 * @param name 图片命
	 * @return 图片
	 */
	public Drawable getDrawableByName(String name) {
		// Returns null when no drawable with the suffixed name exists.
		Drawable drawable = null;
		try {
			name = appendSuffix(name);
			drawable = resources.getDrawable(resources.getIdentifier(name,
					DRAWABLE_TYPE, packageName));
		} catch (NotFoundException e) {
		}

		return drawable;
	}

	/**
	 * 获取文本
	 * @param name 文本名
	 * @return 文本
	 */
	public String getText(String name) {
		// Returns an empty string when the suffixed name does not exist.
		String text = "";
		try {
			name = appendSuffix(name);
			text = resources.getString(resources.getIdentifier(name,
					STRING_TYPE, packageName));
		} catch (Exception e) {

		}

		return text;
	}

	/**
	 * 获取文本字体大小
	 * @param name 字体大小名
	 * @return 文本字体大小
	 */
	public float getTextSize(String name) {
		// Returns 0 when missing; getDimension gives pixels already scaled by the display metrics.
		float size = 0;
		try {
			name = appendSuffix(name);
			size = resources.getDimension(resources.getIdentifier(name,
					"dimen", packageName));
		} catch (Exception e) {

		}

		return size;
	}
}
