/*
 * One paged black-list answer; each ResultBean row holds a user's id, nickname and head image. The
 * inherited offset points to the next page.
 */
package com.ms.commonlibrary.network.bean;

/**
 * One page of the black list.
 */
public class BlackBean extends PageBean<BlackBean.ResultBean> {

    public static class ResultBean {
        private int id;
        private String nickName;
        private String headImage;

        public int getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImage() {
            return headImage;
        }
    }
}
