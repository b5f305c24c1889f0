package com.ms.commonlibrary.network.bean;

import java.util.List;

/**
 * One page of the contact list; offset -1 marks the last page.
 */
public class ContactBean {
    private int offset;
    private List<ResultBean> result;

    public int getOffset() {
        return offset;
    }

    public List<ResultBean> getResult() {
        return result;
    }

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
