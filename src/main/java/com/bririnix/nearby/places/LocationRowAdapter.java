package com.bririnix.nearby.places;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.ui.rows.TextRowSection;

/**
 * The row that an empty place search shows while the device gives no location (LocationState):
 * with location off a tap opens the location settings, without the permission it asks for it.
 */
public final class LocationRowAdapter extends TextRowSection<Object, LocationState> {

    public LocationRowAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bind(TextView view, Object row, Object state) {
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
    }
}
