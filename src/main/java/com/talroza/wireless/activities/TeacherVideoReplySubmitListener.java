/*
 * Handles the result of posting a reply on TeacherVideoDetail. On success a VideoReplyInfo is
 * built locally, put at the top of the reply list, and the input area is reset. A failed request
 * or a non-JSON body shows the network failure toast; a false success flag shows the server's
 * messages text instead.
 */
package com.talroza.wireless.activities;

import android.view.View;

import com.talroza.wireless.R;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.VideoReplyInfo;
import com.talroza.wireless.utils.AudioPlayHelper;
import com.talroza.wireless.utils.OnHttpLoadListener;
import com.talroza.wireless.utils.UserAccount;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class TeacherVideoReplySubmitListener extends OnHttpLoadListener
{

	final TeacherVideoDetail detail;
	
	TeacherVideoReplySubmitListener(TeacherVideoDetail detail)
	{
		this.detail = detail;
	}

	@Override
	public void onFailure(String response)
	{
		detail.showToast(R.string.toast_network_fail);
	}

	@Override
	public void onFinished()
	{
		super.onFinished();
		detail.replyListView.onLoadMoreComplete();
		detail.stopLoadingStatus();
	}

	@Override
	public void onStart()
	{
		super.onStart();
		detail.startLoadingStatus();
	}

	@Override
	public void onSuccess(String response)
	{
		LogUtils.d(response);
		try
		{
			JSONObject json = new JSONObject(response);
			if (json.getBoolean("success"))
			{
				detail.showToast("回复成功");
				int id = json.getInt("id");
				detail.questionChanged = true;
				detail.hideKeyboard();
				VideoReplyInfo info = new VideoReplyInfo();
				// The text is read from the box before it is cleared further down, so this must
				// stay ahead of setText("").
				info.setContent(detail.replyEditText.getText().toString());
				info.setId(id);
				info.setSubTime(System.currentTimeMillis());
				info.setUser(UserAccount.getInstance().getUser());
				info.setPics(detail.uploadImagePaths);
				// An index of -1 means no earlier reply is referenced; any other value picks the
				// referenced entry out of replyList.
				if (detail.index != -1)
				{
					info.setRefer(detail.replyList.get(detail.index));
				}

				AudioPlayHelper.getInstence().stop();
				// The audio is stored as a path under AUDIO_CACHE_DIR. The clip panel is then
				// hidden, the record button comes back, and audioPath is cleared so the next reply
				// starts without audio.
				if (detail.audioPath != null)
				{
					info.setAudio(AppConfig.AUDIO_CACHE_DIR + "/" + detail.audioPath);
					info.setAudioDuration(detail.audioDuration);

					detail.audioPlayerLayout.setVisibility(View.GONE);
					detail.recordButton.setVisibility(View.VISIBLE);
					detail.audioPath = null;
				}
				// Index 0 puts the new reply first, and the comment count rises by one, so for
				// example 7 becomes "评论 8".
				detail.replyList.add(0, info);
				detail.replyAdapter.setData(detail.replyList);
				detail.questionInfo.setCountReplyAll(detail.questionInfo.getCountReplyAll() + 1);
				detail.commentCountView.setText("评论 " + detail.questionInfo.getCountReplyAll());
				detail.replyEditText.setText("");
				detail.replyEditText.setHint("");
				detail.emptyView.setVisibility(View.GONE);
				detail.hideKeyboard();
				detail.imagePath = null;
				detail.attachImageView.setImageResource(2130837828);
				detail.expressionLayout.setVisibility(View.GONE);
				detail.hideExpressionButton.setVisibility(View.GONE);
				detail.showExpressionButton.setVisibility(View.VISIBLE);
			}
			else
			{
				detail.showToast(json.getString("messages"));
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			onFailure(response);
		}
	}
}
