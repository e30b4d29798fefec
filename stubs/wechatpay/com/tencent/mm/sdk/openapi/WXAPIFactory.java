// Billing stand-in for the WeChat SDK (no real payment): a sent payment request always ends
// unpaid, told to the app as its own WeChat pay result would be, by the broadcast
// <package>.wxpayfail on the main looper. Only a test's own call to setPaidForTests makes it
// answer <package>.wxpaysuccess.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
    private static volatile boolean paidForTests;

    /** For tests only: whether the next payment requests answer paid. */
    public static void setPaidForTests(boolean paid) {
        paidForTests = paid;
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                final String action = context.getPackageName() + (paidForTests ? ".wxpaysuccess" : ".wxpayfail");
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        context.sendBroadcast(new Intent(action));
                    }
                });
                // Always true; the WeChat SDK gives false when it cannot pass the request to
                // WeChat.
                return true;
            }
        };
    }
}
