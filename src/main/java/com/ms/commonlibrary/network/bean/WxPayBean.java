/*
 * Carries the order number plus the nested fields a WeChat Pay client request needs, all read only
 * through getters.
 */
package com.ms.commonlibrary.network.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat Pay order signed by the server.
 */
public class WxPayBean {
    private String out_trade_no;
    private WxContentBean wxContent;

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public WxContentBean getWxContent() {
        return wxContent;
    }

    /**
     * Request fields to be passed on unchanged, since sign was computed by the server over these
     * values.
     */
    public static class WxContentBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        /**
         * package is a Java keyword, so the JSON key package is mapped onto the field packageX.
         */
        @SerializedName("package")
        private String packageX;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getSign() {
            return sign;
        }
    }
}
