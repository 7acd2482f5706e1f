package com.bririnix.zero;

import android.content.Context;
import android.text.TextUtils;

import com.bririnix.android.R;

/**
 * The text of the free-data video notices and banners: photos are free with the carrier named
 * in the token ("your carrier" when it names none), videos use data.
 */
public final class NuxTextFormatter {
    private NuxTextFormatter() {
    }

    public static String format(com.facebook.x.a.a.b.a token, Context context) {
        String carrier = token == null || TextUtils.isEmpty(token.f)
                ? context.getString(R.string.zero_rating_default_carrier_string) : token.f;
        return context.getString(R.string.zero_rating_video_nux_text, carrier);
    }
}
