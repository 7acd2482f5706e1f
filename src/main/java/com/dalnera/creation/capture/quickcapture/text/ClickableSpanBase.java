package com.dalnera.creation.capture.quickcapture.text;

import com.dalnera.ui.text.TextStyle;

/**
 * Told by a TextFormatToggle when the text overlay's format changes, with what changed it.
 */
public interface ClickableSpanBase {
    void onFormatChanged(TextStyle format, MentionSpan source);
}
