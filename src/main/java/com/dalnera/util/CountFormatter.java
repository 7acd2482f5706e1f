/*
 * Turns counts of views, posts and likes into display labels taken from string and plural
 * resources. A count of one picks a singular resource and gets the raw number. Larger counts are
 * first formatted with locale grouping separators, so 12345 becomes "12,345" in an English locale.
 * Zero and negative counts are handled differently by each method, as noted on each.
 */
package com.dalnera.util;

import android.content.res.Resources;

import com.bririnix.android.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public final class CountFormatter {
    /**
     * Zero uses the caller's resource id. One uses the singular string. Anything above one is
     * grouped by the default-locale NumberFormat. A null or negative count throws instead of
     * producing a label.
     */
    public static String formatViewCount(int viewsRes, Resources res, Integer viewCount) {
        String viewCountLabel;
        if (viewCount == null || viewCount.intValue() < 0) {
            throw new UnsupportedOperationException("Cannot format null view count");
        } else if (viewCount.intValue() == 0) {
            viewCountLabel = res.getString(viewsRes);
        } else {
            if (viewCount == null || viewCount.intValue() < 0) {
                throw new UnsupportedOperationException("Cannot format null view count");
            } else if (viewCount.intValue() == 1) {
                viewCountLabel = res.getString(R.string.view_count_singular, new Object[]{viewCount});
            } else {
                viewCountLabel = res.getString(R.string.view_count_plural, new Object[]{NumberFormat.getInstance().format(viewCount)});
            }
        }
        return viewCountLabel;
    }

    /**
     * Zero or negative gives an empty string, so callers can show nothing. The DecimalFormat
     * groups digits and drops fractions: 2500 formats as "2,500" before it goes into the plural
     * string.
     */
    public static String formatPostCount(Resources res, int postCount) {
        if (postCount <= 0) {
            return "";
        }
        if (postCount == 1) {
            return res.getString(R.string.posts_singular, new Object[]{Integer.valueOf(postCount)});
        }
        DecimalFormat df = new DecimalFormat();
        df.setGroupingUsed(true);
        df.setMaximumFractionDigits(0);
        return res.getString(R.string.posts_plural, new Object[]{df.format((long) postCount)});
    }

    /**
     * Any string that Long.parseLong accepts counts, including a leading sign. Values outside the
     * long range, or a null input, end in NumberFormatException and return false.
     */
    public static boolean isNumeric(String value) {
        try {
            Long.parseLong(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * The count selects the plural category and the grouped text fills the placeholder. A count of
     * zero or below skips the resource lookup entirely.
     */
    public static String formatQuantityLabel(Resources res, int count) {
        String posts;
        if (count <= 0) {
            posts = "";
        } else {
            DecimalFormat df = new DecimalFormat();
            df.setGroupingUsed(true);
            df.setMaximumFractionDigits(0);
            posts = res.getQuantityString(com.gb.atnfas.R.plurals.posts_count, count, new Object[]{df.format((long) count)});
        }
        return posts;
    }

    /**
     * Only exactly one is singular. Zero and negative counts fall through to the plural string.
     */
    public static String formatLikeCount(Resources resources, int likeCount) {
        return likeCount == 1 ? resources.getString(R.string.number_of_people_who_like_this_photo_singular, new Object[]{Integer.valueOf(likeCount)}) : resources.getString(R.string.number_of_people_who_like_this_photo, new Object[]{NumberFormat.getInstance(Locale.getDefault()).format((long) likeCount)});
    }
}
