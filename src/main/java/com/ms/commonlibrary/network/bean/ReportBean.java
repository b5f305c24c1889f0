/*
 * A report reason with an id, a display text and a ConfigBean whose two flags tell whether to ask
 * for written content and for an uploaded image.
 */
package com.ms.commonlibrary.network.bean;

/**
 * A report reason; config tells which extra inputs it asks for.
 */
public class ReportBean {
    private int id;
    private String content;
    private ConfigBean config;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public ConfigBean getConfig() {
        return config;
    }

    /**
     * Both flags are false unless set, and a reason whose flags are both false asks for no extra
     * input.
     */
    public static class ConfigBean {
        private boolean showContent;
        private boolean showUploadImage;

        public boolean isShowContent() {
            return showContent;
        }

        public boolean isShowUploadImage() {
            return showUploadImage;
        }
    }
}
