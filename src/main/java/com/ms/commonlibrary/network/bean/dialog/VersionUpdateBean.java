package com.ms.commonlibrary.network.bean.dialog;

/**
 * A new app version; read by Gson (VersionUpdateDialogBean) and by fastjson (DialogPresenter).
 */
public class VersionUpdateBean {
    public int versionCode;
    public String url;
    public String content;
    public boolean force;

    public int getVersionCode() {
        return versionCode;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public boolean isForce() {
        return force;
    }
}
