/*
 * Binds a title and body text into a TitleTextHolder, giving both views one colour resolved from a
 * single colour resource id.
 */
package com.bririnix.tooltip.holder;

import android.support.v4.content.ContextCompat;

public final class TitleTextTooltip extends TitleTextHolderFactory {
    private final CharSequence text;
    private final CharSequence title;
    private final int textColor;

    public TitleTextTooltip(CharSequence title, CharSequence text, int textColor) {
        this.title = title;
        this.text = text;
        this.textColor = textColor;
    }

    @Override
    public final void bind(TitleTextHolder holder) {
        // Resolved once from the title view's context and then applied to both views.
        int color = ContextCompat.getColor(holder.titleView.getContext(), this.textColor);
        holder.titleView.setText(this.title);
        holder.titleView.setTextColor(color);
        holder.textView.setText(this.text);
        holder.textView.setTextColor(color);
    }
}
