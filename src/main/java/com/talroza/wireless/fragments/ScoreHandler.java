/*
 * Applies scoring results to QuestionCommonFragment. Code 11111 stores the score from arg1, shows
 * the score views and broadcasts the score. Code 11112 broadcasts -1 and re-enables the answer
 * field. Both refresh the answer state.
 */
package com.talroza.wireless.fragments;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class ScoreHandler extends Handler
{
    final QuestionCommonFragment fragment;

    ScoreHandler(QuestionCommonFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        case 11111:
            int score = msg.arg1;
            // The score is stored on the question before any view changes, so the refresh further
            // down sees it.
            fragment.questionInfo.setUserScore(score);
            fragment.scoreText.setVisibility(View.VISIBLE);
            fragment.scoreLabel.setVisibility(View.VISIBLE);
            // 发送广播通知更新答题情况
            Intent intent = new Intent("com.talroza.ielts.show_score");
            intent.putExtra("score", score);
            // Only the broadcast needs the activity; without one, the score is still stored and
            // the views are still updated.
            if (fragment.getActivity() != null)
            {
                fragment.getActivity().sendBroadcast(intent);
            }
            fragment.refreshAnswerState();
            break;
        case 11112:
            Intent intent2 = new Intent("com.talroza.ielts.show_score");
            // Listeners receive -1 in place of a score on this path.
            intent2.putExtra("score", -1);
            if (fragment.getActivity() != null)
            {
                fragment.getActivity().sendBroadcast(intent2);
            }
            fragment.refreshAnswerState();
            // Makes the answer text editable and selectable again.
            fragment.answerEditText.setEnabled(true);
            fragment.answerEditText.setTextIsSelectable(true);
            break;
        default:
            break;
        }
    }
}
