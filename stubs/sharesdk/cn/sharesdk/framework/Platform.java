// Stand-in for a share SDK platform (no real network or social app): authorizing and sharing
// succeed, and the listener hears of it on the main looper, so a listener set right after the call
// still gets it. The last share is kept for a caller to look at (lastShared).
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Authorization is held only in a static set for the running process and the context is ignored,
 * so isValid turns false again after a restart, whereas the real SDK stores each platform's token.
 */
public abstract class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;

    private static final Set<String> authorized = new HashSet<String>();
    private static Platform lastShared;

    private final String name;
    private PlatformActionListener listener;
    private ShareParams sharedParams;

    public static class ShareParams {
        private String text;
        private String title;
        private String url;
        private String imageUrl;
        private String imagePath;
        private int shareType;

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }

    protected Platform(Context context, String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public ShareParams getSharedParams() {
        return sharedParams;
    }

    public static Platform lastShared() {
        return lastShared;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Empty body: the flag is ignored here, whereas in the real SDK passing true turns off single
     * sign-on through the installed client app.
     */
    public void SSOSetting(boolean disabled) {
    }

    public boolean isValid() {
        return authorized.contains(name);
    }

    public void authorize() {
        authorized.add(name);
        report(ACTION_AUTHORIZING);
    }

    public void share(ShareParams params) {
        sharedParams = params;
        lastShared = this;
        report(ACTION_SHARE);
    }

    private void report(final int action) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(Platform.this, action, new HashMap<String, Object>());
                }
            }
        });
    }
}
