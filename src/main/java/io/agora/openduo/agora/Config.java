/*
 * Holds the RTM login user id, which clear resets to null, and returns fixed video encoder
 * settings: 640x360, 15 fps, portrait locked.
 */
package io.agora.openduo.agora;

import io.agora.rtc.video.VideoEncoderConfiguration;

/**
 * 通话配置: 登录 RTM 的用户 id 与视频编码参数
 */
public class Config {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void clear() {
        userId = null;
    }

    /**
     * Constant values read by BaseCallActivity.setVideoConfiguration, so changing one changes
     * every call's encoding.
     */
    public VideoEncoderConfiguration.VideoDimensions getDimension() {
        return VideoEncoderConfiguration.VD_640x360;
    }

    public VideoEncoderConfiguration.FRAME_RATE getFrameRate() {
        return VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15;
    }

    public VideoEncoderConfiguration.ORIENTATION_MODE getOrientation() {
        return VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT;
    }
}
