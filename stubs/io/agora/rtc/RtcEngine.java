// Stand-in for the Agora RTC SDK (3.x API), which cannot load here: it keeps what it is asked.
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

public class RtcEngine {
    public static RtcEngine engine;
    public String appId, token, channelName;
    public IRtcEngineEventHandler handler;
    public VideoCanvas remoteVideo;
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

    public void enableVideo() {
    }

    /**
     * enableVideo and setupLocalVideo do nothing in this stub, unlike the SDK, which turns on
     * video and binds the local view.
     */
    public void setupLocalVideo(VideoCanvas local) {
    }

    public void setupRemoteVideo(VideoCanvas remote) {
        remoteVideo = remote;
    }

    public void joinChannel(String token, String channelName, String optionalInfo, int uid) {
        this.token = token;
        this.channelName = channelName;
    }

    public void leaveChannel() {
        left = true;
    }
}
