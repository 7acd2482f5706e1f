package com.bririnix.maps.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.android.maps.StaticMapView;

/**
 * The app's static map: the map library's view, made from code or from a layout (the feed's
 * location dialog and the map page of a carousel).
 */
public class IgStaticMapView extends StaticMapView {
    public IgStaticMapView(Context context) {
        super(context);
    }

    public IgStaticMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
