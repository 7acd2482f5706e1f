/*
 * Callbacks to which a place row forwards its click and long click.
 */
package com.bririnix.nearby.places;

import com.dalnera.model.venue.Place;

public interface PlaceActionListener {
    void onItemClick(Place place, int position);

    boolean onItemLongClick(Place place);
}
