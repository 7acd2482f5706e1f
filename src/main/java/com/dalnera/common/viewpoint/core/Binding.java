package com.dalnera.common.viewpoint.core;

import java.util.Collections;
import java.util.List;

/**
 * The impression tracking of one adapter row: the model and state it shows, the key that
 * identifies it across passes, the actions to run when it is given a tracking type, and the
 * provider of its children's bindings. EMPTY tracks nothing.
 */
public final class Binding {
    public static final Binding EMPTY =
            new Binding(null, null, null, Collections.<ViewpointAction>emptyList(), ChildActionProvider.EMPTY);

    public final Object model;
    public final Object state;
    public final String key;
    public final List<ViewpointAction> actions;
    public final ChildActionProvider childProvider;

    public Binding(Object model, Object state, String key, List<ViewpointAction> actions,
                   ChildActionProvider childProvider) {
        this.model = model;
        this.state = state;
        this.key = key;
        this.actions = Collections.unmodifiableList(actions);
        this.childProvider = childProvider;
    }

    public static <M, S> BindingBuilder<M, S> builder(M model, S state) {
        return new BindingBuilder<>(model, state);
    }
}
