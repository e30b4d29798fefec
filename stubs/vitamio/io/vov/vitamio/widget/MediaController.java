// Small working replacement for the video player library's controls: Android's own
// MediaController, with the orientation the screens ask about.
package io.vov.vitamio.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

public class MediaController extends android.widget.MediaController {
    public MediaController(Context context) {
        super(context);
    }

    /** Android's controls have no title line, so the name is not shown. */
    public void setFileName(String name) {
    }

    public boolean isPortrait() {
        return getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public void quitFullScreen() {
        ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
