// Stand-in for Mob SecVerify's UiSettings (not on Maven): the authorization page's look. The stand-in draws no
// page, so the builder takes the settings and keeps none.
package com.mob.secverify.datatype;

import android.graphics.drawable.Drawable;

public class UiSettings {
    public static class Builder {
        public Builder setTranslateAnim(boolean on) { return this; }

        public Builder setFadeAnim(boolean on) { return this; }

        public Builder setImmersiveTheme(boolean on) { return this; }

        public Builder setImmersiveStatusTextColorBlack(boolean on) { return this; }

        public Builder setLoginBtnHeight(int height) { return this; }

        public Builder setLoginBtnImgId(Drawable background) { return this; }

        public Builder setCusAgreementNameId1(String name) { return this; }

        public Builder setCusAgreementUrl1(String url) { return this; }

        public Builder setCusAgreementNameId2(String name) { return this; }

        public Builder setCusAgreementUrl2(String url) { return this; }

        public UiSettings build() {
            return new UiSettings();
        }
    }
}
