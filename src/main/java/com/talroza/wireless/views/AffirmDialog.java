/*
 * Builds a message dialog in the MyDialog style with two labelled buttons. The buttons are looked
 * up once, so the listener setters can attach to them at any time after construction.
 */
package com.talroza.wireless.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talroza.wireless.R;

/**
 * A yes/no dialog: a message and two buttons (R.id.btn_left, R.id.btn_right) whose clicks go to
 * the listeners the screen sets; the screen dismisses it.
 */
public class AffirmDialog extends Dialog {

    private final TextView leftButton;
    private final TextView rightButton;

    public AffirmDialog(Context context, String message, String leftText, String rightText) {
        super(context, R.style.MyDialog);
        // The content view has to be set before the findViewById calls below; otherwise they
        // return null.
        setContentView(R.layout.dialog_affirm);
        ((TextView) findViewById(R.id.tv_content)).setText(message);
        leftButton = (TextView) findViewById(R.id.btn_left);
        rightButton = (TextView) findViewById(R.id.btn_right);
        leftButton.setText(leftText);
        rightButton.setText(rightText);
    }

    public void setLeftBtnListener(View.OnClickListener listener) {
        // A button without a listener does nothing, and the dialog stays open.
        leftButton.setOnClickListener(listener);
    }

    public void setRightBtnListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }
}
