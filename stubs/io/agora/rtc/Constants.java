// Stand-in for the Agora RTC SDK (io.agora.rtc, a native engine): the constants the app uses.
package io.agora.rtc;

public class Constants {
    public static final int CLIENT_ROLE_BROADCASTER = 1;
}
