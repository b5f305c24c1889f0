package com.ms.commonlibrary.network.bean;

/**
 * Answer of a login: the account id and token, the profile state, and face, the GenderEnum name
 * the registration screen preselects.
 */
public class SmsLoginBean {
    private int id;
    private String token;
    private String gender;
    private String phone;
    private boolean noPassword;
    private String shareUrl;
    private boolean registerFinish;
    private String face;

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getGender() {
        return gender;
    }

    public String getPhone() {
        return phone;
    }

    public boolean getNoPassword() {
        return noPassword;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public boolean getRegisterFinish() {
        return registerFinish;
    }

    public String getFace() {
        return face;
    }
}
