package com.dalnera.common.viewpoint.handlers;

/**
 * Decides during a viewpoint pass which entries get its tracking type. A handler hears the pass's
 * events through the listener interfaces it implements ({@link VisibleListener},
 * {@link ScrollListener}, {@link IdleListener}).
 */
public interface ViewpointHandler {
    int getTrackingType();
}
