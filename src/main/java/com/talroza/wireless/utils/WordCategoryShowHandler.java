/*
 * Reveals the word category dialog's list panel on any message, since the message is not read: the
 * panel becomes visible and runs an animation loaded from a resource id, and the arrow view
 * rotates from 0 to 180 degrees over 300 ms.
 */
package com.talroza.wireless.utils;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * 单词类别展示Handler
 */
class WordCategoryShowHandler extends Handler {
    
    final ChooseWordCategoryDialog dialog;
    
    WordCategoryShowHandler(ChooseWordCategoryDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void handleMessage(Message msg) {
        dialog.listPanel.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(dialog.context,
                2130968587);
        dialog.listPanel.startAnimation(animation);
        ObjectAnimator.ofFloat(dialog.arrowView, "rotation", 0, 180F).setDuration(300).start();
    }
}
