package com.dalnera.creation.capture.quickcapture.picker;

import android.content.Intent;

import com.dalnera.creation.capture.quickcapture.events.PickerResultEvent;

/**
 * The result of the recipient picker, carried through the capture state machine: the photo preview
 * reads it under this name, the video preview as the picker's result event.
 */
public final class RecipientPickerResult extends PickerResultEvent {
    public RecipientPickerResult(int resultCode, Intent data) {
        super(resultCode, data);
    }
}
