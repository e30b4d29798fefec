/*
 * Builds a centred vertical column of a progress bar, an image and a text in code. setErrorType
 * switches which of them shows and what the text says for the given state. The constructor starts
 * in the loading state, so a new layout shows the spinner until a screen sets another state.
 */
package com.talroza.wireless.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talroza.wireless.R;

/**
 * Stands in for a list or page while it has nothing to show: loading (2), network error (1), no
 * data (3), hidden (4), or another empty case (9 no homework, 13 the given message, 14 no
 * schedule). getErrorState tells screens which state a tap should retry from.
 */
public class EmptyLayout extends LinearLayout {

    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;

    private int errorState;
    private final ProgressBar progressBar;
    private final ImageView image;
    private final TextView text;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        image = new ImageView(context);
        text = new TextView(context);
        // Fixed grey text, with 20 pixels of top padding to separate it from the image.
        text.setTextColor(Color.parseColor("#999999"));
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, 20, 0, 0);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setErrorType(NETWORK_LOADING);
    }

    public int getErrorState() {
        return errorState;
    }

    public void setErrorType(int type) {
        setErrorType(type, null);
    }

    public void setErrorType(int type, String message) {
        errorState = type;
        // Only HIDE_LAYOUT hides the whole view; every other value, including unknown ones, leaves
        // it visible.
        setVisibility(type == HIDE_LAYOUT ? View.GONE : View.VISIBLE);
        progressBar.setVisibility(type == NETWORK_LOADING ? View.VISIBLE : View.GONE);
        // Loading shows only the spinner. Every other state shows the image: the failed-page
        // picture for NETWORK_ERROR and the empty-page icon otherwise.
        image.setVisibility(type == NETWORK_LOADING ? View.GONE : View.VISIBLE);
        image.setImageResource(type == NETWORK_ERROR ? R.drawable.pagefailed_bg : R.drawable.page_icon_empty);
        switch (type) {
        case NETWORK_ERROR:
            // The text offers a tap to reload, but the layout sets no click listener itself, so
            // screens perform the retry.
            text.setText("网络错误，点击重新加载");
            break;
        case NETWORK_LOADING:
            text.setText(R.string.loading);
            break;
        case 9:
            text.setText("暂无作业");
            break;
        case 13:
            // Type 13 and the default both show the message when one is given, but fall back to
            // different strings: load_empty for 13 and load_nodata otherwise. So NODATA (3)
            // without a message shows load_nodata.
            text.setText(message != null ? message : getResources().getString(R.string.load_empty));
            break;
        case 14:
            text.setText("暂无课程安排");
            break;
        default:
            text.setText(message != null ? message : getResources().getString(R.string.load_nodata));
            break;
        }
    }
}
