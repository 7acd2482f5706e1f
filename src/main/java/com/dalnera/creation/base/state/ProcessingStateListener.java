package com.dalnera.creation.base.state;

import com.dalnera.creation.base.processing.ProcessingState;

/**
 * Told when a processing state (loading, an error) begins and ends, to show or hide its indicator.
 */
public interface ProcessingStateListener {
    void enterState(ProcessingState state);

    void exitState(ProcessingState state);
}
