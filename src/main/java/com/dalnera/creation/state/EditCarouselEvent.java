package com.dalnera.creation.state;

/**
 * Opens the album (carousel) editor from within the flow.
 */
public final class EditCarouselEvent extends StandaloneModeEvent {
    public EditCarouselEvent() {
        super(false);
    }
}
