package com.bririnix.reels.viewer;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Notes whether a touch on the CTA text starts on a link (the "more"/"less" anchors), so that
 * CtaTextClickListener leaves that tap to the link. The touch itself goes on to the text view.
 */
final class CtaTextTouchListener implements View.OnTouchListener {
    final CtaHolder holder;

    CtaTextTouchListener(CtaHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            TextView textView = (TextView) view;
            Layout layout = textView.getLayout();
            CharSequence text = textView.getText();
            boolean onLink = false;
            if (layout != null && text instanceof Spanned) {
                int x = (int) event.getX() - textView.getTotalPaddingLeft() + textView.getScrollX();
                int y = (int) event.getY() - textView.getTotalPaddingTop() + textView.getScrollY();
                int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
                onLink = ((Spanned) text).getSpans(offset, offset, ClickableSpan.class).length > 0;
            }
            holder.touchedLink = onLink;
        }
        return false;
    }
}
