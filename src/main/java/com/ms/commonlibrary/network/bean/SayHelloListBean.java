/*
 * Wraps a users list; each UsersBean row holds only a head image address.
 */
package com.ms.commonlibrary.network.bean;

import java.util.List;

public class SayHelloListBean {
    private List<UsersBean> users;

    public static class UsersBean {
        private String headImage;

        public String getHeadImage() {
            return headImage;
        }
    }
}
