// Stand-in for the share-to-social-apps SDK (no real network or social app).
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    /**
     * Does nothing, unlike ShareSDK's initSDK, which sets up the SDK.
     */
    public static void initSDK(Context context) {
    }
}
