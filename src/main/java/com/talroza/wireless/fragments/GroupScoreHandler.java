/*
 * Applies scoring results to QuestionGroupFragment. Code 11111 stores the score from arg1, shows
 * the score views and broadcasts it. Code 11112 broadcasts -1 and makes the answer field editable
 * again. Both refresh the view state.
 */
package com.talroza.wireless.fragments;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class GroupScoreHandler extends Handler
{
    final QuestionGroupFragment fragment;

    GroupScoreHandler(QuestionGroupFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // Messages that arrive after the activity is gone or finishing are dropped, because both
        // branches need the activity to send their broadcast.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing())
        {
            return;
        }
        switch (msg.what)
        {
        case 11111:
            int score = msg.arg1;
            fragment.question.setUserScore(score);
            fragment.scoreText.setVisibility(View.VISIBLE);
            fragment.scoreLabel.setVisibility(View.VISIBLE);

            // 发送广播通知更新答题情况
            Intent intent = new Intent("com.talroza.ielts.show_score");
            intent.putExtra("score", score);
            fragment.getActivity().sendBroadcast(intent);
            fragment.updateViewState();
            break;
        case 11112:
            Intent intent2 = new Intent("com.talroza.ielts.show_score");
            // On this path listeners receive -1 in place of a score.
            intent2.putExtra("score", -1);
            fragment.getActivity().sendBroadcast(intent2);
            fragment.updateViewState();
            // The answer field is enabled and selectable again, so the user can edit the answer.
            fragment.answerEdit.setEnabled(true);
            fragment.answerEdit.setTextIsSelectable(true);
            break;
        default:
            break;
        }
    }
}
