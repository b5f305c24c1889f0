package com.ms.commonlibrary.network.bean;

/**
 * Event: stop the call timer.
 */
public class RtmRemoveTimerEvent {
}
