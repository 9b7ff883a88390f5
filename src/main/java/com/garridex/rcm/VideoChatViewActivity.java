/*
 * Runs an answered call on a bare FrameLayout. onCreate first stops RingtonePlayingService and
 * cancels the notification whose id came in the intent. It then builds an RtcEngine from the
 * intent's app_id, binds the local video, and joins the channel named by the id extra using the
 * token extra. Each remote user who joins adds one more renderer view to the same container.
 * onDestroy leaves the channel and releases the engine.
 */
package com.garridex.rcm;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

/** Answers the call: stops its ringing and notification, and shows its video. */
public class VideoChatViewActivity extends Activity {
    private FrameLayout container;
    private RtcEngine rtcEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        setContentView(container);

        Intent intent = getIntent();
        // With no NOTIFICATION_ID extra, the getIntExtra default makes this cancel id 0.
        stopService(new Intent(this, RingtonePlayingService.class));
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE))
            .cancel(intent.getIntExtra("NOTIFICATION_ID", 0));
        try {
            rtcEngine = RtcEngine.create(this, intent.getStringExtra("app_id"),
                new IRtcEngineEventHandler() {
                    @Override
                    public void onUserJoined(int uid, int elapsed) {
                        // Views may only be added on the UI thread, so the callback hops there
                        // before creating the remote canvas.
                        runOnUiThread(() -> rtcEngine.setupRemoteVideo(addVideo(uid)));
                    }
                });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        rtcEngine.enableVideo();
        // uid 0 marks the canvas as the local user's.
        rtcEngine.setupLocalVideo(addVideo(0));
        rtcEngine.joinChannel(intent.getStringExtra("token"), intent.getStringExtra("id"), null, 0);
    }

    /**
     * Views are appended and never removed, so they stack in join order with the local view first.
     */
    private VideoCanvas addVideo(int uid) {
        SurfaceView view = RtcEngine.CreateRendererView(this);
        container.addView(view);
        return new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid);
    }

    @Override
    protected void onDestroy() {
        rtcEngine.leaveChannel();
        RtcEngine.destroy();
        super.onDestroy();
    }
}
