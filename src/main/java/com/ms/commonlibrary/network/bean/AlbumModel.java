package com.ms.commonlibrary.network.bean;

import java.io.Serializable;

/**
 * One album photo. resId is a local placeholder image (0 for photos from the server).
 */
public class AlbumModel implements Serializable {
    public int id;
    public int resId;
    public String thumUrl;
    public String url;
    /** 0 under review, 1 approved, 2 rejected. */
    public int status;
}
