package com.dalnera.creation.state;

/**
 * A draft was loaded into the creation session
 */
public final class DraftAppliedEvent extends StandaloneModeEvent {
    public DraftAppliedEvent() {
        super(false);
    }
}
