// Stand-in for Mob SecVerify's GetTokenCallback (not on Maven): the one-tap token or why there is none.
package com.mob.secverify;

import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;

public interface GetTokenCallback {
    void onComplete(VerifyResult result);

    void onFailure(VerifyException e);
}
