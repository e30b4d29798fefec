/*
 * Logged-out start screen with login and register buttons and a cross-fading slide banner. The
 * banner uses two stacked ImageViews. UnLoginBannerHandler, built with this activity, is sent
 * message 1 three seconds after each resume, and the message is removed on pause. switchSlide
 * picks fade directions from the parity of an index and hands that index to a finish listener.
 */
package com.talroza.wireless.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.talroza.wireless.R;
import com.easyandroidanimations.library.FadeInAnimation;
import com.easyandroidanimations.library.FadeOutAnimation;

/**
 * 未登录界面
 */
public class UnLoginActivity extends BaseActivity {
	int[] slideImageIds = { R.drawable.slide_1, R.drawable.slide_2, R.drawable.slide_3, R.drawable.slide_4 };
	int currentIndex = 2;
	ImageView firstImage;
	ImageView secondImage;
	/**
	 * Holds this activity. Only message code 1 is queued and cleared here.
	 */
	Handler slideHandler = new UnLoginBannerHandler(this);

	/**
	 * Even index: secondImage fades in while firstImage fades out; odd index: the reverse. For
	 * example, index 2 shows secondImage over 2000 ms, and the first-image listener receives 2.
	 */
	final void switchSlide(int index) {
		if (index % 2 == 0) {
			FadeInAnimation fadeIn = new FadeInAnimation(secondImage);
			fadeIn.setDuration(2000);
			fadeIn.animate();
			FadeOutAnimation fadeOut = new FadeOutAnimation(firstImage);
			fadeOut.setDuration(2000);
			fadeOut.animate();
			fadeOut.setListener(new UnLoginFirstImageAnimationListener(this, index));
		} else {
			FadeInAnimation fadeIn = new FadeInAnimation(firstImage);
			fadeIn.setDuration(2000);
			fadeIn.animate();
			FadeOutAnimation fadeOut = new FadeOutAnimation(secondImage);
			fadeOut.setDuration(2000);
			fadeOut.animate();
			fadeOut.setListener(new UnLoginSecondImageAnimationListener(this, index));
		}
	}

	@Override
	protected void initView() {
		firstImage = getViewById(R.id.iv_unlogin_slide);
		secondImage = getViewById(R.id.iv_unlogin_slide_temp);
		// The second image starts invisible, so the first is what shows until an even index fades
		// the second in.
		secondImage.setVisibility(View.INVISIBLE);
		getViewById(R.id.tv_login_text).setOnClickListener(this);
		getViewById(R.id.tv_register_text).setOnClickListener(this);
		View tvSlideText = getViewById(R.id.tv_slide_text);
		Animation textAnimation = AnimationUtils.loadAnimation(this, R.anim.textview_alpha);
		tvSlideText.startAnimation(textAnimation);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.tv_login_text:
			intent.setClass(this, LoginActivity.class);
			// Login is opened with isRegister false; register goes to RegisterOrResetActivity with
			// type 1.
			intent.putExtra("isRegister", false);
			startActivity(intent);
			break;
		case R.id.tv_register_text:
			intent.setClass(this, RegisterOrResetActivity.class);
			intent.putExtra("type", 1);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unlogin);
		initView();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clearing message 1 stops pending slide switches while hidden. onResume queues it again,
		// so each return restarts the full 3000 ms wait.
		slideHandler.removeMessages(1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		slideHandler.sendEmptyMessageDelayed(1, 3000);
	}
}
