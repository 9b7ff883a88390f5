// Stand-in for the Flutter engine: a plain Application.
package io.flutter.app;

public class FlutterApplication extends android.app.Application {
}
