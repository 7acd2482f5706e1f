/*
 * Binds fixed text and a text colour resource into a TextHolder, using the default tooltip text
 * colour when no colour is given.
 */
package com.bririnix.tooltip.holder;

import android.support.v4.content.ContextCompat;

import com.bririnix.android.R;

public final class TextTooltip extends TextHolderFactory {
    private final CharSequence text;
    private final int textColor;

    public TextTooltip(CharSequence text) {
        this(text, R.color.tooltip_default_text_color);
    }

    public TextTooltip(CharSequence text, int textColor) {
        this.text = text;
        this.textColor = textColor;
    }

    @Override
    public final void bind(TextHolder holder) {
        holder.textView.setText(this.text);
        // textColor is a resource id, and it is resolved against the view's context at bind time.
        holder.textView.setTextColor(ContextCompat.getColor(holder.textView.getContext(), this.textColor));
    }
}
