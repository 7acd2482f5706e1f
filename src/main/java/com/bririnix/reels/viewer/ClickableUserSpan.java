/*
 * Makes a span of text tappable: a click hands the span's reel item to the listener's onDismissed
 * callback.
 */
package com.bririnix.reels.viewer;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bririnix.reels.model.ReelItem;

final class ClickableUserSpan extends ClickableSpan {
    final ReelActionListener listener;
    final ReelItem reel;

    ClickableUserSpan(ReelActionListener reelActionListener, ReelItem reelItem) {
        this.listener = reelActionListener;
        this.reel = reelItem;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onDismissed(this.reel);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // Because super is not called, ClickableSpan's link colour is never applied either, so the
        // span keeps the surrounding text's colour and only the underline is switched off
        // explicitly.
        textPaint.setUnderlineText(false);
    }
}
