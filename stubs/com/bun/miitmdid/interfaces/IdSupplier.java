// Stand-in for the MSA OAID SDK's IdSupplier (msa_mdid aar, not on Maven): the device ids the SDK found.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
