/*
 * Turns a JSON reply into rows under QuestionCommonFragment's other-answers section. When the
 * success field reads "true", the data array is parsed into OnlineQuestionInfo items. Each item
 * becomes an inflated row whose title shows the item's title, or its content when the title is
 * empty. The row carries the item as its tag and opens it through QuestionClickListener. Rows
 * after the first are preceded by a themed divider. Other replies show their messages text,
 * request failures show a network error toast, and parse errors are only printed.
 */
package com.talroza.wireless.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.adapters.ViewHolder;
import com.talroza.wireless.beans.OnlineQuestionInfo;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.OnHttpLoadListener;

import java.util.List;

import org.json.JSONObject;

/**
 * 获取其他同学的答案后／回调
 *
 */
class OnlineQuestionLoadListener extends OnHttpLoadListener
{
    final QuestionCommonFragment fragment;

    OnlineQuestionLoadListener(QuestionCommonFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(String strMsg)
    {
        fragment.showToast(R.string.error_network);
    }

    @Override
    public void onSuccess(String t)
    {
        try
        {
            JSONObject result = new JSONObject(t);
            // The flag is compared as a string, so a JSON true and the text "true" both pass; a
            // missing key throws and ends in the catch.
            if (result.getString("success").equals("true"))
            {
                List<OnlineQuestionInfo> infos = JSON.parseArray(result.getString("data"), OnlineQuestionInfo.class);
                // A null or empty list leaves the section's visibility as it was and adds no rows.
                if (infos != null && infos.size() > 0)
                {
                    fragment.otherAnswersTitle.setVisibility(View.VISIBLE);
                    fragment.otherAnswersContainer.setVisibility(View.VISIBLE);

                    for (int i = 0; i < infos.size(); i++)
                    {
                        View item = View.inflate(fragment.getActivity(), R.layout.online_question_layout, null);
                        ThemeManager.getInstance().addSkinViews(item);
                        TextView title = (TextView) ViewHolder.get(item, R.id.answer_title);
                        // Each row gets its own listener, which reads the item back from the tag
                        // set a few lines below.
                        title.setOnClickListener(new QuestionClickListener(this));
                        OnlineQuestionInfo question = infos.get(i);
                        String text = question.getTitle();
                        if (StringUtils.isEmpty(text))
                        {
                            // An item with no title falls back to its content text.
                            text = question.getContent();
                        }
                        title.setTag(question);
                        title.setText(text);

                        // 第一个不添加分割线
                        if (i != 0)
                        {
                            View diver = new View(fragment.getActivity());
                            // A full-width divider 1px high precedes every row except the first,
                            // so three items yield row, divider, row, divider, row.
                            diver.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    1));
                            // The divider drawable is picked once, when the row is built, from
                            // whichever theme is active then.
                            if (ThemeManager.getInstance().isNightTheme())
                            {
                                diver.setBackgroundResource(R.drawable.question_online_diver_black);
                            }
                            else
                            {
                                diver.setBackgroundResource(R.drawable.question_online_diver_white);
                            }
                            fragment.otherAnswersContainer.addView(diver);
                        }
                        fragment.otherAnswersContainer.addView(item);

                    }
                }
            }
            else
            {
                // When the flag is anything but "true", the server's messages text becomes the
                // toast.
                fragment.showToast(result.getString("messages"));
            }
        }
        catch (Exception e)
        {
            // Malformed JSON or a missing key ends here, and rows already added before the error
            // stay in the container.
            e.printStackTrace();
        }

    }

}
