// Stand-in for the maker's Connect utilities (com.galrelor.connect.utils): whether a card's expiry has passed.
package com.galrelor.connect.utils;

import java.util.Calendar;

public final class CreditCardUtils {
    private CreditCardUtils() {
    }

    /** A card expiring in {@code month} (1-12) of {@code year} is valid to the end of that month. */
    public static boolean isExpired(String month, String year) {
        Calendar now = Calendar.getInstance();
        int y = Integer.parseInt(year);
        int m = Integer.parseInt(month);
        int nowYear = now.get(Calendar.YEAR);
        int nowMonth = now.get(Calendar.MONTH) + 1;
        return y < nowYear || (y == nowYear && m < nowMonth);
    }
}
