// Stand-in for the Agora RTC SDK's custom video source interface (frames come from a native renderer, none here).
package io.agora.rtc.mediaio;

public interface IVideoSource {
}
