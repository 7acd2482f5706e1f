/*
 * Sets a message's text on a TextView. When isClickable is set, the text is first wrapped in a
 * SpannableStringBuilder and passed through TextSpanUtil.addSpans.
 */
package com.bririnix.direct.messaging;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.dalnera.ui.text.TextSpanUtil;

public final class TextViewUtil {
    public static void setMessageText(TextView textView, String text, boolean isClickable) {
        if (isClickable) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            TextSpanUtil.addSpans(textView.getContext(), spannableStringBuilder, true);
            textView.setText(spannableStringBuilder);
            return;
        }
        textView.setText(text);
    }
}
