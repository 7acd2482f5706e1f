/*
 * Static text helpers for feed rows: one picks the row's bottom padding, two join text pieces with
 * a " • " separator, and one fills the likes/attribution line from a TextLayoutCache or hides it.
 */
package com.bririnix.feed.carousel;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.prefetch.PrefetchUtils;
import com.bririnix.feed.ui.text.TextLayoutCache;

public final class FeedTextHelper {
    /**
     * A null item, a missing translation or a translation whose visible flag is false all fall
     * back to the plain feed_item_bottom_padding dimension.
     */
    public static int getBottomPadding(FeedItem feedItem, Resources resources) {
        return (feedItem != null && feedItem.translation != null && feedItem.translation.visible) ? resources.getDimensionPixelOffset(R.dimen.feed_item_bottom_padding_with_translation) : resources.getDimensionPixelOffset(R.dimen.feed_item_bottom_padding);
    }

    /**
     * The separator goes in only when the builder already holds text, so appending "A" to an empty
     * builder and then "B" yields "A • B".
     */
    static void appendBullet(SpannableStringBuilder builder, CharSequence text) {
        if (builder.length() != 0) {
            builder.append(" • ");
        }
        builder.append(text);
    }

    /**
     * It ignores what the builder already holds and only checks the two inputs: "Paris" and "Cafe"
     * give "Paris • Cafe", one empty input appends the other alone, and two empty inputs append
     * nothing.
     */
    public static void appendJoined(SpannableStringBuilder spannableStringBuilder, CharSequence first, CharSequence second) {
        if (TextUtils.isEmpty(first) || TextUtils.isEmpty(second)) {
            if (!TextUtils.isEmpty(first)) {
                spannableStringBuilder.append(first);
            } else if (!TextUtils.isEmpty(second)) {
                spannableStringBuilder.append(second);
            }
            return;
        }
        spannableStringBuilder.append(first);
        spannableStringBuilder.append(" • ");
        spannableStringBuilder.append(second);
    }

    /** FeedItemRowHolder's name for bindAttributionText (the likes line). */
    static void bindLikes(TextView textView, FeedItem feedItem, TextLayoutCache textHelper) {
        bindAttributionText(textView, feedItem, textHelper);
    }

    /**
     * Engagement text wins over the plain like count; with neither, the view is set to GONE. The
     * visible branches install LinkMovementMethod so that spans in the cached layouts can take
     * taps.
     */
    public static void bindAttributionText(TextView textView, FeedItem feedItem, TextLayoutCache textHelper) {
        if (PrefetchUtils.hasEngagement(feedItem)) {
            textView.setText(textHelper.getAttributionLayout(feedItem));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setVisibility(View.VISIBLE);
        } else if (feedItem.likeCount > 0) {
            textView.setText(textHelper.getTextLayout(feedItem));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }
}
