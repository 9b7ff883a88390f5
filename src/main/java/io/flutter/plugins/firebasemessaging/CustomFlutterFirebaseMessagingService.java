/*
 * Handles incoming Firebase messages. A payload whose "tipe" is VIDEO_CALL becomes a high-priority
 * call notification that opens the video chat screen with the payload's token, id and app id. It
 * also starts the ringtone service and wakes the screen. Other payloads go to the base Flutter
 * handler, and any exception is logged and the message dropped.
 */
package io.flutter.plugins.firebasemessaging;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;

public class CustomFlutterFirebaseMessagingService extends
    FlutterFirebaseMessagingService {
    private static final String TAG = "CustomFlutterFcmService";
    /**
     * A fixed id, so each new call notification replaces the previous one.
     */
    private static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "LK";
    private NotificationManager notificationManager;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Only the keys are logged; the payload carries call tokens.
        Log.e(TAG, message.getData().keySet().toString());
        try {
            // getString throws on a missing key, so a payload without "tipe" lands in the catch
            // and never reaches the base handler.
            JSONObject data = new JSONObject(message.getData());
            if (data.getString("tipe").equals("VIDEO_CALL")) {
                Log.e(TAG, "video call, start intent");
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // The leading dot makes the class name relative to the package, giving
                // com.garridex.rcm.VideoChatViewActivity.
                intent.setComponent(ComponentName
                    .createRelative("com.garridex.rcm",
                        ".VideoChatViewActivity"));
                intent.setPackage("com.garridex.rcm");
                // NEW_TASK is needed to start an activity from a service context, and CLEAR_TASK
                // with it makes the call screen the root of a fresh task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("token", data.getString("token"));
                intent.putExtra("id", data.getString("id"));
                intent.putExtra("app_id", data.getString("app_id"));
                intent.putExtra("NOTIFICATION_ID", NOTIFICATION_ID);
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so its extras
                // are overwritten by the latest call's values.
                PendingIntent pendingIntent = PendingIntent
                    .getActivity(this, 0, intent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

                NotificationCompat.Builder builder;
                NotificationManager notificationManager = (NotificationManager) getApplicationContext()
                    .getSystemService(
                        NOTIFICATION_SERVICE);

                // Notification channels exist only from Android O; older versions build without
                // one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel(
                        CHANNEL_ID, "VC",
                        NotificationManager.IMPORTANCE_HIGH);
                    channel.enableLights(true);
                    // Waits 0 ms, vibrates 1000 ms, pauses 500 ms, then vibrates 1000 ms again.
                    channel.setVibrationPattern(new long[]{0, 1000, 500,
                        1000});
                    channel.enableVibration(true);
                    notificationManager.createNotificationChannel(channel);
                    builder = new NotificationCompat.Builder(
                        getApplicationContext(), channel.getId());
                } else {
                    builder = new NotificationCompat.Builder(
                        getApplicationContext());
                }

                // One PendingIntent serves both the answer action and the full-screen intent, and
                // setOngoing keeps the notification from being swiped away.
                builder.setSmallIcon(android.R.drawable.ic_menu_call)
                    .setContentTitle(message.getData().get("title"))
                    .setContentText(message.getData().get("message"))
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setCategory(NotificationCompat.CATEGORY_CALL)
                    .addAction(android.R.drawable.ic_menu_call, "JAWAB!!!!",
                        pendingIntent).setOngoing(true)
                    .setFullScreenIntent(pendingIntent, true)
                    .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                    .setAutoCancel(true);

                // The intent names the service class explicitly, so each call's start reaches its
                // onStartCommand and restarts the ringtone.
                final Intent ringtoneService = new Intent();
                ringtoneService
                    .setClassName("com.garridex.rcm", "com.garridex.rcm.RingtonePlayingService");
                startService(ringtoneService);

                notificationManager
                    .notify(NOTIFICATION_ID, builder.build());
                PowerManager pm = (PowerManager) getApplicationContext()
                    .getSystemService(POWER_SERVICE);
                // Wake locks are taken only while the screen is off, and each expires by itself
                // after 10000 ms.
                if (!pm.isScreenOn()) {
                    PowerManager.WakeLock wl = pm.newWakeLock(
                        PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                            | PowerManager.ACQUIRE_CAUSES_WAKEUP
                            | PowerManager.ON_AFTER_RELEASE,
                        "MyLock");
                    wl.acquire(10000);
                    PowerManager.WakeLock wl_cpu = pm.newWakeLock(
                        PowerManager.PARTIAL_WAKE_LOCK, "MyCpuLock");
                    wl_cpu.acquire(10000);
                }
            } else {
                super.onMessageReceived(message);
            }
        } catch (Exception e) {
            Log.e(TAG, "push dropped", e);
        }
    }
}
