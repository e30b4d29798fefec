// Small working replacement for the video player library's full-screen controls: Android's own
// MediaController, bound to the player it controls.
package io.vov.vitamio.widget;

import android.app.Activity;
import android.content.Context;

public class CustomMediaController extends MediaController {
    public CustomMediaController(Context context, VideoView videoView, Activity activity) {
        super(context);
        setMediaPlayer(videoView);
    }

    /** Android's controls have no title line, so the name is not shown. */
    public void setVideoName(String name) {
    }
}
