package com.ms.commonlibrary.network.bean;

/**
 * Answer of an endpoint whose data the app does not read.
 */
public class G2Bean {
}
