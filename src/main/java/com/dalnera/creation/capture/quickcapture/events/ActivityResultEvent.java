package com.dalnera.creation.capture.quickcapture.events;

import android.content.Intent;

/**
 * State machine event: an activity started from the capture screen returned its result.
 */
public final class ActivityResultEvent {
    public final int resultCode;
    public final Intent data;

    public ActivityResultEvent(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
