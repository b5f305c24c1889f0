// Stand-in for the MSA OAID SDK's IIdentifierListener (msa_mdid aar, not on Maven): receives the device ids.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean fromCache, IdSupplier supplier);
}
