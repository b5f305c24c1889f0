package com.ms.commonlibrary.base;

/**
 * HTTP status codes and server codes the app compares.
 */
public class CodeCons {
    /** BaseResult.code of an answer that succeeded. */
    public static final int SUCCESS = 200;
    public static final int NETWORD_404 = 404;
    public static final int NETWORD_429 = 429;
    public static final int NETWORD_500 = 500;
    public static final int NETWORD_502 = 502;
    public static final int NETWORD_503 = 503;
    public static final int NETWORD_504 = 504;
    /** HTTP status of an expired or unknown token; also the TokenAccount code. */
    public static final int TOKEN_INVALIDE = 401;
    /** Server codes in the error body (HTTP 4xx) and TokenAccount codes. */
    public static final int NO_REGISTER_SEX = 40001;
    public static final int ACCOUNT_EVER_HAVE = 40002;
    public static final int ACCOUNT_EVER_HAVE_ED = 40003;
    public static final int ACCOUNT_EVER_LOGOUT = 40004;
    /** Gift identifier of the free video card. */
    public static final String GIFT_VIDEO_CARD_FLAG = "video_card";
    /** IM account that sends the system messages. */
    public static final String SERVICE_MESSAGE_ID = "10000";
    /** WeChat app id; empty here, set for a real build. */
    public static final String wx_share_pay_id = "";
}
