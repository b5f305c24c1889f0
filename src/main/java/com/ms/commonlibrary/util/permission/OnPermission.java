package com.ms.commonlibrary.util.permission;

import java.util.List;

/**
 * Result of a permission request.
 */
public interface OnPermission {

    /** Some permissions were granted; isAll when every requested one was. */
    void hasPermission(List<String> granted, boolean isAll);

    /** Some permissions were refused; never when a refusal is permanent (settings only). */
    void noPermission(List<String> denied, boolean never);
}
