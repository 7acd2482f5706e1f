package com.dalnera.common.viewpoint.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a {@link Binding}: the key, the actions (added one by one or taken from the entry's
 * {@link TrackingConfig}) and the children's provider (none unless set).
 */
public final class BindingBuilder<M, S> {
    public final M model;
    public final S state;
    public String key;
    public ChildActionProvider childProvider = ChildActionProvider.EMPTY;
    private final List<ViewpointAction> actions = new ArrayList<>();

    public BindingBuilder(M model, S state) {
        this.model = model;
        this.state = state;
    }

    public BindingBuilder<M, S> addAction(ViewpointAction action) {
        actions.add(action);
        return this;
    }

    public BindingBuilder<M, S> withAction(ViewpointAction action) {
        return addAction(action);
    }

    /** Adds the config's actions; the key stays this builder's own. */
    public BindingBuilder<M, S> withConfig(TrackingConfig<?, ?> config) {
        actions.addAll(config.actions);
        return this;
    }

    public Binding build() {
        return new Binding(model, state, key, new ArrayList<>(actions), childProvider);
    }
}
