/*
 * A dialog pinned to the top of the window that lets the user pick a word category from a fixed
 * list and remembers the choice. onCreate builds the category list before initViews, because the
 * adapter is given that list. The title shows the last saved category label or a fixed prompt.
 * Choosing a row saves its id and label through PersistentUtil, updates the title, informs the
 * optional listener and closes the dialog; the title buttons only forward their id and close.
 * dismiss animates the arrow and the list panel for 300 ms and posts the closing runnable at 280
 * ms.
 */
package com.talroza.wireless.utils;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.adapters.ChooseWordCategoryAdapter;
import com.talroza.wireless.beans.CategoryInfo;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.views.ListViewExtend;

import java.util.ArrayList;
import java.util.List;

public class ChooseWordCategoryDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

	private TextView titleText;
	private View leftButton;
	private View rightButton;
	private List<CategoryInfo> categories;
	private ListViewExtend categoryListView;
	View arrowView;
	/**
	 * The container that is hidden at setup and slid up on dismiss, rather than the list view
	 * itself.
	 */
	View listPanel;
	private CategoryChooseListener categoryChooseListener;
	Handler handler = new WordCategoryShowHandler(this);

	Context context;

	public ChooseWordCategoryDialog(Context context) {
		super(context, R.style.contact_dialog);
		this.context = context;
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.tv_activityTitle_d);
		leftButton = findViewById(R.id.btn_back_d);
		rightButton = findViewById(R.id.ll_word_category_d);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		arrowView = findViewById(R.id.iv_category_arrow_d);
		listPanel = findViewById(R.id.list_panel);
		categoryListView = (ListViewExtend) findViewById(R.id.choose_course_listview);
		// Reads the label that onItemClick saves under the same key, so a previous choice is still
		// shown when the dialog is opened again.
		String wordCategoryText = PersistentUtil.getGlobalValue("WordDegreeText", null);
		if (wordCategoryText != null) {
			titleText.setText(wordCategoryText);
		} else {
			titleText.setText("请选择单词分类");
		}
		categoryListView.setAdapter(new ChooseWordCategoryAdapter(context, this.categories,false));
		categoryListView.setOnItemClickListener(this);
		listPanel.setVisibility(View.GONE);
		handler.sendEmptyMessageDelayed(0, 10L);
	}

	private void loadCategories() {

		// Replaces the list on each call with the two hard-coded entries, whose ids are what
		// onItemClick stores as the current word degree. The catch prints any exception and keeps
		// whatever entries were already added.
		categories = new ArrayList<CategoryInfo>();
		try {
			CategoryInfo coreVocabulary = new CategoryInfo();
			coreVocabulary.setLabel("雅思核心词汇");
			coreVocabulary.setWordCount(3000);
			coreVocabulary.setId(9);
			categories.add(coreVocabulary);

			CategoryInfo wordEvolution = new CategoryInfo();
			wordEvolution.setLabel("雅思单词进化论");
			wordEvolution.setWordCount(560);
			wordEvolution.setId(91);
			categories.add(wordEvolution);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// Closes the dialog right away; used once the collapse animation has finished.
	void dismissWithoutAnimation() {
		super.dismiss();
	}

	@Override
	public void dismiss() {
		ObjectAnimator.ofFloat(arrowView, "rotation", 180f, 360f).setDuration(300L).start();
		ObjectAnimator.ofFloat(listPanel, "translationY", 0f, -listPanel.getHeight()).setDuration(300L).start();
		// 300 - 20L is 280 ms, so the runnable holding this dialog fires slightly before the 300
		// ms animations end.
		new Handler().postDelayed(new ChooseWordCategoryRunnable(this), 300 - 20L);

	}

	@Override
	public void onClick(View v) {
		// Unlike the course dialog, any click, whatever its id, is forwarded before the dialog
		// closes.
		if (categoryChooseListener != null) {
			categoryChooseListener.onClickBtn(v.getId());
		}
		this.dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.choose_word_category_dialog);
		View v = findViewById(R.id.dialog_bg);
		ThemeManager.getInstance().addSkinViews(v);
		Window win = this.getWindow();
		win.setWindowAnimations(R.style.course_dialog_style);
		win.setGravity(Gravity.TOP);
		win.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		loadCategories();
		initViews();
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
		// Only rows of the category list are acted on, and the position indexes categories, the
		// list handed to the adapter. The id is stored under currentWordDegree and the label under
		// WordDegreeText before the listener runs, so the listener already sees the new values.
		if (adapter.getId() == R.id.choose_course_listview) {			
			PersistentUtil.setGlobalValue("currentWordDegree",categories.get(position).getId());
			PersistentUtil.setGlobalValue("WordDegreeText", categories.get(position).getLabel());
			titleText.setText(categories.get(position).getLabel());
			if (categoryChooseListener != null) {
				categoryChooseListener.onChoosed(categories.get(position));
			}
		} 
		this.dismiss();
	}

	public void setCategoryChooseLitener(CategoryChooseListener categoryChooseListener) {
		this.categoryChooseListener = categoryChooseListener;
	}

	public interface CategoryChooseListener {
		public void onChoosed(CategoryInfo categoryInfo);

		public void onClickBtn(int viewid);
	}
}
