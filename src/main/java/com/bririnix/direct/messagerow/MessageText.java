/*
 * Formats a message body for a chat bubble and pulls the first pattern match out of a string. Text
 * that the emoji pattern matches in full is drawn large, with a transparent background and no
 * padding. Any other text gets the normal size, a mostly opaque background and padding on all
 * sides. The two public wrappers forward to these methods unchanged.
 */
package com.bririnix.direct.messagerow;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.util.StringUtils;

import java.util.regex.Matcher;

public final class MessageText {
    public static String extractMatch(String text) {
        Matcher matcher = StringUtils.getMatcher(text);
        if (matcher.find()) {
            return matcher.group(1).substring(1);
        }
        return null;
    }

    /** The first mention of the text without its "@" (extractMatch), or null. */
    public static String extractMentionName(String text) {
        return extractMatch(text);
    }

    /** Shows the text in the message bubble (setMessageText). */
    public static void bindText(Context context, TextView textView, String text) {
        setMessageText(context, textView, text);
    }

    /**
     * The style is chosen by a full match of the emoji pattern: matches() needs the whole string
     * to fit, so an emoji followed by any other characters gets the normal style. Sizes are read
     * as pixel sizes and applied with COMPLEX_UNIT_PX, so they are not scaled a second time. The
     * TextView must have a background, since getBackground() is dereferenced in both branches.
     */
    public static void setMessageText(Context context, TextView textView, String text) {
        boolean matches = StringUtils.getEmojiPattern().matcher(text).matches();
        if (!matches) {
            textView.getBackground().setAlpha(225);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.direct_row_message_comment_text_size));
            // Resets to no extra spacing and a multiplier of 1, which undoes the emoji branch's
            // spacing if this view was styled for emoji before.
            textView.setLineSpacing(0.0f, 1.0f);
        } else {
            textView.getBackground().setAlpha(0);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.direct_row_message_emoji_text_size));
            textView.setLineSpacing(context.getResources().getDimensionPixelSize(R.dimen.direct_row_message_emoji_text_spacing), 1.0f);
        }
        // Padding follows the same choice: padded for normal text, zero for emoji-only text.
        applyPadding(context, textView, !matches);
        textView.setText(text);
    }

    /**
     * Sets both horizontal sides from one dimension and both vertical sides from another, or
     * clears all four sides when padded is false.
     */
    private static void applyPadding(Context context, TextView textView, boolean padded) {
        if (padded) {
            Resources resources = context.getResources();
            int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.direct_row_message_content_horizontal_padding);
            int dimensionPixelSize2 = resources.getDimensionPixelSize(R.dimen.direct_row_message_content_vertical_padding);
            int dimensionPixelSize3 = resources.getDimensionPixelSize(R.dimen.direct_row_message_content_horizontal_padding);
            int dimensionPixelSize4 = resources.getDimensionPixelSize(R.dimen.direct_row_message_content_vertical_padding);
            textView.setPadding(dimensionPixelSize, dimensionPixelSize2, dimensionPixelSize3, dimensionPixelSize4);
            return;
        }
        textView.setPadding(0, 0, 0, 0);
    }
}
