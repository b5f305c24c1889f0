package com.ms.commonlibrary.network.bean;

/**
 * Where to upload a file: PUT it to signURL, then it is served at finalUrl.
 */
public class UploadParamsBean {
    private String signURL;
    private String finalUrl;

    public String getSignURL() {
        return signURL;
    }

    public String getFinalUrl() {
        return finalUrl;
    }
}
