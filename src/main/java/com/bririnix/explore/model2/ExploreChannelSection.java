/*
 * A feed section for one channel that adds the channel, its media count and an optional story reel
 * to the FeedResponse fields. build gives the parser a typed result.
 */
package com.bririnix.explore.model2;

import com.bririnix.discovery.channel.Channel;
import com.bririnix.feed.api.FeedResponse;
import com.bririnix.reels.model.Reel;

public final class ExploreChannelSection extends FeedResponse {
    public Channel channel;
    int mediaCount;
    public Reel story;

    protected final ExploreChannelSection build() {
        super.finish();
        return this;
    }

    @Override
    protected final FeedResponse finish() {
        super.finish();
        return this;
    }
}
