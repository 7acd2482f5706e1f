package com.bririnix.reels.cta.text;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.ui.text.TextLayoutParams;

/**
 * Lays out the text block of a sponsored story under its photo: the title alone, the expanded help
 * text (the title ending in a "less" anchor), and the collapsed text (as many lines as fit, ending
 * in a "more" anchor). Every text is set in the block's font size, in pixels.
 */
public final class CtaTextLayouts {
    private static final String ELLIPSIS = "\u2026 ";

    private CtaTextLayouts() {
    }

    /** The title alone, in the given font size. */
    public static Layout buildTitleLayout(int fontSize, TextLayoutParams params, FeedItem.CtaText ctaText,
                                          SpannableStringBuilder title) {
        return layout(sized(title, fontSize), params);
    }

    /** The whole title, followed by the anchor that collapses it again. */
    public static Layout buildHelpTextLayout(int fontSize, Context context, TextLayoutParams params,
                                             FeedItem.CtaText ctaText, ClickableSpan lessAnchor) {
        SpannableStringBuilder text = new SpannableStringBuilder(ctaText.title == null ? "" : ctaText.title);
        text.append(' ');
        appendAnchor(text, context.getString(R.string.stories_show_less), lessAnchor);
        return layout(sized(text, fontSize), params);
    }

    /**
     * The help text cut to the lines that fit in maxHeight pixels, its last kept line ending in
     * "... more". When the title fits whole, it is laid out alone, with no anchor.
     */
    public static Layout buildCollapsedLayout(int fontSize, Layout helpLayout, TextLayoutParams params,
                                              FeedItem.CtaText ctaText, float maxHeight, Context context,
                                              ClickableSpan moreAnchor) {
        String title = ctaText.title == null ? "" : ctaText.title;
        Layout whole = buildTitleLayout(fontSize, params, ctaText, new SpannableStringBuilder(title));
        if (countHiddenLines(whole, maxHeight) == 0) {
            return whole;
        }
        String more = context.getString(R.string.see_more);
        int end = title.length();
        Layout collapsed = whole;
        // Drops the words at the end until the cut text and its anchor fit; at least one word stays.
        while (end > 0) {
            int lastLine = Math.max(0, whole.getLineForVertical((int) maxHeight) - 1);
            end = Math.min(end, whole.getLineEnd(lastLine));
            SpannableStringBuilder text = new SpannableStringBuilder(title.substring(0, end).trim());
            text.append(ELLIPSIS);
            appendAnchor(text, more, moreAnchor);
            collapsed = layout(sized(text, fontSize), params);
            if (countHiddenLines(collapsed, maxHeight) == 0) {
                return collapsed;
            }
            int space = title.lastIndexOf(' ', end - 1);
            if (space <= 0) {
                break;
            }
            end = space;
        }
        return collapsed;
    }

    /** How many of the layout's lines end below maxHeight pixels from its top. */
    public static int countHiddenLines(Layout layout, float maxHeight) {
        int hidden = 0;
        for (int line = layout.getLineCount() - 1; line >= 0; line--) {
            if (layout.getLineBottom(line) <= maxHeight) {
                break;
            }
            hidden++;
        }
        return hidden;
    }

    private static void appendAnchor(SpannableStringBuilder text, String label, ClickableSpan anchor) {
        int start = text.length();
        text.append(label);
        text.setSpan(anchor, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static SpannableStringBuilder sized(SpannableStringBuilder text, int fontSize) {
        text.setSpan(new AbsoluteSizeSpan(fontSize), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return text;
    }

    private static Layout layout(CharSequence text, TextLayoutParams params) {
        return new StaticLayout(text, params.paint, Math.max(0, params.width), Layout.Alignment.ALIGN_NORMAL,
                params.spacingMult, params.spacingAdd, params.includePad);
    }
}
