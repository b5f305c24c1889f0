/*
 * Holds a banner's link and image addresses, both with getters only.
 */
package com.ms.commonlibrary.network.bean;

public class BannerBean {
    private String url;
    private String img_url;

    public String getUrl() {
        return url;
    }

    public String getImg_url() {
        return img_url;
    }
}
