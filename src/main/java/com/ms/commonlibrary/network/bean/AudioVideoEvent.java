package com.ms.commonlibrary.network.bean;

/**
 * Asks MainActivity to start a call with peerId.
 */
public class AudioVideoEvent {
    public int peerId;
    public AudioVideoEnum type;

    public AudioVideoEvent(int peerId, AudioVideoEnum type) {
        this.peerId = peerId;
        this.type = type;
    }

    public enum AudioVideoEnum {
        AUDIO, VIDEO
    }
}
