package com.facebook.effects.controller;

import android.content.Context;

/**
 * Stand-in for the effect controller's location text input (com.facebook.effects.controller.LocationSpan),
 * outside code that no registry serves: the context and drawables it renders a location sticker
 * with. No effects engine runs here, so it only holds them.
 */
public final class LocationSpan {
    public final Context context;
    public final IconDrawables drawables;

    public LocationSpan(Context context, IconDrawables drawables) {
        this.context = context;
        this.drawables = drawables;
    }
}
