// Stand-in for Mob SecVerify's UiSettings (not on Maven): the authorization page's look. The stand-in draws no
// page; the settings keep what the builder was given, so the page that verify() opens can be read back.
package com.mob.secverify.datatype;

import android.graphics.drawable.Drawable;

public class UiSettings {
    public boolean translateAnim, fadeAnim, immersiveTheme, immersiveStatusTextColorBlack;
    public int loginBtnHeight;
    public Drawable loginBtnImg;
    public String cusAgreementName1, cusAgreementUrl1, cusAgreementName2, cusAgreementUrl2;

    public static class Builder {
        private final UiSettings s = new UiSettings();

        public Builder setTranslateAnim(boolean on) { s.translateAnim = on; return this; }

        public Builder setFadeAnim(boolean on) { s.fadeAnim = on; return this; }

        public Builder setImmersiveTheme(boolean on) { s.immersiveTheme = on; return this; }

        public Builder setImmersiveStatusTextColorBlack(boolean on) { s.immersiveStatusTextColorBlack = on; return this; }

        public Builder setLoginBtnHeight(int height) { s.loginBtnHeight = height; return this; }

        public Builder setLoginBtnImgId(Drawable background) { s.loginBtnImg = background; return this; }

        public Builder setCusAgreementNameId1(String name) { s.cusAgreementName1 = name; return this; }

        public Builder setCusAgreementUrl1(String url) { s.cusAgreementUrl1 = url; return this; }

        public Builder setCusAgreementNameId2(String name) { s.cusAgreementName2 = name; return this; }

        public Builder setCusAgreementUrl2(String url) { s.cusAgreementUrl2 = url; return this; }

        public UiSettings build() {
            return s;
        }
    }
}
