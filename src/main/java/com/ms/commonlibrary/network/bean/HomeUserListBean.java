/*
 * One paged home list answer; each Result row holds one user's card data: identity, profile text,
 * status flags, image count, account status and level. The inherited offset gives the next page,
 * or -1 on the last page.
 */
package com.ms.commonlibrary.network.bean;

/**
 * One page of the home user list.
 */
public class HomeUserListBean extends PageBean<HomeUserListBean.Result> {

    public static class Result {
        private int uid;
        private String nickName;
        private String headImage;
        /**
         * A String, not a GenderEnum value.
         */
        private String gender;
        private int age;
        /**
         * A String, so callers format or parse it themselves.
         */
        private String height;
        private String city;
        private String job;
        private String signature;
        private String loginLabel;
        /**
         * The four flags are independent; a user may have any combination of them.
         */
        private boolean online;
        private boolean real;
        private boolean videoCert;
        private boolean precise;
        private int imageCount;
        /** 0 normal, 1 abnormal, 2 account abnormal. */
        private int userStatus;
        private int level;

        public int getUid() {
            return uid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getGender() {
            return gender;
        }

        public int getAge() {
            return age;
        }

        public String getHeight() {
            return height;
        }

        public String getCity() {
            return city;
        }

        public String getJob() {
            return job;
        }

        public String getSignature() {
            return signature;
        }

        public String getLoginLabel() {
            return loginLabel;
        }

        public boolean isOnline() {
            return online;
        }

        public boolean isReal() {
            return real;
        }

        public boolean isVideoCert() {
            return videoCert;
        }

        public boolean isPrecise() {
            return precise;
        }

        public int getImageCount() {
            return imageCount;
        }

        /**
         * Returns the raw 0 to 2 code described on the field, with no mapping.
         */
        public int getUserStatus() {
            return userStatus;
        }

        public int getLevel() {
            return level;
        }
    }
}
