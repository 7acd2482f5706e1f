package com.dalnera.creation.capture.quickcapture.events;

import android.content.Intent;

/**
 * State machine event: the share picker returned its result.
 */
public class PickerResultEvent {
    public final int resultCode;
    public final Intent data;

    public PickerResultEvent(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
