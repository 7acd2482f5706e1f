package com.dalnera.creation.capture;

import com.dalnera.common.events.Event;

/**
 * Posted when the capture gallery's selection changes: whether anything is selected and how many
 * items are.
 */
public final class FeedItem implements Event {
    public final boolean selected;
    public final int count;

    public FeedItem(boolean selected, int count) {
        this.selected = selected;
        this.count = count;
    }
}
