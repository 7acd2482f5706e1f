/*
 * Dispatching it moves the flow to PHOTO_EDIT and keeps the previous state for going back.
 */
package com.dalnera.creation.state;

/**
 * Opens the photo editor.
 */
public final class EditPhotoEvent extends StandaloneModeEvent {
    public EditPhotoEvent(boolean standaloneMode) {
        super(standaloneMode);
    }
}
