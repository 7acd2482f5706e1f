package com.dalnera.creation.state;

/**
 * Implemented by the creation activity: reset() abandons the current flow and starts it over.
 */
public interface CreationStateNavigator {
    void reset();
}
