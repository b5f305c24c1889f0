package com.ms.commonlibrary.network.bean;

/**
 * Privacy and harassment settings; the whole bean is sent back when one changes.
 */
public class PrivateSettingBean {
    public boolean hide_rank;
    public boolean hide_location;
    public boolean open_luck;
    public boolean receive_strange;
    public boolean receive_audio;
    public boolean receive_video;
    public boolean night;
}
