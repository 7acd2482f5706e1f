package com.dalnera.creation.state;

import com.dalnera.common.events.Event;

/**
 * Opens a screen of the creation flow that can run standalone (entered from outside the capture
 * flow, e.g. to edit a pending post again). Dispatched as is it opens the gallery picker; its
 * subclasses open the edit screens.
 */
public class StandaloneModeEvent implements Event {
    public final boolean standaloneMode;

    public StandaloneModeEvent(boolean standaloneMode) {
        this.standaloneMode = standaloneMode;
    }
}
