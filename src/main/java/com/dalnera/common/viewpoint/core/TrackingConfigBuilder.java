/*
 * Holds the fixed model and state and gathers the rest of an entry's tracking: the key and options
 * are set on the public fields, and addAction appends actions in call order and returns the
 * builder so calls chain.
 */
package com.dalnera.common.viewpoint.core;

import java.util.ArrayList;
import java.util.List;

/** Collects a {@link TrackingConfig}'s key, actions and options. */
public final class TrackingConfigBuilder<M, S> {
    public final M model;
    public final S state;
    public String key;
    public final List<ViewpointAction> actions = new ArrayList<>();
    public int options;

    public TrackingConfigBuilder(M model, S state) {
        this.model = model;
        this.state = state;
    }

    public TrackingConfigBuilder<M, S> addAction(ViewpointAction action) {
        actions.add(action);
        return this;
    }
}
