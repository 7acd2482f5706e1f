package com.dalnera.common.viewpoint.core;

/**
 * What a binding does when its entry is given a tracking type: an action is registered for one
 * tracking type (0 an impression, 1 a sub-impression, as the handlers mark them) and is applied to
 * the binding's model and state.
 */
public abstract class ViewpointAction {
    public final int trackingType;

    protected ViewpointAction(int trackingType) {
        this.trackingType = trackingType;
    }

    public abstract void apply(Object model, Object state);
}
