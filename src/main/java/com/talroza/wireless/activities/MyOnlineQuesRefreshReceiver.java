/*
 * Applies an updated question from a refresh broadcast to the user's question list. If it matches
 * the item at selectedIndex, it replaces that item and the adapter redraws; otherwise the list
 * reloads from page 0.
 */
package com.talroza.wireless.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talroza.wireless.beans.OnlineQuestionInfo;

class MyOnlineQuesRefreshReceiver extends BroadcastReceiver {

    final MyOnlineQuesActivity activity;

    MyOnlineQuesRefreshReceiver(MyOnlineQuesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ((intent != null)
                && (intent.getAction()
                .equals("com.talroza.ielts.refresh_square"))) {
            OnlineQuestionInfo info = (OnlineQuestionInfo) intent
                    .getSerializableExtra("onlineQuestionInfo");
            // Nothing happens unless an item was opened, meaning selectedIndex is not -1.
            // Afterwards the index is cleared, so later broadcasts do not reuse it.
            if (info != null && activity.selectedIndex != -1) {
                if (info.getId() == ((OnlineQuestionInfo) activity.questions
                        .get(activity.selectedIndex)).getId()) {
                    activity.questions.set(activity.selectedIndex, info);
                    activity.adapter.notifyDataSetChanged();
                } else {
                    activity.pageid = 0;
                    activity.loadQuestions();
                }
                activity.selectedIndex = -1;
            }
        }
    }
}
