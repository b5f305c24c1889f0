package io.agora.openduo.fragment;

import io.agora.rtc.mediaio.IVideoSource;

/**
 * 美颜后的画面作为 RTC 的自定义视频源
 */
public class RtcVideoConsumer implements IVideoSource {
}
