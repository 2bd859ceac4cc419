package com.sytetia.shoppingguide.util.format;

import java.math.BigDecimal;

/**
 * Number text without needless decimals: "19.90" and 19.9f give "19.9", "20.0" gives "20".
 */
public class PriceFormat {

    /**
     * Text that is not a number comes back as it is; null gives "".
     */
    public static String format(String value) {
        if (value == null) {
            return "";
        }
        try {
            BigDecimal number = new BigDecimal(value.trim()).stripTrailingZeros();
            if (number.signum() == 0) {
                return "0";
            }
            return number.toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    public static String format(float value) {
        return format(Float.toString(value));
    }

    public static String format(double value) {
        return format(Double.toString(value));
    }

    public static int toInt(float value) {
        return Math.round(value);
    }
}
