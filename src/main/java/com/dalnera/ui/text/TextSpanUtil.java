package com.dalnera.ui.text;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.widget.TextView;

import com.bririnix.android.R;

/**
 * Puts the verified badge after a name, either as an image span in a text being built or as the
 * end drawable of a TextView, and marks the web links of a text.
 */
public final class TextSpanUtil {
    private TextSpanUtil() {
    }

    /**
     * Appends the verified badge to the text as an image. A small badge is as high as the text's
     * letters; otherwise it keeps its own size.
     */
    public static void appendVerifiedBadge(Context context, SpannableStringBuilder text, boolean small) {
        Drawable badge = context.getResources().getDrawable(R.drawable.verified_profile, context.getTheme());
        int size = small
                ? Math.round(12 * context.getResources().getDisplayMetrics().scaledDensity)
                : badge.getIntrinsicHeight();
        int width = badge.getIntrinsicHeight() > 0 ? size * badge.getIntrinsicWidth() / badge.getIntrinsicHeight() : size;
        badge.setBounds(0, 0, width, size);
        int start = text.length();
        text.append(' ');
        text.setSpan(new ImageSpan(badge, ImageSpan.ALIGN_BASELINE), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** Shows the verified badge after the view's text when {@code verified}, and removes it else. */
    public static void setVerifiedBadge(TextView view, boolean verified) {
        addVerifiedBadge(view, verified, 0, Math.round(4 * view.getResources().getDisplayMetrics().density), 0);
    }

    /** The same as setVerifiedBadge. */
    public static void addVerifiedBadge(TextView view, boolean verified) {
        setVerifiedBadge(view, verified);
    }

    /**
     * Like {@link #setVerifiedBadge}, with the badge moved down by {@code offset} pixels,
     * {@code padding} pixels after the text, and tinted {@code color} (0 keeps its own colours;
     * -1 is white, for text over media).
     */
    public static void addVerifiedBadge(TextView view, boolean verified, int offset, int padding, int color) {
        Drawable badge = null;
        if (verified) {
            badge = view.getResources().getDrawable(R.drawable.verified_profile, view.getContext().getTheme()).mutate();
            badge.setBounds(0, offset, badge.getIntrinsicWidth(), offset + badge.getIntrinsicHeight());
            if (color != 0) {
                badge.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
        }
        Drawable[] current = view.getCompoundDrawablesRelative();
        view.setCompoundDrawablesRelative(current[0], current[1], badge, current[3]);
        view.setCompoundDrawablePadding(padding);
    }

    /**
     * Marks the web addresses of the text: as links that open them when {@code clickable}, else only
     * in the link colour.
     */
    public static void addSpans(Context context, SpannableStringBuilder text, boolean clickable) {
        Linkify.addLinks(text, Linkify.WEB_URLS);
        if (!clickable) {
            int color = context.getResources().getColor(R.color.blue_5, context.getTheme());
            for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
                int start = text.getSpanStart(span);
                int end = text.getSpanEnd(span);
                text.removeSpan(span);
                text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
