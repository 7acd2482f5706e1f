package com.dalnera.nux.registration;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The tappable part of a tertiary text link: drawn in the given colour without an underline, a
 * tap on it runs the listener.
 */
final class TertiaryLinkSpan extends ClickableSpan {
    private final int color;
    private final View.OnClickListener listener;

    TertiaryLinkSpan(int color, View.OnClickListener listener) {
        this.color = color;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        if (this.listener != null) {
            this.listener.onClick(view);
        }
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        paint.setColor(this.color);
        paint.setUnderlineText(false);
    }
}
