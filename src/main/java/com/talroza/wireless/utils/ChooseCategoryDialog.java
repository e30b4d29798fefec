/*
 * Top-anchored dialog that lists categories, shows the user's current category label and offers
 * three action buttons. onCreate inflates and skins the layout, then initViews binds the views,
 * hides the list and sends a delayed message to CategoryShowHandler. Choices and button presses go
 * to CategoryChooseListener. Every click then closes the dialog through the animated dismiss,
 * which collapses the list before closing.
 */
package com.talroza.wireless.utils;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.adapters.ChooseCategoryAdapterNew;
import com.talroza.wireless.beans.CategoryInfo;
import com.talroza.wireless.beans.User;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.views.ListViewExtend;

import java.util.List;

/**
 * 
 * 分类切换Dialog
 * 
 */
public class ChooseCategoryDialog extends Dialog implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * 上下文
	 */
	Context context;

	/**
	 * 目录列表
	 */
	private List<CategoryInfo> categories;

	/**
	 * 上带按钮
	 */
	private View topButton;

	/**
	 * 中带按钮
	 */
	private View middleButton;

	/**
	 * 下带按钮
	 */
	private View bottomButton;

	/**
	 * 目录列表控件
	 */
	ListViewExtend listView;

	/**
	 * 箭头控件
	 */
	View arrowView;

	/**
	 * 当前分类名称
	 */
	private TextView currentLabelView;
	private User user;
	private CategoryChooseListener chooseListener;

	/**
	 * 控件处理
	 */
	Handler handler = new CategoryShowHandler(this);

	/**
	 * 构造方法
	 * @param context 上下文
	 * @param categories 目录列表
	 */
	public ChooseCategoryDialog(Context context, List<CategoryInfo> categories) {
		super(context, R.style.ControlDialogTheme);
		this.context = context;
		this.categories = categories;
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		currentLabelView = (TextView) findViewById(R.id.currentLabelView);
		topButton = findViewById(R.id.topButton);
		topButton.setOnClickListener(this);
		bottomButton = findViewById(R.id.bottomButton);
		bottomButton.setOnClickListener(this);
		middleButton = findViewById(R.id.middleButton);
		middleButton.setOnClickListener(this);
		arrowView = findViewById(R.id.arrowView);

		// The user fetched here is kept for onItemClick, which compares its current label against
		// the tapped category.
		user = UserAccount.getInstance().getUser();
		if (!StringUtils.isEmpty(user.getCurrentCategoryLabel())) {
			currentLabelView.setText(user.getCurrentCategoryLabel());
		}

		listView = (ListViewExtend) findViewById(R.id.listview);
		listView.setAdapter(new ChooseCategoryAdapterNew(context, categories));
		listView.setOnItemClickListener(this);
		listView.setVisibility(View.GONE);
		handler.sendEmptyMessageDelayed(0, 10l);
	}

	// Closes the dialog right away; used once the collapse animation has finished.
	void dismissWithoutAnimation() {
		super.dismiss();
	}

	/**
	 * 动画效果
	 */
	@Override
	public void dismiss() {
		// Rotates the arrow from 180 to 360 degrees and slides the list up by its own height over
		// 300 ms, then schedules ChooseCategoryRunnable for the same 300 ms. Both views come from
		// initViews, so this relies on onCreate having run.
		ObjectAnimator.ofFloat(arrowView, "rotation", 180, 360)
				.setDuration(300).start();
		ObjectAnimator.ofFloat(listView, "translationY", 0,-listView.getHeight())
				.setDuration(300).start();
		new Handler().postDelayed(new ChooseCategoryRunnable(ChooseCategoryDialog.this), 300);
	}

	@Override
	public void onClick(View v) {

		// The three buttons share one callback that receives the view id. Clicks from other views
		// skip it, and every click dismisses.
		switch (v.getId()) {
		case R.id.topButton:
		case R.id.middleButton:
		case R.id.bottomButton:
			if (chooseListener != null) {
				chooseListener.onClickBtn(v.getId());
			}
			break;
		}
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dialog_choose_category);
		View mView = this.findViewById(R.id.whole_view);
		// Skinning runs right after inflation, so tagged views in the dialog get the current theme
		// before the dialog is shown.
		ThemeManager.getInstance().addSkinViews(mView);
		Window dialogWindow = getWindow();
		dialogWindow.setWindowAnimations(R.style.ChooseCategoryDialogStyle);
		dialogWindow.setGravity(Gravity.TOP);
		dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		initViews();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (chooseListener != null) {
			// Re-selecting the category that is already current is not reported: tapping "News"
			// while the label is "News" only dismisses. An empty current label lets any choice
			// through.
			if (StringUtils.isEmpty(user.getCurrentCategoryLabel())
					|| !user.getCurrentCategoryLabel().equals(categories.get(position).getLabel())) {
				// 编辑目录为空或者两次切换不一样
				chooseListener.onChoosed(categories.get(position));
			}
		}
		dismiss();
	}

	/**
	 * 设置目录切换监听
	 * @param chooseListern 监听器
	 */
	public void setCategoryChooseLitener(CategoryChooseListener chooseListern) {
		this.chooseListener = chooseListern;
	}

	public interface CategoryChooseListener {
		/**
		 * 选择后回调
		 */
		void onChoosed(CategoryInfo category);
		
		/**
		 * 点击底部按钮回调
		 */
		void onClickBtn(int btnId);
	}

}
