/*
 * Shows one map row per venue, built once as a vertical LinearLayout (static map first, address
 * text second) and rebound whenever the list reuses it. Each bind sets the map and address
 * visibility from the venue and puts on a click listener that hands the address, point or both to
 * MapLauncher.
 */
package com.bririnix.maps.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.maps.launcher.MapLauncher;
import com.bririnix.maps.ui.IgStaticMapView;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.model.venue.Venue;
import com.facebook.android.maps.StaticMapView;

/**
 * The map row at the top of a location's feed: a static map on the venue's point (when it has
 * one) over its address. A tap opens the place in the device's maps app.
 */
public final class VenueMapAdapter extends SectionAdapterBase {
    private final Context context;
    private final StaticMapView.StaticMapOptions mapOptions = new StaticMapView.StaticMapOptions("location_feed_map");

    public VenueMapAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getViewTypeCount() {
        // The section has one row kind, so every row reuses the same view type 0.
        return 1;
    }

    @Override
    public void buildViewTypes(AdapterPosition position, Object model, Object extra) {
        position.addViewType(0);
    }

    @Override
    public View getView(int viewType, View convertView, ViewGroup parent, Object model, Object extra) {
        // A reused row must be one built below, since getChildAt(0) and getChildAt(1) are cast to
        // the map and the address by position.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(this.context);
            row.setOrientation(LinearLayout.VERTICAL);
            // The map is 160dp tall, turned into pixels; at density 2.0 that is 320 px.
            int mapHeight = Math.round(160 * this.context.getResources().getDisplayMetrics().density);
            row.addView(new IgStaticMapView(this.context), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mapHeight));
            TextView address = new TextView(this.context);
            int padding = Math.round(12 * this.context.getResources().getDisplayMetrics().density);
            address.setPadding(padding, padding, padding, padding);
            row.addView(address);
        }
        final Venue venue = (Venue) model;
        // Both coordinates are needed; a venue with only one of them gets no map.
        final boolean hasPoint = venue.latitude != null && venue.longitude != null;
        IgStaticMapView mapView = (IgStaticMapView) row.getChildAt(0);
        // Visibility is set on every bind, because a recycled row may still show the previous
        // venue's map.
        mapView.setVisibility(hasPoint ? View.VISIBLE : View.GONE);
        if (hasPoint) {
            mapView.setMapOptions(this.mapOptions.a().a(venue.latitude, venue.longitude, "red"));
        }
        TextView address = (TextView) row.getChildAt(1);
        address.setText(venue.address);
        address.setVisibility(TextUtils.isEmpty(venue.address) ? View.GONE : View.VISIBLE);
        // A new listener on each bind replaces the old one, so a reused row opens this venue and
        // not the one it showed before.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The address wins over the point; its coordinates may be null, which openAddress
                // replaces by "0,0". With neither address nor point, a tap does nothing.
                if (!TextUtils.isEmpty(venue.address)) {
                    MapLauncher.openAddress(view.getContext(), venue.address, venue.latitude, venue.longitude);
                } else if (hasPoint) {
                    MapLauncher.openMap(view.getContext(), venue.latitude, venue.longitude);
                }
            }
        });
        return row;
    }
}
