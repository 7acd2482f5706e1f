/*
 * Sends a row click to the PlaceActionListener with the place and position captured when the row
 * was bound. The call is wrapped in a pair of profiling entry and exit markers.
 */
package com.bririnix.nearby.places;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.model.venue.Place;

final class RowClickListener implements View.OnClickListener {
    final PlaceActionListener listener;
    final Place place;
    final int position;

    RowClickListener(PlaceActionListener listener, Place place, int position) {
        this.listener = listener;
        this.place = place;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The exit call below receives this return value so that the two markers are paired.
        int onClickEntryTimestamp = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -971093179);
        this.listener.onItemClick(this.place, this.position);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1614853984, onClickEntryTimestamp);
    }
}
