/*
 * A link movement method that tells single taps from double taps on clickable spans. Each touch is
 * mapped to a text offset. On release over a span, a second release close in time and place to a
 * pending one cancels the delayed callback and calls onTap on a TappableSpan; any other release is
 * recorded, and a DoubleTapRunnable is scheduled to run the span's onClick after the timeout.
 * tapPending is shared with that runnable, which clears it once the click runs.
 */
package com.bririnix.feed.ui.text;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

public final class DoubleTapLinkMovement
        extends LinkMovementMethod {
    public static DoubleTapLinkMovement instance;
    private final int doubleTapSlop;
    private final int doubleTapTimeout;
    private float downX;
    private float downY;
    private final Handler mainHandler;
    private long lastTapTime;
    public boolean tapPending;

    public DoubleTapLinkMovement(Context context) {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        // The timeout is a system-wide value, while the slop is scaled for this context's display
        // density.
        doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
        doubleTapSlop = viewConfiguration.getScaledDoubleTapSlop();
        // A handler on the main looper, so the delayed single-tap click runs on the UI thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent event) {
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_UP) || (action == MotionEvent.ACTION_DOWN)) {
            long eventTime = event.getEventTime();
            // Touch position minus total padding plus scroll gives layout coordinates: a tap at x
            // 120 with 16 px left padding and no scroll lands at x 104.
            int i = (int) event.getX();
            int j = (int) event.getY();
            int k = textView.getTotalPaddingLeft();
            i -= k;
            int m = textView.getTotalPaddingTop();
            j -= m;
            k = i + textView.getScrollX();
            m = j + textView.getScrollY();
            Layout layout = textView.getLayout();
            i = layout.getOffsetForHorizontal(layout.getLineForVertical(m), k);
            ClickableSpan[] spans = spannable.getSpans(i, i, ClickableSpan.class);
            if (spans.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // A second tap close to the first one within the timeout counts as a double tap
                    int doubleTap = 0;
                    if ((this.tapPending) && (eventTime - this.lastTapTime < this.doubleTapTimeout) && (Math.abs(k - this.downX) < this.doubleTapSlop) && (Math.abs(m - this.downY) < this.doubleTapSlop)) {
                        doubleTap = 1;
                    }
                    if (doubleTap != 0) {
                        // Removes the pending single-tap click by the same token string it was
                        // scheduled with, so only the double-tap action runs.
                        this.mainHandler.removeCallbacksAndMessages("double_tap_link_timeout");
                        this.tapPending = false;
                        if ((spans[0] instanceof TappableSpan)) {
                            ((TappableSpan) spans[0]).onTap();
                        }
                        return true;
                    }
                    // Reached only when the strict test above failed, so this inclusive test holds
                    // only at exact boundary values, such as a gap equal to the timeout; in that
                    // case the earlier tap's time and position are kept rather than replaced.
                    if ((this.tapPending) && (eventTime - this.lastTapTime <= this.doubleTapTimeout) && (!(Math.abs(k - this.downX) > this.doubleTapSlop)) && (!(Math.abs(m - this.downY) > this.doubleTapSlop)))
                        doubleTap = 1;
                    else
                        doubleTap = 0;
                    int n = 0;
                    if (doubleTap != 0)
                        n = 1;
                    if (n == 0) {
                        this.tapPending = true;
                        this.downX = k;
                        this.downY = m;
                        this.lastTapTime = eventTime;
                    }
                    // The single-tap click runs only after the double-tap timeout has passed
                    com.facebook.tools.dextr.runtime.a.e.a(this.mainHandler, new DoubleTapRunnable(this, spans[0], textView), "double_tap_link_timeout", SystemClock.uptimeMillis() + this.doubleTapTimeout, 278289886);
                    return true;
                }
                // A press on a span selects the span's whole range.
                if (action == MotionEvent.ACTION_DOWN)
                    Selection.setSelection(spannable, spannable.getSpanStart(spans[0]), spannable.getSpanEnd(spans[0]));
                return true;
            }
            // Touches outside any span clear the selection and fall back to the default link
            // handling.
            Selection.removeSelection(spannable);
        }
        return super.onTouchEvent(textView, spannable, event);
    }
}
