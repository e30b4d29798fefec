/*
 * Shows a two-control dialog whose texts come from its layout; the close control only dismisses
 * it, while btn1 dismisses it and then finishes the activity passed in.
 */
package com.talroza.wireless.views;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import com.talroza.wireless.R;

/**
 * 两个按钮的提示框
 *
 */
public class MyDialogTwoBtn extends Dialog implements android.view.View.OnClickListener {

    private Activity activity;

    public MyDialogTwoBtn(Activity activity) {
        super(activity, R.style.dialog_transparent);
        this.activity = activity;
    }

    private void bindClickListeners() {
        findViewById(R.id.btn1).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // Dismissal happens before the check on both paths, so the window is removed while the
        // activity is still alive.
        if(v.getId() == R.id.btn1){
            activity.finish();//关闭activity
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_dilog_two_layout);
        Window window = getWindow();
        window.setWindowAnimations(R.style.myDialogAnimation);
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        bindClickListeners();
    }

}
