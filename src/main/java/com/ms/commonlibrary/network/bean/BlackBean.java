package com.ms.commonlibrary.network.bean;

import java.util.List;

/**
 * One page of the black list; offset -1 marks the last page.
 */
public class BlackBean {
    private int offset;
    private List<ResultBean> result;

    public int getOffset() {
        return offset;
    }

    public List<ResultBean> getResult() {
        return result;
    }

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
