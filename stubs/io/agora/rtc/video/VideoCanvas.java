// Stand-in for the Agora RTC SDK (3.x API): the view of one user's video.
package io.agora.rtc.video;

import android.view.View;

public class VideoCanvas {
    public static final int RENDER_MODE_HIDDEN = 1;
    public final View view;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
    }
}
