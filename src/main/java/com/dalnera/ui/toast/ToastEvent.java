package com.dalnera.ui.toast;

import com.dalnera.common.events.Event;

/** Posted on the event bus to have the screen on top show a toast with the given parameters. */
public final class ToastEvent implements Event {
    public final ToastParams params;

    public ToastEvent(ToastParams params) {
        this.params = params;
    }
}
