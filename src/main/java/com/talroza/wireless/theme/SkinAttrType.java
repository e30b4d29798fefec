/*
 * Each constant paints one view attribute from a named resource, looked up through ThemeManager's
 * ResourceManager each time apply runs. A drawable with that name is tried first, and the color of
 * the same name is used when none exists. getAttrType returns the string each constant was built
 * with, for example "background".
 */
package com.talroza.wireless.theme;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListView;

/**
 * 皮肤属性类型: the attribute a "skin:<refName>:<attrType>" tag names, painted from the resource
 * refName (with the theme suffix, see ResourceManager), a drawable or else a color.
 */
public enum SkinAttrType {
	BACKGROUND("background") {
		@Override
		public void apply(View view, String resName) {
			Drawable drawable = getResourceManager().getDrawableByName(resName);
			if (drawable != null) {
				view.setBackgroundDrawable(drawable);
			} else {
				view.setBackgroundColor(getResourceManager().getColor(resName));
			}
		}
	},
	DIVIDER("divider") {
		@Override
		public void apply(View view, String resName) {
			// Views that are not a ListView are left unchanged.
			if (view instanceof ListView) {
				ListView listView = (ListView) view;
				Drawable divider = getResourceManager().getDrawableByName(resName);
				if (divider == null) {
					divider = new ColorDrawable(getResourceManager().getColor(resName));
				}
				// setDivider resets the height to the drawable's own, and a ColorDrawable has
				// none, so the old height is saved first and put back afterwards.
				int height = listView.getDividerHeight();
				listView.setDivider(divider);
				listView.setDividerHeight(height);
			}
		}
	};

	private String attrType;

	SkinAttrType(String attrType) {
		this.attrType = attrType;
	}

	public String getAttrType() {
		return attrType;
	}

	/**
	 * Fetched on every call, so each apply uses whatever ResourceManager ThemeManager holds at
	 * that moment.
	 */
	public ResourceManager getResourceManager() {
		return ThemeManager.getInstance().getResourceManager();
	}

	public abstract void apply(View view, String resName);
}
