/*
 * Defines a Binder interface that asks another process for an id string for a package, app id and
 * type. Stub.asInterface returns the same-process object when the binder has one under the
 * interface descriptor; otherwise it wraps the binder in a Proxy. The Proxy writes the descriptor
 * and the three strings, sends transaction 1, rethrows any remote exception and reads back the
 * string.
 */
package app.openid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenIdService extends IInterface {

    String getOpenId(String packageName, String appId, String type) throws RemoteException;

    public static abstract class Stub extends Binder implements OpenIdService {
        public static OpenIdService asInterface(IBinder binder) {
            // A null binder gives null rather than a proxy, so callers must check the result.
            if (binder == null) {
                return null;
            } else {
                IInterface iInterface = binder.queryLocalInterface("com.heytap.openid.IOpenID");
                if (iInterface != null && iInterface instanceof OpenIdService) {
                    return (OpenIdService) iInterface;
                } else {
                    return new OpenIdService.Stub.Proxy(binder);
                }
            }
        }

        static class Proxy implements OpenIdService {

            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String getOpenId(String packageName, String appId, String type) throws RemoteException {
                // Both parcels come from the pool and are recycled in the finally block, even when
                // transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The receiver reads the arguments in the order written, so the token and the
                    // three writes must keep this sequence.
                    data.writeInterfaceToken("com.heytap.openid.IOpenID");
                    data.writeString(packageName);
                    data.writeString(appId);
                    data.writeString(type);
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
