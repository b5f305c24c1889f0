// Stand-in for Mob SecVerify's UiLocationHelper (not on Maven): positions of the authorization page's views.
package com.mob.secverify;

import java.util.HashMap;
import java.util.List;

public class UiLocationHelper {
    private static final UiLocationHelper INSTANCE = new UiLocationHelper();

    public static UiLocationHelper getInstance() {
        return INSTANCE;
    }

    /** The stand-in draws no page, so no view has a position. */
    public HashMap<String, List<Integer>> getViewLocations() {
        return new HashMap<>();
    }
}
