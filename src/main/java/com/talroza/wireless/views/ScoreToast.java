/*
 * Builds and at once shows a centered, short toast whose inflated view displays the given text,
 * with a fade animation started on that text.
 */
package com.talroza.wireless.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.talroza.wireless.R;

public class ScoreToast extends Toast{

	public ScoreToast(Context context,String txt) {
		super(context);
		View sourceView = View.inflate(context, R.layout.view_score, null);
		TextView txtScore = (TextView) sourceView.findViewById(R.id.txt_score);
		txtScore.setText(txt);
		setView(sourceView);
		setGravity(Gravity.CENTER, 0, 0);
		setDuration(Toast.LENGTH_SHORT);
		// The animation starts before show, so it runs as the toast appears.
		txtScore.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_toast_alpha));
		// Constructing the toast shows it, so callers need not call show themselves.
		show();
	}

}
