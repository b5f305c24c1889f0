// Stand-in for the Meiqia customer-service SDK's MQManager (com.meiqia:meiqiasdk, not served): keeps the client info in-process.
package com.meiqia.core;

import android.content.Context;

import com.meiqia.core.callback.OnClientInfoCallback;

import java.util.HashMap;
import java.util.Map;

public class MQManager {
    private static final MQManager INSTANCE = new MQManager();
    private final Map<String, String> clientInfo = new HashMap<>();

    public static MQManager getInstance(Context context) {
        return INSTANCE;
    }

    public void setClientInfo(Map<String, String> info, OnClientInfoCallback callback) {
        synchronized (clientInfo) {
            clientInfo.putAll(info);
        }
        // The callback succeeds at once on the calling thread; the Meiqia SDK first uploads the
        // info to its server.
        if (callback != null) callback.onSuccess();
    }

    public Map<String, String> getClientInfo() {
        synchronized (clientInfo) {
            return new HashMap<>(clientInfo);
        }
    }
}
