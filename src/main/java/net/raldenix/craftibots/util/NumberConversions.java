/*
 * Rounds half up to the given number of decimals, using the double's shortest decimal form, so
 * round(2.345, 2) gives 2.35.
 */
package net.raldenix.craftibots.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class NumberConversions {

    private NumberConversions() {
    }

    public static double round(double value, int decimals) {
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
    }

}
