/*
 * Converts money amounts for display using BigDecimal and DecimalFormat. The stored amounts appear
 * to be whole cents, since every formatter divides by 100.
 */
package com.loopeer.android.apps.gathertogether4android.utils;

import com.loopeer.android.apps.gathertogether4android.model.BookTimeSlot;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class NumberFormatUtils {

    /**
     * Divides by 100 and rounds half-up to one decimal, then goes through float. "1234" gives
     * "12.3", "1250" gives "12.5" and "1200" gives "12.0"; a non-numeric string throws
     * NumberFormatException.
     */
    public static String formatPrice(String price) {
        return String.valueOf(new BigDecimal(price).divide(new BigDecimal("100")).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
    }

    /**
     * Adds the raw price strings exactly and does not divide by 100, so the sum is in the same
     * units as BookTimeSlot.price.
     */
    public static String sumPrices(ArrayList<BookTimeSlot> mData) {
        BigDecimal res = new BigDecimal("0");
        for (BookTimeSlot book : mData) {
            BigDecimal price = new BigDecimal(book.price);
            res = res.add(price);
        }
        return res.toString();
    }

    /**
     * Drops trailing zeros: 1200 gives "12", 1250 gives "12.5" and 1234 gives "12.34". The
     * separator follows the default locale.
     */
    public static String formatMoney(long money) {
        double m = money / 100.0;
        return new DecimalFormat("0.##").format(m);
    }

    public static String formatMoneyWithSymbol(long money) {
        return "￥" + formatMoney(money);
    }
}
