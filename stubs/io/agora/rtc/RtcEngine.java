// Stand-in for the Agora RTC SDK (3.x API), which cannot load here: it keeps what it is asked.
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

public class RtcEngine {
    public static RtcEngine engine;
    public String appId, token, channelName;
    public IRtcEngineEventHandler handler;
    public VideoCanvas localVideo, remoteVideo;
    public boolean left;

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler)
        throws Exception {
        engine = new RtcEngine();
        engine.appId = appId;
        engine.handler = handler;
        return engine;
    }

    public static void destroy() {
        engine = null;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int enableVideo() {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas local) {
        localVideo = local;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        remoteVideo = remote;
        return 0;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        this.token = token;
        this.channelName = channelName;
        return 0;
    }

    public int leaveChannel() {
        left = true;
        return 0;
    }
}
