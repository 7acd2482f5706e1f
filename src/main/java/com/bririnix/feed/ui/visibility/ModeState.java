/*
 * A mode for an item with an int id; it is active once its mode is anything other than
 * MODE_SECONDARY.
 */
package com.bririnix.feed.ui.visibility;

public final class ModeState implements Activatable {
    public final int id;
    public int mode = IndicatorMode.MODE_SECONDARY;

    @Override
    public final boolean isActive() {
        return mode != IndicatorMode.MODE_SECONDARY;
    }

    public ModeState(int id) {
        this.id = id;
    }
}
