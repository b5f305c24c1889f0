package com.ms.commonlibrary.util;

import java.math.BigDecimal;

public class FormatNumUtil {

    /** A number without trailing zeros ("6.50" gives "6.5", "100.00" gives "100"); other text as is. */
    public static String formatString(String num) {
        try {
            return new BigDecimal(num.trim()).stripTrailingZeros().toPlainString();
        } catch (RuntimeException e) {
            return num;
        }
    }
}
