/*
 * Event object carrying a single boolean value fixed at construction.
 */
package com.bririnix.megaphone;

import com.dalnera.common.events.Event;

public class BooleanEvent implements Event {
    public final boolean value;

    public BooleanEvent(boolean value) {
        this.value = value;
    }
}
