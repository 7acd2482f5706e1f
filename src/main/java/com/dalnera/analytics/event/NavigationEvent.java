package com.dalnera.analytics.event;

import com.dalnera.common.events.Event;

/**
 * Posted on the event bus each time the user moves from one module (screen) to another, so that a
 * screen can act when it is left (flush its metrics) or shown again.
 */
public final class NavigationEvent implements Event {
    /** The module that was left; null when there was none (the first screen). */
    public final String moduleName;
    /** The module that was entered. */
    public final String destination;
    /** How the move was made ("back", "button", a tab name). */
    public final String clickPoint;

    public NavigationEvent(String moduleName, String destination, String clickPoint) {
        this.moduleName = moduleName;
        this.destination = destination;
        this.clickPoint = clickPoint;
    }
}
