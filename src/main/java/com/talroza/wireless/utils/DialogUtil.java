/*
 * Builds and shows a one-button prompt dialog from a shared layout. Every overload passes its work
 * to the six-argument showPromptDialog, filling the missing arguments with 0 or null. That method
 * applies the button text, then the type's fixed text and visibility, then any explicit message,
 * shows the dialog, and only then attaches the confirm-click and dismiss handlers.
 */
package com.talroza.wireless.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.theme.ThemeManager;

/**
 * 对话框工具
 *
 */
public class DialogUtil
{
	//对话框类型
	public static final int TYPE_REMEMBER_WORD = 4;             //单词记忆模块
	public static final int TYPE_COURSE_BUYED = 5;              //课程已经购买后界面的提示对话框
	public static final int TYPE_COURSE_GROUP_BUYED = 6;        //课程开团小窗
	public static final int TYPE_DAILY_PRACTICE = 7;            //每日练习还有未做的题目
	/**
	 * Has no text of its own, so callers pass a message or tvMsg keeps whatever the layout holds.
	 */
	public static final int TYPE_COURSE_PRIVATE = 8;
	public static final int TYPE_WORD_TEST = 9;            //单词测试提示
	public static final int TYPE_COURSE_PRESALE = 11;            //课程预约成功

	public static void showPromptDialog(Context context, String message)
	{
		// Type 0 hides the second message line and leaves the text to the message.
		showPromptDialog(context, 0, message, null, null, null);
	}

	/**
	 * 显示简单的对话框 - message
	 */
	public static void showPromptDialog(Context context, int type, String message)
	{
		showPromptDialog(context, type, message, null, null, null);
	}

	public static void showPromptDialog(Context context, int type)
	{
		showPromptDialog(context, type, null, null, null, null);
	}

	public static void showPromptDialog(Context context, String message,
										  String confirmBtnText, final OnConfirmClickListener listener)
	{
		showPromptDialog(context, 0, message, confirmBtnText, listener, null);
	}

	/**
	 * 显示提示对话框，根据type设置提示文字
	 */
	public static void showPromptDialog(Context context, int type,
										  String message, String confirmBtnText, final OnConfirmClickListener listener,
										  OnDialogDissmissListener onDialogDissmissListener)
	{
		LayoutInflater inflater = LayoutInflater.from(context);
		View contentView = inflater.inflate(R.layout.layout_commen_dialog_prompt, null);
		ThemeManager.getInstance().addSkinViews(contentView);
		TextView tvMsg = (TextView) contentView.findViewById(R.id.tvMsg);
		TextView tvMsg2 = (TextView) contentView.findViewById(R.id.tvMsg2);
		Button btnConfirm = (Button) contentView.findViewById(R.id.btnConfirm);
		// Set before the type switch, so TYPE_COURSE_BUYED replaces any caller-supplied text with
		// its own button label.
		if (confirmBtnText != null)
		{
			btnConfirm.setText(confirmBtnText);
		}
		// Types not listed here, such as 1, change nothing and keep both message lines as laid
		// out.
		switch (type)
		{
			case 0:
				tvMsg2.setVisibility(View.GONE);
				break;
			case TYPE_REMEMBER_WORD:
				tvMsg.setText("学优堂的单词记忆模块是真正高效的单词库，让你背的就是考的，背单词请认准学优堂");
				tvMsg2.setText("学习我们是认真的");
				break;
			case TYPE_COURSE_BUYED:
				tvMsg.setText("报名成功！\n绑定微信后可以收到上课提醒和签到提醒哦");
				btnConfirm.setText("立即绑定");
				tvMsg2.setVisibility(View.GONE);
				break;
			case TYPE_COURSE_GROUP_BUYED:
				tvMsg.setText("开团成功！\n请耐心等待其他同学参团！");
				tvMsg2.setVisibility(View.GONE);
				break;
			case TYPE_DAILY_PRACTICE:
				tvMsg.setText("前面还有未做的题目，回去完成就能看到题目解析并签到分享哟");
				tvMsg2.setVisibility(View.GONE);
				break;
			case TYPE_COURSE_PRIVATE:
				tvMsg2.setVisibility(View.GONE);
				break;
			case TYPE_WORD_TEST:
				tvMsg.setText("一组单词这么快就记完了，好腻害，快来做个测试顺便巩固一下吧");
				tvMsg2.setVisibility(View.GONE);
				break;
			case TYPE_COURSE_PRESALE:
				// Needs UserAccount to hold a user with a contact entry, because its weixin value
				// is appended after the fixed text.
				tvMsg.setText("预约成功！\n你也可以添加助教老师的微信咨询：\n"+UserAccount.getInstance().getUser().getKefu().getWeixin());
				tvMsg2.setVisibility(View.GONE);
				break;

		}
		// Applied last, so a non-null message overrides the fixed text of any type; for example,
		// type 9 with a message shows that message instead.
		if (message != null)
		{
			tvMsg.setText(message);
		}

		final Dialog dialog = new Dialog(context, R.style.contact_dialog);
		dialog.setContentView(contentView);
		dialog.show();

		// Both handlers are attached after show(). The confirm handler receives the dialog and the
		// type, and the dismiss listener may be null, which is what every shorter overload passes.
		btnConfirm.setOnClickListener(new DialogConfirmClickListener(dialog, type, context, listener));
		dialog.setOnDismissListener(new DialogDismissForwarder(onDialogDissmissListener));
	}

	/**
	 * 监听点击确认事件
	 */
	public interface OnConfirmClickListener
	{
		public void onClickConfirm();
		public void onLeftClick();
		public void onRightClick();
	}

	/**
	 * 监听对话框消失事件
	 */
	public interface OnDialogDissmissListener
	{
		public void onDialogDismiss();
	}
}
