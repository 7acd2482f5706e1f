/*
 * Holds the root view, a two-dimensional grid of image buttons, and the title and subtitle views
 * of one carousel row. The holder performs no lookups itself.
 */
package com.bririnix.feed.carousel2;

import android.view.View;
import android.widget.TextView;

import com.dalnera.ui.widget.imagebutton.IgImageButton;

public final class CarouselViewHolder {
    /**
     * The grid's shape is whatever the caller built; this class neither checks nor fixes its size.
     */
    public final IgImageButton[][] buttons;
    public final TextView subtitleView;
    public final TextView titleView;
    public final View view;

    public CarouselViewHolder(View view, IgImageButton[][] buttons, TextView titleView, TextView subtitleView) {
        this.view = view;
        this.buttons = buttons;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
