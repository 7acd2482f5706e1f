package com.dalnera.ui.text;

import android.view.ViewTreeObserver;

/**
 * A span of a story's mention text that needs the text laid out before it is drawn (to place its
 * tap area): the text view's pre-draw pass is handed to it (reels MentionTextHelper).
 */
public interface SpanTapListener extends ViewTreeObserver.OnPreDrawListener {
}
