package com.bririnix.feed.model;

import com.bririnix.feed.model.core.ImpressionLoggable;

/**
 * A main-feed unit shown as a small-media row (SmallMediaRowViewHolder): its impressions and the
 * time it stays in view are logged under its id and tracking token (ImpressionTimerBinder).
 */
public class SmallMediaRowHelper implements ImpressionLoggable {
    public String id;
    public String trackingToken;

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getTrackingToken() {
        return this.trackingToken;
    }
}
