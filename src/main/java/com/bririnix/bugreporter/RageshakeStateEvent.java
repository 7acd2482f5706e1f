/*
 * Posted when the rageshake enabled flag changes, carrying the new value.
 */
package com.bririnix.bugreporter;

import com.dalnera.common.events.Event;

public class RageshakeStateEvent implements Event {
    public final boolean enabled;

    public RageshakeStateEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
