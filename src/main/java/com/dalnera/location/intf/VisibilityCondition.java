package com.dalnera.location.intf;

import com.dalnera.geo.LocationEvent;

/**
 * Whether a screen that asks for locations is showing, and what it does with location events.
 */
public interface VisibilityCondition {
    void onEvent(LocationEvent event);

    boolean isVisible();
}
