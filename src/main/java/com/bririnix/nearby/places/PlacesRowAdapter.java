package com.bririnix.nearby.places;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

/**
 * The row above the places that an empty query lists: "Places near you", which opens them on a
 * map (NearbyPlacesClickListener).
 */
public final class PlacesRowAdapter extends SectionAdapterBase {
    private final Context context;
    private final NearbyPlacesFragment fragment;

    public PlacesRowAdapter(Context context, NearbyPlacesFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final void buildViewTypes(AdapterPosition position, Object row, Object state) {
        position.addViewType(0);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object row, Object state) {
        TextView view = (TextView) convertView;
        if (view == null) {
            view = new TextView(this.context);
            int padding = Math.round(16 * this.context.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            view.getPaint().setFakeBoldText(true);
            view.setText(R.string.places_near_you);
        }
        view.setOnClickListener(new NearbyPlacesClickListener(this.fragment));
        return view;
    }
}
