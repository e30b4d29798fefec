/*
 * Reacts to taps on an expression grid. The tapped item's name is either resolved by reflection on
 * SmileUtils and appended as smiley text to the reply box of TeacherVideoDetail, or treated as a
 * delete key. The delete key removes the expression code or the single character just before the
 * cursor. Any exception is swallowed, so a failed lookup leaves the text unchanged.
 */
package com.talroza.wireless.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.talroza.huanxin.ExpressionAdapter;
import com.talroza.huanxin.SmileUtils;

import java.lang.reflect.Field;

class ExpressionItemClickListener3 implements AdapterView.OnItemClickListener
{

	final TeacherVideoDetail detail;
	final ExpressionAdapter  adapter;
	
	ExpressionItemClickListener3(TeacherVideoDetail detail, ExpressionAdapter adapter)
	{
		this.detail = detail;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		String filename = adapter.getItem(position);
		try
		{
			if (filename != "delete_expression")
			{ // 不是删除键，显示表情
				// 这里用的反射，所以混淆的时候不要混淆SmileUtils这个类
				Class<?> clz = Class.forName("com.talroza.huanxin.SmileUtils");
				// The item name has to match a public static field of SmileUtils, and that field's
				// String value is the code passed to getSmiledText.
				Field field = clz.getField(filename);
				detail.replyEditText.append(SmileUtils.getSmiledText(detail,
						(String) field.get(null)));
			}
			else
			{ // 删除文字或者表情
				if (!TextUtils.isEmpty(detail.replyEditText.getText()))
				{

					int selectionStart = detail.replyEditText.getSelectionStart();// 获取光标的位置
					if (selectionStart > 0)
					{
						String body = detail.replyEditText.getText().toString().substring(0,
								selectionStart);
						// Example: with text "hi[smile]" and the cursor at its end, tempStart is 2
						// and the whole "[smile]" is removed if SmileUtils has that key; otherwise
						// only the last character is removed.
						int tempStart = body.lastIndexOf("[");// 获取最后一个表情的位置
						if (tempStart != -1)
						{
							CharSequence cs = body.substring(tempStart, selectionStart);
							if (SmileUtils.containsKey(cs.toString()))
								// 删除最后一个表情
								detail.replyEditText.getEditableText().delete(tempStart,
										selectionStart);
							else
								// 删除最后一个字符串
								detail.replyEditText.getEditableText().delete(selectionStart - 1,
										selectionStart);
						}
						else
						{
							// 删除最后一个字符串
							detail.replyEditText.getEditableText().delete(selectionStart - 1,
									selectionStart);
						}
					}
				}
			}
		}
		catch (Exception e)
		{

		}
	}
}
