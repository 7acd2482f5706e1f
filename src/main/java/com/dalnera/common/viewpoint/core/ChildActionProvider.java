package com.dalnera.common.viewpoint.core;

/**
 * Gives the bindings of an entry's children (an album's pages) for the entry's current state.
 */
public interface ChildActionProvider {
    /** Provides no children. */
    ChildActionProvider EMPTY = new ChildActionProvider() {
        @Override
        public Binding[] getBindersFor(Object state) {
            return new Binding[0];
        }
    };

    Binding[] getBindersFor(Object state);
}
