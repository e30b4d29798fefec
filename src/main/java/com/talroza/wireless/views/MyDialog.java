/*
 * Shows a dialog with a title, message, one button and a close control from a fixed layout, and
 * either control just dismisses it. Texts come from string resource ids, resolved once in the
 * constructor, or from plain strings. onCreate sets the layout, animation and a full-width window
 * before bindViews looks the views up, so that order must hold.
 */
package com.talroza.wireless.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.talroza.wireless.R;

/**
 * 带标题、内容和一个按钮的提示框
 */
public class MyDialog extends Dialog implements android.view.View.OnClickListener {
    private Context context;
    private String title;
    private String message;
    private String buttonText;

    public MyDialog (Context context, int title, int msg, int buttonText){
        super(context, R.style.dialog_transparent);
        this.context = context;
        // Resolved here, so an unknown id throws at construction rather than when shown.
        this.title = context.getString(title);
        this.message = context.getString(msg);
        this.buttonText = context.getString(buttonText);
    }

    public MyDialog (Context context, String title, String msg, String buttonText){
        super(context, R.style.dialog_transparent);
        this.context = context;
        this.title = title;
        this.message = msg;
        this.buttonText = buttonText;
    }

    private void bindViews() {
        ((TextView)findViewById(R.id.title)).setText(title);
        
        TextView message = (TextView)findViewById(R.id.msg_txt);
        message.setText(this.message);
        
        Button button = (Button)findViewById(R.id.btn_determine);
        button.setText(buttonText);
        View closeButton = findViewById(R.id.ibtn_close);
        button.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both the button and the close control land here, so no view check is needed.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_dilog_layout);
        Window window = getWindow();
        window.setWindowAnimations(R.style.myDialogAnimation);
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        bindViews();
    }

}
