/*
 * Minimal view contract: a Context for the presenter's connectivity check and a sink for errors.
 */
package com.ms.commonlibrary.base.view;

import android.content.Context;

public interface IBaseView {

    Context getContext();

    void onError(String message, int code);
}
