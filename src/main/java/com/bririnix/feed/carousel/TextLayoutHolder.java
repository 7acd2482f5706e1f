package com.bririnix.feed.carousel;

import com.dalnera.ui.widget.textview.IgTextLayoutView;

/**
 * Mutable holder for an IgTextLayoutView that may be null.
 */
public final class TextLayoutHolder {
    /**
     * May be null, so readers must check it before use.
     */
    public IgTextLayoutView textLayout;

    public TextLayoutHolder(IgTextLayoutView igTextLayoutView) {
        this.textLayout = igTextLayoutView;
    }
}
