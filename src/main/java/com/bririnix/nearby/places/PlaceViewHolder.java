/*
 * Caches a place row's views; PlaceRowFactory stores it as the row's tag and PlaceRowAdapter fills
 * it.
 */
package com.bririnix.nearby.places;

import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnera.common.ui.widget.imageview.IgImageView;

public final class PlaceViewHolder {
    IgImageView thumbnail;
    ViewGroup container;
    TextView title;
    TextView subtitle;
}
