/*
 * Tests the OpenIdService AIDL proxy against an in-process Binder. asInterface wraps the binder,
 * and getOpenId marshals its three strings into a transaction. The fake writes back the
 * transaction code and the arguments it read, so the test can check both the order and the code.
 */
package app.openid.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J06: the OpenID proxy asks the remote binder and reads its answer. */
@RunWith(RobolectricTestRunner.class)
public class OpenIdServiceTest {

    /** A remote OpenID service: answers transaction 1 with the id for its three arguments. */
    private static Binder remote(RuntimeException fault) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Fails the transaction unless the proxy wrote the expected interface token first.
                data.enforceInterface("com.heytap.openid.IOpenID");
                // Reading the three strings in order makes the answer reflect the argument order;
                // for example, code 1 with p, a and t gives 1:p/a/t.
                String id = code + ":" + data.readString() + "/" + data.readString() + "/" + data.readString();
                if (fault != null) {
                    // writeException stores the exception in the reply, and the test expects the
                    // proxy to rethrow it on the calling side with the same message.
                    reply.writeException(fault);
                    return true;
                }
                reply.writeNoException();
                reply.writeString(id);
                return true;
            }
        };
    }

    @Test
    public void getOpenIdSendsPackageAppIdAndTypeAndReturnsTheAnswer() throws Exception {
        OpenIdService service = OpenIdService.Stub.asInterface(remote(null));
        assertEquals("1:com.ms.xunmi/app-1/OUID", service.getOpenId("com.ms.xunmi", "app-1", "OUID"));
    }

    @Test
    public void anExceptionTheRemoteWroteIsRethrown() {
        // The cast also asserts that asInterface returned the proxy, since a plain Binder has no
        // local interface attached.
        OpenIdService.Stub.Proxy service = (OpenIdService.Stub.Proxy) OpenIdService.Stub.asInterface(remote(new SecurityException("denied")));
        assertEquals("denied", assertThrows(SecurityException.class, () -> service.getOpenId("p", "a", "t")).getMessage());
    }
}
