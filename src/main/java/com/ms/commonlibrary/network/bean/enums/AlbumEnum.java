/*
 * Lists the two album media kinds, image and video, as lowercase constants.
 */
package com.ms.commonlibrary.network.bean.enums;

/**
 * 相册类型枚举
 */
public enum AlbumEnum {
    image,
    video
}
