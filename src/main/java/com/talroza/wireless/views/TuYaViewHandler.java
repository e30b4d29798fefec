/*
 * On a message with what equal to 1, moves the view's current point to its next point; any message
 * then goes on to Handler's default handling.
 */
package com.talroza.wireless.views;

import android.os.Handler;
import android.os.Message;

class TuYaViewHandler extends Handler {

    final TuYaView view;

    TuYaViewHandler(TuYaView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            view.currentX = view.nextX;
            view.currentY = view.nextY;
        }
        super.handleMessage(msg);
    }

}
