// Stand-in for the Flutter plugin for Firebase messaging.
package io.flutter.plugins.firebasemessaging;

public class FirebaseMessagingPlugin {
}
