/*
 * A compound audio control that inflates layout_audio_play into itself. It picks a background and
 * small tweaks from the integer style attribute. It then shows one of three states: an animated
 * icon while playing, a static icon when stopped, and a visible spinner while loading. Style three
 * uses its own play icons in every state.
 */
package com.talroza.wireless.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talroza.ielts.R;
import com.talroza.wireless.utils.TDevice;

@SuppressLint("Recycle")
public class AudioPlayLayout extends LinearLayout {

	private Context context;
	/** 语音播放 */ 
	public static final int PLAYING = 1;
	/** 静止 */
	public static final int STOP = 2;
	/** 加载中 */
	public static final int DOWNLOADING = 3;
	/** 状态 */
	private int state = STOP;

	private ImageView icon;
	private TextView timeText;
	private ProgressBar loadingBar;
	
	/** 1.模考 2.练习示例 3.模拟训练 4. 写作main*/
	private final int styleOne = 1, styleTwo = 2, styleThree = 3, styleFour = 4;
	private int style = styleOne;
	
	/**
	 * Builds no child views and leaves context null; setState and setAudioTime use views that only
	 * the two-argument constructor inflates.
	 */
	public AudioPlayLayout(Context context) {
		super(context, null);
	}

	public AudioPlayLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflateView(attrs);
	}

	private void inflateView(AttributeSet attrs) {
		
		TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.AudioPlayLayout);
		// The attribute at position 0 of the AudioPlayLayout styleable; a value outside 1 to 4
		// matches no case and keeps the layout's own background.
		style = ta.getInteger(0, styleOne);
		ta.recycle();
		
		View playView = View.inflate(context, R.layout.layout_audio_play, null);
		RelativeLayout root = (RelativeLayout) playView.findViewById(R.id.layout_audio);
		icon = (ImageView) playView.findViewById(R.id.ic_audio_state);
		timeText =(TextView) playView.findViewById(R.id.tv_audio_time);
		loadingBar = (ProgressBar) playView.findViewById(R.id.pb_audio_loading);
		switch (style) {
		case styleOne:
			root.setBackgroundResource(R.drawable.bg_audio);//bg_audio，bg_audio_pressed
			break;
		case styleTwo:
			root.setBackgroundResource(R.drawable.btn_record);
			// Style two shrinks the loading spinner to 15 dp square, centred in its parent.
			RelativeLayout.LayoutParams relP = new RelativeLayout.LayoutParams(TDevice.dpToPixel(15f), TDevice.dpToPixel(15f));
			relP.addRule(RelativeLayout.CENTER_IN_PARENT);
			loadingBar.setLayoutParams(relP);
			break;
		case styleThree:
			root.setBackgroundResource(R.drawable.audio_bg_two);
			timeText.setTextColor(getResources().getColor(R.color.word_hint));
			icon.setImageResource(R.drawable.play);
			break;
		case styleFour:
			root.setBackgroundResource(R.drawable.audio_bg_two_press);
			break;
		}
		addView(playView);
	}
	
	public int getState() {
		return state;
	}

	public void setAudioTime(int second) {
		// Example: 12 becomes the text 12 followed by a space and a double quote.
		timeText.setText(second + " \"");
	}

	public void setState(int state) {
		// Stored before the switch, so getState returns even values that match no case, and those
		// change nothing on screen.
		this.state = state;
		switch (state) {
		case PLAYING:
			loadingBar.setVisibility(View.INVISIBLE);
			if (style == styleThree)
				icon.setImageResource(R.anim.play_main_anim);
			else 
				icon.setImageResource(R.anim.audio_main_anim);
			// The cast requires both anim resources to be animation lists; setting a static
			// drawable in the other states replaces the running animation.
			AnimationDrawable anim = (AnimationDrawable) icon.getDrawable();
			anim.setOneShot(false);
			anim.start();
			break;
		case STOP:
			loadingBar.setVisibility(View.INVISIBLE);
			if (style == styleThree)
				icon.setImageResource(R.drawable.play);
			else 
				icon.setImageResource(R.drawable.audio_main);
			break;
		case DOWNLOADING:
			// Loading keeps the stopped icon and only makes the spinner visible.
			loadingBar.setVisibility(View.VISIBLE);
			if (style == styleThree)
				icon.setImageResource(R.drawable.play);
			else 
				icon.setImageResource(R.drawable.audio_main);
			break;
		default:
			break;
		}
	}
}
