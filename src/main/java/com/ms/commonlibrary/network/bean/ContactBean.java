/*
 * One paged contact list answer; each ResultBean row holds a uid, nickname and head image. The
 * inherited offset points to the next page.
 */
package com.ms.commonlibrary.network.bean;

/**
 * One page of the contact list.
 */
public class ContactBean extends PageBean<ContactBean.ResultBean> {

    public static class ResultBean {
        private int uid;
        private String nickName;
        private String headImage;

        public int getUid() {
            return uid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImage() {
            return headImage;
        }
    }
}
