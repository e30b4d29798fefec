/*
 * Shows a confirm dialog offering the night theme and closes itself whenever the dialog goes away.
 * The right button switches the theme through ThemeManager and then sends the change notice. The
 * left button, and any other dismissal, only finish the activity.
 */
package com.talroza.wireless.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.talroza.wireless.R;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.views.AffirmDialog;

/**
 * 提示用户切换夜间模式
 * 
 * 
 */
public class PromptChangeThemeActivity extends BaseActivity implements
		DialogInterface.OnDismissListener {
	private AffirmDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showDialog();
	}

	/**
	 * 显示弹出窗
	 */
	private void showDialog() {
		if (dialog == null) {
			// Created once and reused. Both buttons route back to this activity's onClick.
			dialog = new AffirmDialog(this, "夜晚示例应用特为您定制了夜间模式，是否切换？(PS:在系统设置中可随意切换)",
					"再说吧", "立即切换");
			dialog.setLeftBtnListener(this);
			dialog.setRightBtnListener(this);
			dialog.setOnDismissListener(this);
		}
		dialog.show();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		finish();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_left:
			if (dialog != null) {
				dialog.dismiss();
			}
			finish();
			break;
		case R.id.btn_right:
			if (dialog != null) {
				dialog.dismiss();
			}
			// The theme is changed before the change notice is sent.
			ThemeManager.getInstance().changeTheme();
			ThemeManager.getInstance().setOnthemeChanged();
			finish();
			break;
		default:
			break;
		}
	}

}
