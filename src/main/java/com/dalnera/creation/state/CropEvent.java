package com.dalnera.creation.state;

import android.os.Bundle;

import com.dalnera.common.events.Event;

/**
 * Opens the crop screen with the given fragment arguments.
 */
public final class CropEvent implements Event {
    public final Bundle arguments;

    public CropEvent(Bundle arguments) {
        this.arguments = arguments;
    }
}
