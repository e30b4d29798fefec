/*
 * Registration callback handed to the push agent. Its success callback, which receives the device
 * token, and its failure callback are both empty, so registration results are ignored.
 */
package com.talroza.wireless.application;

import com.umeng.message.IUmengRegisterCallback;

class PushRegisterCallback implements IUmengRegisterCallback {

    final TKOnlineApplication application;

	PushRegisterCallback(TKOnlineApplication app) {
        application = app;
    }

        @Override
        public void onSuccess(String deviceToken) {
            //注册成功会返回device token
        }

        @Override
        public void onFailure(String s, String s1) {

        }
    }
