package com.dalnera.creation.keys;

import com.dalnera.common.events.Event;

/**
 * A hardware key action for the capture screen, posted on the event bus; keyCode is a
 * {@link KeyCode}.
 */
public final class KeyEvent implements Event {
    public final int keyCode;

    public KeyEvent(int keyCode) {
        this.keyCode = keyCode;
    }
}
