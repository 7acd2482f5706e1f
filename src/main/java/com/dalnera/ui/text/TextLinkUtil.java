package com.dalnera.ui.text;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

/** Sets a sentence on a text view with one part of it (its first occurrence) made a link. */
public final class TextLinkUtil {
    private TextLinkUtil() {
    }

    public static void setTextWithLink(TextView textView, String linkText, String fullText, ClickableSpan span) {
        SpannableString text = new SpannableString(fullText);
        int start = fullText.indexOf(linkText);
        if (start >= 0) {
            text.setSpan(span, start, start + linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
