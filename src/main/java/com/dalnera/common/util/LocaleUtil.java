package com.dalnera.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/**
 * The locale the app runs in, and its text direction.
 */
public final class LocaleUtil {
    private LocaleUtil() {
    }

    public static Locale getCurrentLocale() {
        return Locale.getDefault();
    }

    public static Locale getCurrentLocale(Context context) {
        return context.getResources().getConfiguration().locale;
    }

    /** Whether the current locale writes right to left. */
    public static boolean isRtlLocale(Context context) {
        return TextUtils.getLayoutDirectionFromLocale(getCurrentLocale(context)) == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isRtl(Context context) {
        return isRtlLocale(context);
    }
}
