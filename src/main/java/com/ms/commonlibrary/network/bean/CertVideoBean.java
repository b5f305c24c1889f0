/*
 * Holds the video certification status, a tips text, and addresses of an example image and example
 * video, all with getters only.
 */
package com.ms.commonlibrary.network.bean;

/**
 * Video certification state: status -1 none, 0 under review, 1 passed, 2 failed.
 */
public class CertVideoBean {
    private int status;
    private String tips;
    private String exampleImgUrl;
    private String exampleVideoUrl;

    public int getStatus() {
        return status;
    }

    public String getTips() {
        return tips;
    }

    public String getExampleImgUrl() {
        return exampleImgUrl;
    }

    public String getExampleVideoUrl() {
        return exampleVideoUrl;
    }
}
