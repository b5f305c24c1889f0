/*
 * Builds call channel names that start with their type prefix, followed by both user ids and the
 * current millis. isVideo tells video channels apart by that prefix and treats null as not video.
 */
package io.agora.openduo.utils;

/**
 * 频道名以通话类型开头: video_主叫_被叫_时间 或 audio_主叫_被叫_时间
 */
public class RtcUtils {
    private static final String VIDEO = "video_";

    static String channelName(boolean video, String self, String peer) {
        return (video ? VIDEO : "audio_") + self + "_" + peer + "_" + System.currentTimeMillis();
    }

    public static boolean isVideo(String channel) {
        return channel != null && channel.startsWith(VIDEO);
    }
}
