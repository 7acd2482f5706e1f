package com.bririnix.feed.logging;

import com.bririnix.feed.analytics.FeedEventBuilder;
import com.bririnix.feed.sponsored.model.SponsoredInfo;

/**
 * Fills its own values into a feed event as it is built (new FeedEventBuilder(name, module, decorator)).
 */
public interface FeedEventDecorator {
    void decorate(String eventName, SponsoredInfo sponsoredInfo, FeedEventBuilder builder);
}
