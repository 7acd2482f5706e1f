package com.bririnix.nearby.places;

import android.content.Context;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.ui.rows.TextRowSection;

/**
 * The row above the places that an empty query lists: "Places near you", which opens them on a
 * map (NearbyPlacesClickListener).
 */
public final class PlacesRowAdapter extends TextRowSection<Object, Object> {
    private final NearbyPlacesFragment fragment;

    public PlacesRowAdapter(Context context, NearbyPlacesFragment fragment) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void setUp(TextView view) {
        view.getPaint().setFakeBoldText(true);
        view.setText(R.string.places_near_you);
    }

    @Override
    protected void bind(TextView view, Object row, Object state) {
        view.setOnClickListener(new NearbyPlacesClickListener(this.fragment));
    }
}
