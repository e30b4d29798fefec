/*
 * Handles the server reply to posting an answer on the post detail screen. On success it builds
 * the reply locally from what the user typed, attached and recorded, puts it at the top of the
 * activity's reply list, resets the input panel and raises the reply count. A false success flag
 * or a network failure shows a toast. The loading indicator started in onStart is stopped in both
 * onSuccess and onFailure.
 */
package com.talroza.wireless.activities;

import android.view.View;

import com.talroza.wireless.R;
import com.talroza.wireless.adapters.QuestionReply1Adapter;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.VideoReplyInfo;
import com.talroza.wireless.utils.AudioPlayHelper;
import com.talroza.wireless.utils.OnHttpLoadListener;
import com.talroza.wireless.utils.UserAccount;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONObject;

/**
 * PostDetailActivity 回复请求回调
 */
class PostReplyListener extends OnHttpLoadListener {
	final PostDetailActivity activity;

	PostReplyListener(PostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.startLoadingStatus();
	}
	
	@Override
	public void onFailure(String error) {
		activity.showToast(R.string.http_error_net);
		activity.stopLoadingStatus();
	}

	@Override
	public void onSuccess(String info) {
		LogUtils.d(info);
		// Stopped before parsing, so a parse error, which is only logged, does not leave the
		// indicator running.
		activity.stopLoadingStatus();
		try {
			JSONObject json = new JSONObject(info);
			if (json.getString("success").equals("true")) {
				VideoReplyInfo replyInfo = new VideoReplyInfo();
				replyInfo.setId(json.getInt("id"));
				// The content is read from the input box here, before the box is cleared further
				// down, so this order must hold.
				replyInfo.setContent(activity.inputEdit.getText().toString());
				replyInfo.setSubTime(System.currentTimeMillis());

				replyInfo.setUser(UserAccount.getInstance().getUser());

				// The picture list is handed to the reply and the activity field is then set to
				// null rather than cleared, so the reply keeps the list.
				replyInfo.setPics(activity.tempImagePaths);

				// -1 means the answer does not refer to an earlier reply. The referenced reply is
				// looked up by index before the new reply is inserted at 0, which would shift
				// every index by one.
				if (activity.replyTargetIndex != -1) {
					replyInfo.setRefer(activity.replies.get(activity.replyTargetIndex));
				}
				AudioPlayHelper.getInstence().stop(); // 停止播放

				if (activity.recordFileName != null) {
					// The audio path joins the cache directory and the recorded file name; nulling
					// the name afterwards marks that no recording is pending.
					replyInfo.setAudio(AppConfig.AUDIO_CACHE_DIR + "/" + activity.recordFileName);
					replyInfo.setAudioDuration(activity.recordedSeconds);
					activity.audioPreviewPanel.setVisibility(View.GONE);
					activity.recordButton.setVisibility(View.VISIBLE);
					activity.recordFileName = null;
				}

				activity.questionInfo.setFirstReply(replyInfo);
				activity.showToast("回复成功");

				activity.emptyReplyView.setVisibility(View.GONE); // 隐藏空白提示布局
				activity.hideSoftKeyboard();
				activity.inputEdit.setText("");
				activity.inputEdit.setHint("");
				activity.photoPath = null;
				activity.tempImagePaths = null;
				activity.photoPreview.setImageResource(R.drawable.add_pic_button);
				activity.expressionPanel.setVisibility(View.GONE);
				activity.keyboardButton.setVisibility(View.GONE);
				activity.emoticonButton.setVisibility(View.VISIBLE);

				// Newest first. The adapter is created on first use, with a flag saying whether
				// the current user asked the question, comparing the two ids as strings.
				activity.replies.add(0, replyInfo);
				if (activity.replyAdapter == null) {
					activity.replyAdapter = new QuestionReply1Adapter(activity, activity.replies,
							activity.questionInfo, UserAccount.getInstance().getUserId()
									.equals(activity.questionInfo.getUser().getId() + ""));
					activity.listView.setAdapter(activity.replyAdapter);
					activity.replyAdapter.setOnTextClickListener(activity);
				} else {
					activity.replyAdapter.notifyDataSetChanged();
				}
				// Counted locally so the label updates without another request; for example 4
				// becomes "5评论".
				activity.questionInfo.setCountReplyAll(activity.questionInfo.getCountReplyAll() + 1);
				activity.replyCountText.setText(activity.questionInfo.getCountReplyAll() + "评论");
			} else {
				String messages = json.getString("messages");
				activity.showToast(messages);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
