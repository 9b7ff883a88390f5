/*
 * Robolectric tests that drive push handling end to end. deliver turns key/value pairs into a
 * RemoteMessage and hands it to a freshly set-up CustomFlutterFirebaseMessagingService. The tests
 * then read notifications, started and stopped services, wake locks, logs and broadcasts through
 * Robolectric shadows. The Agora and Flutter classes here are stubs, so RtcEngine.engine exposes
 * exactly what the activity asked of it.
 */
package com.garridex.rcm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.media.*;
import android.os.*;

import com.google.firebase.messaging.RemoteMessage;

import io.agora.rtc.RtcEngine;
import io.flutter.plugins.firebasemessaging.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Alternating keys and values, the full set of extras a call push needs.
     */
    private static final String[] CALL =
        {"tipe", "VIDEO_CALL", "token", "tok", "id", "room", "app_id", "app"};
    private final android.app.Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(app);
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);
    private final ComponentName ringing = new ComponentName(app, RingtonePlayingService.class);

    /** Delivers a push; returns the call notification, if any. */
    private Notification deliver(String... keysAndValues) {
        Bundle data = new Bundle();
        // Index i pairs with i + 1, so an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        Robolectric.setupService(CustomFlutterFirebaseMessagingService.class)
            .onMessageReceived(new RemoteMessage(data));
        // Only notification id 1 is read as the call notification; null means nothing was posted
        // under it.
        return shadowOf(manager).getNotification(1);
    }

    @Test
    public void launcherStartsTheAppWithItsPlugins() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(activity.getFlutterEngine().plugins.get(0) instanceof FirebaseMessagingPlugin);
        assertTrue(app instanceof Application && shadowOf(activity).getReportFullyDrawn());
    }

    @Test
    public void videoCallRingsUntilStoppedAndWakesTheScreenWhenOff() {
        // Gives the ringtone a 30000 ms duration so that it can report playing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        app.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        Notification notification = deliver(CALL);

        assertEquals(4, manager.getNotificationChannel("LK").getVibrationPattern().length);
        // The answer action and the full-screen intent must fire the same PendingIntent.
        assertEquals(notification.fullScreenIntent, notification.actions[0].actionIntent);
        Intent ring = shadowApp.getNextStartedService();
        assertEquals(ringing, ring.getComponent());
        ServiceController<RingtonePlayingService> ringtone =
            Robolectric.buildService(RingtonePlayingService.class, ring).create().startCommand(0, 1);
        Ringtone first = RingtonePlayingService.ringtone;
        assertTrue(first.isPlaying());
        ShadowMediaPlayer.setMediaInfoProvider(source -> null);
        // A second start command followed by destroy must silence the ringtone started first.
        ringtone.startCommand(0, 2).destroy();
        assertFalse(first.isPlaying());
        // While the screen is interactive, no wake lock is taken.
        assertNull(ShadowPowerManager.getLatestWakeLock());

        shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(false);
        // With the screen off, the same push must take a wake lock that lapses once the clock
        // passes ten seconds.
        deliver(CALL);
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // Robolectric's clock is paused, so this advances time rather than blocking, letting the
        // lock's timeout expire.
        SystemClock.sleep(10001);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void otherPushesGoToTheStockHandlerAndMalformedOnesAreDropped() {
        assertNull(deliver("title", "no tipe"));
        assertNotNull(ShadowLog.getLogsForTag("CustomFlutterFcmService").get(1).throwable);
        // A call push without a token posts no notification.
        assertNull(deliver("tipe", "VIDEO_CALL", "id", "room", "app_id", "app"));
        assertNull(deliver("tipe", "CHAT", "message", "hi"));

        // Of the three pushes, just one reaches the stock handler's broadcast, and none starts the
        // ringing service.
        assertEquals(1, shadowApp.getBroadcastIntents().size());
        assertNull(shadowApp.getNextStartedService());
    }

    @Test
    public void answeringStopsTheRingingAndJoinsTheCallsVideo() throws Exception {
        deliver(CALL);
        // The second push replaces notification 1. Because the joined token is "2", the activity
        // uses the latest push's extras.
        deliver("tipe", "VIDEO_CALL", "token", "2", "id", "room", "app_id", "app").fullScreenIntent.send();
        ActivityController<VideoChatViewActivity> activity = Robolectric.buildActivity(
            VideoChatViewActivity.class, shadowApp.getNextStartedActivity()).setup();

        assertEquals(ringing, shadowApp.getNextStoppedService().getComponent());
        assertNull(shadowOf(manager).getNotification(1));
        // Kept in a local because destroy nulls the static field.
        RtcEngine engine = RtcEngine.engine;
        assertEquals("app room 2", engine.appId + " " + engine.channelName + " " + engine.token);
        // The test runs on the main thread, so runOnUiThread attaches the remote view before this
        // returns.
        engine.handler.onUserJoined(7, 0);
        assertTrue(engine.remoteVideo.view.isAttachedToWindow());
        activity.destroy();
        assertTrue(engine.left);
    }
}
