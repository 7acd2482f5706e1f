package com.bririnix.maps.launcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a place in the device's maps app through a geo: link: a point, an address (at a point
 * when one is known), or the way to a business's address.
 */
public final class MapLauncher {
    private MapLauncher() {
    }

    public static void openMap(Context context, double latitude, double longitude) {
        open(context, "geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude);
    }

    public static void openAddress(Context context, String address, Double latitude, Double longitude) {
        String point = latitude != null && longitude != null ? latitude + "," + longitude : "0,0";
        open(context, "geo:" + point + "?q=" + Uri.encode(address));
    }

    /** Directions to the address, or to the point when there is no address. */
    public static void openDirections(Context context, double latitude, double longitude, String address) {
        if (address != null && !address.isEmpty()) {
            openAddress(context, address, latitude, longitude);
        } else {
            openMap(context, latitude, longitude);
        }
    }

    private static void open(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
