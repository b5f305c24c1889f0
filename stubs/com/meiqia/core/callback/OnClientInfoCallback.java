// Stand-in for the Meiqia SDK's OnClientInfoCallback (com.meiqia:meiqiasdk, not served): result of MQManager.setClientInfo.
package com.meiqia.core.callback;

public interface OnClientInfoCallback {
    void onSuccess();

    void onFailure(int code, String message);
}
