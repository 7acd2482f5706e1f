package com.dalnera.creation.state;

/**
 * The album editor's add tile
 */
public final class AddItemClickedEvent extends StandaloneModeEvent {
    public AddItemClickedEvent() {
        super(false);
    }
}
