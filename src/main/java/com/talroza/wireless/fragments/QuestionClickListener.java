/*
 * Starts PostDetailActivity for a clicked answer row, passing the OnlineQuestionInfo stored in the
 * view's tag under the "onlineQuestionInfo" extra. It reaches the host fragment through the
 * OnlineQuestionLoadListener that created it.
 */
package com.talroza.wireless.fragments;

import android.content.Intent;
import android.view.View;

import com.talroza.wireless.activities.PostDetailActivity;
import com.talroza.wireless.beans.OnlineQuestionInfo;

/**
 * 题目点击事件，打开帖子详情
 *
 */
class QuestionClickListener implements View.OnClickListener
{
    final OnlineQuestionLoadListener parent;

    QuestionClickListener(OnlineQuestionLoadListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(View v)
    {
        Intent start = new Intent(parent.fragment.getActivity(), PostDetailActivity.class);
        start.putExtra("onlineQuestionInfo", (OnlineQuestionInfo) v.getTag());
        parent.fragment.startActivity(start);
    }

}
