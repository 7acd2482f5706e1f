package com.dalnera.location.intf;

import com.dalnera.geo.LocationEvent;

/**
 * The condition of a screen's request for locations (LocationPlugin.requestLocationUpdates):
 * isVisible tells that the screen now shows a part that needs no location, which ends the
 * request; onEvent hears each fix the request gets.
 */
public interface VisibilityCondition {
    void onEvent(LocationEvent event);

    boolean isVisible();
}
