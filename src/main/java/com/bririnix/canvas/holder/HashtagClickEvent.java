package com.bririnix.canvas.holder;

import android.graphics.Typeface;

import com.bririnix.canvas.core.data.style.BlockStyle;
import com.bririnix.canvas.core.ui.style.StyleUtil;
import com.bririnix.canvas.section.Carousel;

/**
 * Binds a canvas rich text block to its row: the text with its spans, the theme's font, size,
 * colour and line limits, and the block's padding and background.
 */
public final class HashtagClickEvent {
    private HashtagClickEvent() {
    }

    /** headline is set for the title line under a product's photo, which is drawn bold. */
    public static void bind(ShowCaptionEvent holder, Carousel block, boolean headline) {
        holder.text.setText(block.imageSource);
        holder.text.setTextDescriptor(block.getTheme());
        if (headline) {
            holder.text.setTypeface(holder.text.getTypeface(), Typeface.BOLD);
        }
        StyleUtil.applyPadding(holder.container, ((BlockStyle) block.getStyle()).padding);
        holder.container.setBackgroundColor(block.getStyle().backgroundColor);
    }
}
