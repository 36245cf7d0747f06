package com.video.ka.music.player.allformat.player.glory.core.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Prices: the price after its coupons, and the text a price shows as. */
public class PriceFormatter {

    /** The price less each coupon, to the cent: subtract(19.9f, 5f) gives 14.9. */
    public static float subtract(float price, float... coupons) {
        BigDecimal result = new BigDecimal(Float.toString(price));
        for (float coupon : coupons) {
            result = result.subtract(new BigDecimal(Float.toString(coupon)));
        }
        return result.setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    /** At most two decimals, no trailing zeros: 14.90 gives "14.9", 15.0 gives "15". */
    public static String format(double price) {
        return AppUtils.formatNumber(price);
    }
}
