package com.dalnera.creation.state;

import com.dalnera.common.events.Event;

/**
 * Opens the advanced share settings with the current comments setting and branded-content tag.
 */
public final class AdvancedSettingsEvent implements Event {
    public final boolean commentsDisabled;
    public final String brandedContentTag;

    public AdvancedSettingsEvent(boolean commentsDisabled, String brandedContentTag) {
        this.commentsDisabled = commentsDisabled;
        this.brandedContentTag = brandedContentTag;
    }
}
