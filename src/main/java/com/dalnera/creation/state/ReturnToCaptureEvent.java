package com.dalnera.creation.state;

/**
 * Goes back to the capture screen (the gallery picker), as after sharing with "return to capture".
 */
public final class ReturnToCaptureEvent extends ReturnToStateEvent {
    public ReturnToCaptureEvent() {
        super(CreationState.GALLERY_PICKER);
    }
}
