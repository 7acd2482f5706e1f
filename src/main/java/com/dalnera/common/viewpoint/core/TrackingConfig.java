package com.dalnera.common.viewpoint.core;

import java.util.Collections;
import java.util.List;

/**
 * The tracking that a feed entry shares with all of its rows: the entry's model and state, its
 * key, the actions to run and the options they run with. EMPTY tracks nothing.
 */
public final class TrackingConfig<M, S> {
    public static final TrackingConfig EMPTY =
            new TrackingConfig(null, null, null, Collections.<ViewpointAction>emptyList(), 0);

    public final M model;
    public final S state;
    public final String key;
    public final List<ViewpointAction> actions;
    public final int options;

    public TrackingConfig(M model, S state, String key, List<ViewpointAction> actions, int options) {
        this.model = model;
        this.state = state;
        this.key = key;
        this.actions = Collections.unmodifiableList(actions);
        this.options = options;
    }
}
