/* Stand-in for the xUtils library (not served): log helpers the app calls, on android.util.Log. */
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "xUtils";

    public static void d(String content) {
        // The tag is always "xUtils", whereas xUtils builds the tag from the calling class, method
        // and line.
        Log.d(TAG, String.valueOf(content));
    }

    public static void e(String content) {
        Log.e(TAG, String.valueOf(content));
    }

    public static void w(String content) {
        Log.w(TAG, String.valueOf(content));
    }
}
