/*
 * Plays the device's default ringtone each time the service is started, stopping any ringtone
 * already playing first, and stops it when the service is destroyed.
 */
package com.garridex.rcm;

import android.app.Service;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;

public class RingtonePlayingService extends Service {
    /**
     * Static, so a later start can stop the ringtone begun by an earlier one.
     */
    static Ringtone ringtone;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Uri ringtoneUri  = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        if (ringtone != null) ringtone.stop();
        ringtone         = RingtoneManager.getRingtone(getBaseContext(), ringtoneUri );
        if (ringtone != null) ringtone.play();

        // Not sticky: if the system kills the service, it is not restarted.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (ringtone != null) ringtone.stop();
    }

}
