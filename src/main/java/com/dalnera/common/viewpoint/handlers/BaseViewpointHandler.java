package com.dalnera.common.viewpoint.handlers;

/** A handler that gives entries one fixed tracking type. */
public abstract class BaseViewpointHandler implements ViewpointHandler {
    protected final int trackingType;

    protected BaseViewpointHandler(int trackingType) {
        this.trackingType = trackingType;
    }

    @Override
    public int getTrackingType() {
        return trackingType;
    }
}
