package com.dalnera.ui.text;

import android.text.style.ForegroundColorSpan;

/**
 * Colours an @mention in an edited text; like HashtagSpan, a text overlay keeps these spans when
 * its text is carried over to the drawable.
 */
public class MentionSpan extends ForegroundColorSpan {
    public MentionSpan(int color) {
        super(color);
    }
}
