package com.bririnix.nearby.places;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

/**
 * The row that an empty place search shows while the device gives no location (LocationState):
 * with location off a tap opens the location settings, without the permission it asks for it.
 */
public final class LocationRowAdapter extends SectionAdapterBase {
    private final Context context;

    public LocationRowAdapter(Context context) {
        this.context = context;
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
        }
        final LocationState locationState = (LocationState) state;
        view.setText(locationState.locationEnabled ? R.string.allow_location_for_places : R.string.turn_on_location_for_places);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                if (!locationState.locationEnabled) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if (context instanceof Activity) {
                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
                }
            }
        });
        return view;
    }
}
