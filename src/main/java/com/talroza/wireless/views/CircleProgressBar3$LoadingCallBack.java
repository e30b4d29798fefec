package com.talroza.wireless.views;

import android.view.View;

/**
 * Listener type stored by CircleProgressBar3.setLoadingCallBack; loadingComplete receives a View.
 */
public interface CircleProgressBar3$LoadingCallBack
{
    public abstract void loadingComplete(View view);
}
