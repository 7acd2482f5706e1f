package com.dalnera.creation.capture.quickcapture.event;

import com.dalnera.common.events.Event;

/**
 * Posted when the quick capture screen closes; sharedToFeed says whether it shared a post to the
 * main feed (the feed then reloads when it shows again).
 */
public class QuickCaptureEvent implements Event {
    public final boolean sharedToFeed;

    public QuickCaptureEvent(boolean sharedToFeed) {
        this.sharedToFeed = sharedToFeed;
    }
}
