/*
 * Sends a row long click to the PlaceActionListener with the place captured when the row was
 * bound.
 */
package com.bririnix.nearby.places;

import android.view.View;

import com.dalnera.model.venue.Place;

final class RowLongClickListener implements View.OnLongClickListener {
    final PlaceActionListener listener;
    final Place place;

    RowLongClickListener(PlaceActionListener listener, Place place) {
        this.listener = listener;
        this.place = place;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The listener's result is returned as is; true consumes the long click and stops a normal
        // click from following.
        return this.listener.onItemLongClick(this.place);
    }
}
