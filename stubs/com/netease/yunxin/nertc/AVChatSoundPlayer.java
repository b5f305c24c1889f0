// Stand-in for the NERTC call kit's AVChatSoundPlayer (plays ring tones on the device's speaker):
// a plain player, there is no audio device here.
package com.netease.yunxin.nertc;

public class AVChatSoundPlayer {
    private static final AVChatSoundPlayer INSTANCE = new AVChatSoundPlayer();

    public enum RingerTypeEnum {
        CONNECTING, NO_RESPONSE, RING
    }

    public static AVChatSoundPlayer instance() {
        return INSTANCE;
    }

    public void play(RingerTypeEnum type) {
    }

    public void stop() {
    }
}
