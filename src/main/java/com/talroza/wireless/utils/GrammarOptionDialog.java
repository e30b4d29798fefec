/*
 * A bottom-sheet dialog that shows one question's answer options as tappable chips in a
 * FlowLayout, coloured by theme and by whether each answer is already in selectedAnswers. Choosing
 * an option that is not yet selected reports it through onChoosed with the question index and
 * option index, then closes the dialog. Tapping an option that is already selected resets its
 * colour, reports the answer's index within selectedAnswers through onReChoosed, and leaves the
 * dialog open. The views are built in onCreate, so setOptionChooseLitener must be called before
 * the dialog is used.
 */
package com.talroza.wireless.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.adapters.ViewHolder;
import com.talroza.wireless.beans.OptionsT2;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.views.FlowLayout;

import java.util.List;

public class GrammarOptionDialog extends Dialog implements View.OnClickListener{
	
	private Context context;
	private FlowLayout flowLayout;
	private OptionChooseListener optionChooseListener;
	/**
	 * Each chip's tag is its index in this list, and clicks map back to it.
	 */
	private List<OptionsT2> options;
	/**
	 * Held by reference and only read here; answers are matched by exact string equality with an
	 * option's answer.
	 */
	private List<String> selectedAnswers;
	private String title;
	private int questionIndex;
	private TextView titleView;

	/**
	 * Only the arguments are stored here; no views exist until onCreate runs.
	 */
	public GrammarOptionDialog(Context context, String title, int questionIndex, List<OptionsT2> options, List<String> selectedAnswers) {
		super(context, R.style.AppThemeTranslucentDialogBottom);
		this.context = context;
		this.questionIndex = questionIndex;
		this.title = title;
		this.options = options;
		this.selectedAnswers = selectedAnswers;
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_option_selector:{
			// The tag is the option index set in populateOptions.
			int position = (Integer) v.getTag();
			// The raw answer, including any line breaks, is checked, not the text shown on the
			// chip.
			if(selectedAnswers.contains(options.get(position).getAnswer())){
				if(ThemeManager.getInstance().isNightTheme()){
					((TextView) v).setTextColor(getContext().getResources().getColor(R.color.bkz_txt_color_black_D5D2D2));
				}else{
					((TextView) v).setTextColor(getContext().getResources().getColor(R.color.bkz_txt_color_666666));
				}
				if(optionChooseListener != null){
					// The index passed is the answer's position in selectedAnswers, not in
					// options.
					optionChooseListener.onReChoosed(selectedAnswers.indexOf(options.get(position).getAnswer()));
				}
				// 取消已选项时对话框保持显示
				return;
			}else{
				if(optionChooseListener != null){
					// Then falls through to the break, and the dialog is dismissed.
					optionChooseListener.onChoosed(questionIndex, position);
				}
			}
		}
			break;
		default:
			break;
		}
		// Reached for new selections and for any other view id; a tap on an already-selected
		// option returns early and never gets here.
		dismiss();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_grammar_option);
        View view = findViewById(R.id.layout_root);
        // Registered so that theme switches restyle the dialog.
        ThemeManager.getInstance().addSkinViews(view);
		Window dialogWindow = getWindow();
		dialogWindow.setWindowAnimations(R.style.AppThemeDialogWindowInOut);
		// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, which gives a full-width sheet
		// as tall as its content.
		dialogWindow.setLayout(-1, -2);
		// This must run after setContentView, since it looks up tv_title and fl_layout.
		populateOptions();
	}
	
	private void populateOptions(){
		titleView = (TextView)findViewById(R.id.tv_title);
		flowLayout = (FlowLayout)findViewById(R.id.fl_layout);
		titleView.setText("选择" + title);
		for(int i=0;i<options.size();i++){
			View optionLayout = View.inflate(context, R.layout.item_option_selector, null);
			ThemeManager.getInstance().addSkinViews(optionLayout);
			TextView tvOption = (TextView) ViewHolder.get(optionLayout, R.id.tv_option_selector);
			// Line breaks are removed only for display, so an answer "a\nb" shows as "ab".
			if(options.get(i).getAnswer().contains("\n")){
				String answer = options.get(i).getAnswer().replace("\n", "");
				tvOption.setText(answer);
			}else{
				tvOption.setText(options.get(i).getAnswer());
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.rightMargin = TDevice.dpToPixel(10);
			params.bottomMargin = TDevice.dpToPixel(10);
			tvOption.setLayoutParams(params);
			tvOption.setTag(i);
			tvOption.setOnClickListener(this);
			// Selected answers get the dimmer colour in each theme; the onClick reset uses the
			// unselected colours, D5D2D2 at night and 666666 by day.
			if(ThemeManager.getInstance().isNightTheme()){
				if(selectedAnswers.contains(options.get(i).getAnswer())){
					tvOption.setTextColor(getContext().getResources().getColor(R.color.bkz_txt_color_black_959595));
				}else{
					tvOption.setTextColor(getContext().getResources().getColor(R.color.bkz_txt_color_black_D5D2D2));
				}
			}else{
				if(selectedAnswers.contains(options.get(i).getAnswer())){
					tvOption.setTextColor(getContext().getResources().getColor(R.color.bkz_txt_color_REBEBE));
				}else{
					tvOption.setTextColor(getContext().getResources().getColor(R.color.bkz_txt_color_666666));
				}
			}
			flowLayout.addView(optionLayout);
		}
		
	}
	
	/**
	 * Optional: with no listener set, clicks still recolour the chip or dismiss the dialog.
	 */
	public void setOptionChooseLitener(OptionChooseListener listener){
		this.optionChooseListener = listener;
	}
	
	public interface OptionChooseListener{
		void onChoosed(int questionIndex, int optionIndex);
		void onReChoosed(int optionIndex);
	}

}
