package com.dalnera.creation.state;

/**
 * Opens the album editor again from the share screen.
 */
public final class EditMediaEvent extends StandaloneModeEvent {
    public EditMediaEvent() {
        super(true);
    }
}
