package com.ms.commonlibrary.util;

import com.ms.commonlibrary.base.ApiConfig;
import com.ms.commonlibrary.preference.Preferences;

/**
 * Addresses of the app's web pages, under the server's base URL.
 */
public class H5RouterUtil {

    private static String page(String path) {
        return ApiConfig.getBaseUrl() + "web/" + path;
    }

    public static String getUserAgreementUrl() {
        return page("agreement/user");
    }

    public static String getUserPrivateUrl() {
        return page("agreement/privacy");
    }

    public static String getUserPayAgreementUrl() {
        return page("agreement/pay");
    }

    public static String getInviteUrl() {
        return page("invite");
    }

    public static String getHelpCenterUrl() {
        return page("help");
    }

    public static String getExchangeUrl() {
        return page("exchange");
    }

    /** certified: the user has both the real-name and the video certification. */
    public static String getEarningsUrl(boolean certified) {
        return page("earnings?certified=" + certified);
    }

    public static String getLevelUrl() {
        return page("level");
    }

    public static String getVideoPriceUrl() {
        return page("video/price");
    }

    /** The signed-in user's recharges and spending; token and uid name the user as the invite image request does. */
    public static String getWalletDetailUrl() {
        return page("wallet/detail?token=" + Preferences.getUserToken() + "&uid=" + Preferences.getUserAccount());
    }
}
