package com.dalnera.ui.widget.textview;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Lets a text view's links take taps without a movement method (which would make the text
 * scroll and select): a touch that starts on a link is the link's, and its release clicks it.
 */
public final class ClickableSpanTouchHandler {
    private ClickableSpanTouchHandler() {
    }

    /** Returns whether the event fell on a link and was handled. */
    public static boolean handleTouchEvent(MotionEvent event, Layout layout, TextView view) {
        if (!(view.getText() instanceof Spanned)) {
            return false;
        }
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP) {
            return false;
        }
        int x = (int) event.getX() - view.getTotalPaddingLeft() + view.getScrollX();
        int y = (int) event.getY() - view.getTotalPaddingTop() + view.getScrollY();
        int line = layout.getLineForVertical(y);
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return false;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = ((Spanned) view.getText()).getSpans(offset, offset, ClickableSpan.class);
        if (spans.length == 0) {
            return false;
        }
        if (action == MotionEvent.ACTION_UP) {
            spans[0].onClick(view);
        }
        return true;
    }
}
