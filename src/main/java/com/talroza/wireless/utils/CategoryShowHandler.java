/*
 * Reveals the category dialog's list on any message, since the message itself is never read: the
 * list becomes visible, runs an animation loaded from a resource id, and the arrow view turns from
 * 0 to 180 degrees over 300 ms.
 */
package com.talroza.wireless.utils;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * 类别展示Handler
 */
class CategoryShowHandler extends Handler {
    
    final ChooseCategoryDialog dialog;
    
    CategoryShowHandler(ChooseCategoryDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void handleMessage(Message msg) {
        dialog.listView.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(dialog.context,
                2130968587);
        dialog.listView.startAnimation(animation);
        ObjectAnimator.ofFloat(dialog.arrowView, "rotation", 0, 180F).setDuration(300).start();
    }
}
