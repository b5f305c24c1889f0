package com.ms.commonlibrary.ui.widget.webview;

import android.graphics.Bitmap;

import com.ms.commonlibrary.base.view.IBaseView;

public interface InviteView extends IBaseView {

    /**
     * Gets the decoded invite image and the text passed to getInviteImage.
     */
    void onInviteSuccess(Bitmap bitmap, String text);
}
