/*
 * Shows one line of text for each OnlineQuestionInfo in a keyword search list and tints the first
 * match of the keyword. The text is the title if it contains the keyword, otherwise the content if
 * that does. Failing both, it is the title, or the content when the title is empty.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.OnlineQuestionInfo;
import com.talroza.wireless.common.utils.StringUtils;

import java.util.List;

/**
 * 在线答疑输入关键词的扩展列表
 * 
 */
public class OnlineQuestionKeysAdapter extends CommonAdapter<OnlineQuestionInfo> {
	/**
	 * Fixed at construction. A null keyword turns off both the match-based choice of text and the
	 * highlighting.
	 */
	private String keyword;

	public OnlineQuestionKeysAdapter(Context context, List<OnlineQuestionInfo> mList, String keyword) {
		super(context, R.layout.online_question_keys_item, mList);
		this.keyword = keyword;
	}

	@Override
	public void convert(ViewHolder viewHolder, OnlineQuestionInfo item, int position) {
		TextView tv = (TextView) viewHolder.getView(R.id.online_question_key);
		
		
		String content = "";
		if (keyword != null && !StringUtils.isEmpty(item.getTitle()) && item.getTitle().contains(keyword)) {
			content = item.getTitle();
		} else if (keyword != null && !StringUtils.isEmpty(item.getContent()) && item.getContent().contains(keyword)) {
			content = item.getContent();
		} else {
			// Reached when keyword is null or neither field contains it. content can then be null
			// if the title is empty.
			if (!StringUtils.isEmpty(item.getTitle())) {
				content = item.getTitle();
			} else {
				content = item.getContent();
			}
		}
		
		if(keyword!=null){
			try {
				// If content lacks the keyword, indexOf returns -1, setSpan throws, and the catch
				// shows plain text. Example: keyword "ab" in "xxab" gives start 2 and end 4.
				int start = content.indexOf(keyword);// 截取的起始索引
				int end = start + keyword.length(); // 截取的终点索引
				SpannableStringBuilder style = new SpannableStringBuilder(content);
				style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_ff6699)), start, end,
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				tv.setText(style);// 设置每一项的文本内容
			} catch (Exception e) {
				e.printStackTrace();
				tv.setText(content);
			}
		}else{
			tv.setText(content);
		}
		
	}
}
