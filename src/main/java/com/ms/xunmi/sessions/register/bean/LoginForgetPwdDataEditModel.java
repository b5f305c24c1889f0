package com.ms.xunmi.sessions.register.bean;

/**
 * Body of the reset-password request; the field names are the JSON keys.
 */
public class LoginForgetPwdDataEditModel {

    public String phone;
    public String checkcode;
    public String newPassword;
}
