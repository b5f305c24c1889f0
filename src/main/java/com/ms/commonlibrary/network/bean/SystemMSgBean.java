/*
 * Holds one page of system messages, each a ResultBean that is read only through getters.
 */
package com.ms.commonlibrary.network.bean;

/**
 * One page of system messages.
 */
public class SystemMSgBean extends PageBean<SystemMSgBean.ResultBean> {

    /**
     * One message entry; its fields have no setters, so nothing in this class writes them.
     */
    public static class ResultBean {
        private String title;
        private String content;
        private String time;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public String getUrl() {
            return url;
        }
    }
}
