/*
 * Shows the user's assigned assistant taken from the current account: avatar, alias, WeChat id and
 * a short intro. One button copies the WeChat id, and the other opens ChatActivity with the
 * assistant and closes this screen. When the account has no assistant, the screen closes during
 * initView.
 */
package com.talroza.wireless.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talroza.huanxin.ChatActivity;
import com.talroza.wireless.R;
import com.talroza.wireless.beans.User;
import com.talroza.wireless.utils.ImageLoaderUtil;
import com.talroza.wireless.utils.TDevice;
import com.talroza.wireless.utils.UserAccount;

public class AssistantActivity extends BaseActivity {

	private ImageView avatarView;
	private TextView aliasText;
	private TextView weixinText;
	private TextView introText;
	private User serviceUser;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assistant);
		umengEvent("V416_197");
		initView();
	}
	
	@Override
	protected void initView()
	{
		super.initView();
		getViewById(R.id.btn_assistant_weixin, true);
		int padding = TDevice.dpToPixel(60);
		// The card is the screen width minus 60dp wide, with a 30dp top margin.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(TDevice.getScreenWidth()-padding, LinearLayout.LayoutParams.MATCH_PARENT);
		params.setMargins(0, TDevice.dpToPixel(30), 0, 0);
		getViewById(R.id.wrapper_layout).setLayoutParams(params);
		getViewById(R.id.btn_assistant_chat, true);
		avatarView = (ImageView) getViewById(R.id.iv_avatar);
		aliasText = (TextView) getViewById(R.id.tv_assistant_alias);
		weixinText = (TextView) getViewById(R.id.tv_assistant_weixin);
		introText = (TextView) getViewById(R.id.tv_assistant_intro);
		// Read once here and used later by both buttons in onClick.
		serviceUser = UserAccount.getInstance().getUser().getKefu();
		if(serviceUser == null)
		{
			// finish() does not return from initView, so the method simply skips filling the
			// views.
			finish();
		}
		else
		{
			ImageLoaderUtil.loadImg(serviceUser.getIcon(), avatarView, ImageLoaderUtil.IMG_HEAD);
			aliasText.setText(serviceUser.getAlias());
			// Appending "" turns the WeChat value into a String before it is displayed.
			weixinText.setText(serviceUser.getWeixin()+"");
			introText.setText("备考的路上是孤独的\n也许，"+serviceUser.getAlias()+"助教的陪伴\n会让你坚定的走下去");
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_assistant_weixin :
		{
			// Copies the same string form that is shown on screen.
			TDevice.copyTextToBoard(serviceUser.getWeixin()+"");
			break;
		}
		case R.id.btn_assistant_chat :
		{
			umengEvent("V416_198");
			Intent intentvideo = new Intent();
			intentvideo.setClass(this, ChatActivity.class);
			// The assistant User is passed under the key "huanxin", and finish() afterwards means
			// Back from the chat skips this screen.
			intentvideo.putExtra("huanxin", serviceUser);
			startActivity(intentvideo);
			finish();
			break;
		}
		default:
			break;
		}
	}
}
