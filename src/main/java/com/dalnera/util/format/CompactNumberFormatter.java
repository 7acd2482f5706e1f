/*
 * Turns integer counts into short display strings such as 12.3k or 1.25m, and returns an empty
 * string for null. formatShortCount truncates to at most one decimal within a thousands group.
 * formatCompactCount rounds instead, and starts abbreviating only from 100000.
 */
package com.dalnera.util.format;

import com.bririnix.locale.LocaleUtils;
import com.dalnera.common.util.StringUtils;

public final class CompactNumberFormatter {
    public static String formatShortCount(Integer num) {
        String formatted;
        if (num != null) {
            int intValue = num.intValue();
            // Picks the thousands group from the decimal exponent. For 12345 the exponent is 4, so
            // pow is 1000 and d is 12.345, which is truncated, not rounded, to 12.3.
            double floor = Math.floor(Math.log10((double) intValue));
            double pow = Math.pow(1000.0d, Math.floor(floor / 3.0d));
            double d = ((double) intValue) / pow;
            double truncated = d >= 100.0d ? Math.floor(d) : Math.floor(10.0d * d) / 10.0d;
            // d is reused here as a flag. A truncated value with no tenths, such as 12.0, prints
            // with no decimal as "12"; any other value keeps one decimal.
            if (((int) Math.floor(10.0d * truncated)) % 10 == 0) {
                d = 1.0d;
            } else {
                d = 0.0d;
            }
            String format = String.format(LocaleUtils.getLocale(), d != 0.0d ? "%.0f" : "%.1f", new Object[]{Double.valueOf(truncated)});
            // Values under 10000 are printed in full with no suffix, even though the scaled text
            // was already computed.
            if (intValue < 10000) {
                formatted = num.toString();
            } else if (intValue < 1000000) {
                formatted = StringUtils.format("%sk", format);
            } else if (intValue < 1000000000) {
                formatted = StringUtils.format("%sm", format);
            } else {
                formatted = StringUtils.format("%sb", format);
            }
        } else {
            formatted = "";
        }
        return formatted;
    }

    public static String formatCompactCount(Integer num) {
        String formatted;
        if (num != null) {
            int intValue = num.intValue();
            // Below 100000 the full number is shown. For example, 123456 rounds to thousands and
            // gives "123k", while 1234567 rounds to hundredths of a million and gives "1.23m".
            if (intValue < 100000) {
                formatted = num.toString();
            } else if (intValue < 1000000) {
                formatted = StringUtils.format("%.0fk", Double.valueOf((double) Math.round(((double) intValue) / 1000.0d)));
            } else {
                double round = (double) Math.round(((double) intValue) / 10000.0d);
                formatted = StringUtils.format("%.2fm", Double.valueOf(round / 100.0d));
            }
        } else {
            formatted = num == null ? "" : num.toString();
        }
        return formatted;
    }
}
