package com.ms.commonlibrary.network.bean;

/**
 * The {"url": ...} message WebBeanTypeUtil routes.
 */
public class H5UrlBean {
    private String url;

    public void setUrl(String url) {
        this.url = url;
    }
}
