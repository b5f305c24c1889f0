/*
 * Requests the device OAID from the MdidSdkHelper SDK. Pass a callback to the constructor, then
 * call requestOaid: it initialises the SDK with this object as listener, records the error codes
 * it recognises in AppContext, and logs the return value. When the SDK answers through OnSupport,
 * readiness is recorded and the supplier's OAID is handed to the callback.
 */
package app.bootstrap;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.ms.xunmi.app.AppContext;

/**
 * oaid获取工具
 */
public class OaidHelper implements IIdentifierListener {

    public interface OaidCallback {
        void onOaidReceived(String oaid);
    }

    /**
     * May be null; OnSupport then records readiness but reports no OAID.
     */
    private OaidCallback callback;

    public OaidHelper(OaidCallback callback) {
        this.callback = callback;
    }

    private int initMdid(Context context) {
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    /**
     * 获取设备oaid
     */
    @Override
    public void OnSupport(boolean fromCache, IdSupplier supplier) {
        // A null supplier returns early, so readiness is not recorded and the callback never runs.
        if (supplier == null) {
            return;
        }
        // Readiness is set to the fromCache flag, not simply to true.
        AppContext.setSdkReady(fromCache);

        String oaid = supplier.getOAID();
        if (callback != null) {
            callback.onOaidReceived(oaid);
        }
    }

    /**
     * 请求获取oaid
     */
    public void requestOaid(Context context) {
        // Only the five listed return codes record a readiness error; any other value is just
        // logged.
        int errCode = initMdid(context);
        // SDK初始化返回的错误码
        if (errCode == 1008612) {
            AppContext.setSdkReadyWithError(false, errCode);
        } else if (errCode == 1008613) {
            AppContext.setSdkReadyWithError(false, errCode);
        } else if (errCode == 1008611) {
            AppContext.setSdkReadyWithError(false, errCode);
        } else if (errCode == 1008614) {
            AppContext.setSdkReadyWithError(false, errCode);
        } else if (errCode == 1008615) {
            AppContext.setSdkReadyWithError(false, errCode);
        }
        Log.d(OaidHelper.class.getSimpleName(), "return value: " + String.valueOf(errCode));
    }
}
