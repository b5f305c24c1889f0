package io.agora.openduo.activities;

/**
 * 标记通话中的页面 (收到礼物时在此类页面播放动画)
 */
public interface MikeCallingInterface {
}
