// Small working replacement for the video player library: playback is Android's own, which needs
// no native libraries unpacked, so it is always ready.
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {
    public static boolean isInitialized(Context context) {
        return true;
    }

    public static boolean initialize(Context context, int rawLibrariesId) {
        return true;
    }
}
