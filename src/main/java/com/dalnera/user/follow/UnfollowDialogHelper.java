package com.dalnera.user.follow;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.imageview.CircularImageView;

/**
 * Pieces of the dialog that confirms unfollowing a private account: the account's picture as the
 * header, and the message with the username in bold.
 */
public final class UnfollowDialogHelper {
    private UnfollowDialogHelper() {
    }

    /** The account's round picture, centred. */
    public static View createAvatar(Context context, String profilePicUrl) {
        FrameLayout header = new FrameLayout(context);
        CircularImageView avatar = new CircularImageView(context);
        int size = context.getResources().getDimensionPixelSize(R.dimen.contact_point_already_taken_dialog_avatar_size);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.CENTER_HORIZONTAL);
        avatar.setLayoutParams(params);
        avatar.setUrl(profilePicUrl);
        header.addView(avatar);
        return header;
    }

    /**
     * Makes the first word that follows "follow " in the message (the username the message
     * names) bold; a message without it is left as it is.
     */
    public static SpannableStringBuilder boldUsername(SpannableStringBuilder message) {
        String text = message.toString();
        int start = text.indexOf("follow ");
        if (start < 0) {
            return message;
        }
        start += "follow ".length();
        int end = start;
        while (end < text.length() && !Character.isWhitespace(text.charAt(end)) && text.charAt(end) != '.' && text.charAt(end) != ',') {
            end++;
        }
        if (end > start) {
            message.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return message;
    }
}
