// Stand-in for the Agora RTC SDK (3.x API): callbacks do nothing until overridden.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    public void onUserJoined(int uid, int elapsed) {
    }
}
