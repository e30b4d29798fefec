/*
 * On every toggle it asks ThemeManager to change the theme, then calls Settings.umengEvent with a
 * code that depends on the new switch state.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.views.togglebutton.ToggleButton;

class ThemeToggleListener implements
		ToggleButton.OnToggleChanged {
	final Settings settings;

	ThemeToggleListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public void onToggle(boolean on) {
		ThemeManager.getInstance().changeTheme();
		if (on) {
			settings.umengEvent("V417_203");
		} else {
			settings.umengEvent("V417_204");
		}
	}
}
