/*
 * Stores each value under its own key in one private SharedPreferences file named
 * user_preferences, reached through BaseApp's instance, so BaseApp must exist before any call.
 * Strings go through saveString and getString, which write with apply and read with an
 * empty-string default, so a missing value reads as empty rather than null. UserPreferences shares
 * the same file through the package-private getSharedPreferences.
 */
package com.ms.commonlibrary.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.ms.commonlibrary.BaseApp;

/**
 * The signed-in user's saved account data and choices.
 */
public class Preferences {

    /**
     * These key names are what is stored on the device; renaming one makes the value saved under
     * the old name unreachable.
     */
    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";
    private static final String KEY_USER_NICKNAME = "nickname";
    private static final String KEY_USER_GENDER = "gender";
    private static final String KEY_USER_CITY = "city";
    private static final String KEY_LOCATION_LNG = "location_lng";
    private static final String KEY_LOCATION_LAT = "location_lat";
    private static final String KEY_LOGIN_PROTOCAL = "login_protocal";
    private static final String KEY_TODAY_LUCK_SHOW_BTN = "today_luck_show_btn";

    public static void saveUserAccount(String account) {
        saveString(KEY_USER_ACCOUNT, account);
    }

    public static String getUserAccount() {
        return getString(KEY_USER_ACCOUNT);
    }

    public static void saveUserToken(String token) {
        saveString(KEY_USER_TOKEN, token);
    }

    public static String getUserToken() {
        return getString(KEY_USER_TOKEN);
    }

    public static void saveUserNickname(String nickname) {
        saveString(KEY_USER_NICKNAME, nickname);
    }

    public static String getUserNickname() {
        return getString(KEY_USER_NICKNAME);
    }

    public static void saveUserGender(String gender) {
        saveString(KEY_USER_GENDER, gender);
    }

    public static String getUserGender() {
        return getString(KEY_USER_GENDER);
    }

    /**
     * Three separate edits, each applied on return, so a read right afterwards sees all three.
     * Longitude and latitude are kept as strings, exactly as given.
     */
    public static void saveLocation(String lng, String lat, String city) {
        saveString(KEY_LOCATION_LNG, lng);
        saveString(KEY_LOCATION_LAT, lat);
        saveString(KEY_USER_CITY, city);
    }

    public static String getUserCity() {
        return getString(KEY_USER_CITY);
    }

    public static String getLocationLng() {
        return getString(KEY_LOCATION_LNG);
    }

    public static String getLocationLat() {
        return getString(KEY_LOCATION_LAT);
    }

    /**
     * Stored as a boolean, unlike the string keys; before any save it reads false, so the
     * agreement counts as not given.
     */
    public static void saveLoginProtocal(boolean agreed) {
        getSharedPreferences().edit().putBoolean(KEY_LOGIN_PROTOCAL, agreed).apply();
    }

    public static boolean getLoginProtocal() {
        return getSharedPreferences().getBoolean(KEY_LOGIN_PROTOCAL, false);
    }

    public static boolean getTodayLuckIsShowBtn() {
        return getSharedPreferences().getBoolean(KEY_TODAY_LUCK_SHOW_BTN, false);
    }

    private static void saveString(String key, String value) {
        getSharedPreferences().edit().putString(key, value).apply();
    }

    /**
     * With an empty-string default, callers cannot tell an unsaved value from a saved empty one.
     */
    private static String getString(String key) {
        return getSharedPreferences().getString(key, "");
    }

    /**
     * Looked up on each call; the framework keeps one instance per file name, so calls after the
     * first load return the same object.
     */
    static SharedPreferences getSharedPreferences() {
        return BaseApp.getInstance().getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
    }
}
