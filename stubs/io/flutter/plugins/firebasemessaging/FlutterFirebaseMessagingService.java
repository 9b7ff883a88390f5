// Stand-in for the Flutter plugin for Firebase messaging: a broadcast to the Flutter side.
package io.flutter.plugins.firebasemessaging;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FlutterFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        sendBroadcast(new Intent("io.flutter.plugins.firebasemessaging.NOTIFICATION")
            .setPackage(getPackageName()).putExtra("notification", message));
    }
}
