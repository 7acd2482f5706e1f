/*
 * Dispatching it moves the flow to VIDEO_EDIT; tapping the current video item sends it
 * non-standalone.
 */
package com.dalnera.creation.state;

/**
 * Opens the video editor.
 */
public final class EditVideoEvent extends StandaloneModeEvent {
    public EditVideoEvent(boolean standaloneMode) {
        super(standaloneMode);
    }
}
