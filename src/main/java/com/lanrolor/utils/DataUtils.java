package com.lanrolor.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money formatting.
 */
public class DataUtils {

    /** The amount with two decimals, rounded half up: 51.5f gives "51.50". */
    public static String getDecimal(float value) {
        return new BigDecimal(Float.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * The amount text with two decimals, rounded half up: "12" gives "12.00". Null or empty text
     * gives "0.00"; text that is not a number is returned as it is.
     */
    public static String getDecimal(String value) {
        if (value == null || value.trim().length() == 0) {
            return "0.00";
        }
        try {
            return new BigDecimal(value.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }
}
