/*
 * Mutable flag and timestamp for a NUX; the time starts at -1.
 */
package com.bririnix.live.nux;

public final class NuxState {
    public boolean shown = false;
    public long lastShownMillis = -1;
}
