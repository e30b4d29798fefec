/*
 * Keeps the favorites list in step with refresh broadcasts that carry an updated question. If that
 * question is the item the user opened, it is updated in place, or removed when no longer
 * favorited, and an emptied list shows type 3. Otherwise the list reloads from page 0.
 */
package com.talroza.wireless.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talroza.wireless.beans.OnlineQuestionInfo;

class MyFavoritesRefreshReceiver extends BroadcastReceiver {

    final MyFavorites activity;

    MyFavoritesRefreshReceiver(MyFavorites activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ((intent != null)
                && (intent.getAction()
                .equals("com.talroza.ielts.refresh_square"))) {
            OnlineQuestionInfo info = (OnlineQuestionInfo) intent
                    .getSerializableExtra("onlineQuestionInfo");
            // A selectedIndex of -1 means no item is open, so the broadcast is ignored. The index
            // is reset to -1 afterwards, so each broadcast is applied only once.
            if (info != null && activity.selectedIndex != -1) {
                if (info.getId() == activity.datas
                        .get(activity.selectedIndex).getId()) {
                    if (info.isIfaved()) {
                        activity.datas.set(activity.selectedIndex, info);
                    } else
                        activity.datas.remove(activity.selectedIndex);
                    activity.adapter.notifyDataSetChanged();
                    if (activity.adapter.getCount() == 0)
                        activity.emptyLayout.setErrorType(3);
                } else {
                    activity.pageid = 0;
                    activity.loadFavorites();
                }
                activity.selectedIndex = -1;
            }
        }
    }
}
