package com.facebook.android.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the maker's static map view (com.facebook.android.maps.StaticMapView). Its map
 * images come from the maker's map server, which is not here: the view keeps the options it is
 * given (center, zoom, markers) and shows no map.
 */
public class StaticMapView extends View {
    private StaticMapOptions mapOptions;

    public StaticMapView(Context context) {
        super(context);
    }

    public StaticMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMapOptions(StaticMapOptions options) {
        this.mapOptions = options;
        invalidate();
    }

    public StaticMapOptions getMapOptions() {
        return mapOptions;
    }

    /** What a static map shows: zoom (a), center "lat, lng" (b) and a marker spec (c). */
    public static class StaticMapOptions {
        public final String surface;
        public String a;
        public String b;
        public String c;

        public StaticMapOptions(String surface) {
            this.surface = surface;
        }

        /** A copy to fill in for one map. */
        public StaticMapOptions a() {
            StaticMapOptions copy = new StaticMapOptions(surface);
            copy.a = a;
            copy.b = b;
            copy.c = c;
            return copy;
        }

        /** Centers the map on the point and puts a marker of the given colour there. */
        public StaticMapOptions a(double latitude, double longitude, String color) {
            this.b = latitude + ", " + longitude;
            this.c = "color:" + color + "|" + latitude + "," + longitude;
            return this;
        }
    }
}
