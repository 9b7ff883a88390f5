/*
 * Flutter application class whose startup adds nothing to the base class.
 */
package com.garridex.rcm;

import io.flutter.app.FlutterApplication;

public class Application extends FlutterApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
