package com.bririnix.newsfeed.widget;

import android.text.TextUtils;
import android.widget.TextView;

/** Text helpers of the badges: setText skips an unchanged text, so a rebind does not relayout. */
public final class TextViewUtil {
    private TextViewUtil() {
    }

    public static void setText(TextView view, CharSequence text) {
        if (!TextUtils.equals(view.getText(), text)) {
            view.setText(text);
        }
    }
}
