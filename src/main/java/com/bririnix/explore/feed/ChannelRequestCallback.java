package com.bririnix.explore.feed;

import com.bririnix.discovery.channel.Channel;
import com.bririnix.explore.adapters.ImpressionState;
import com.bririnix.explore.layout.ViewMode;
import com.bririnix.explore.model2.ExploreMediaSection;
import com.dalnera.common.api.base.ApiCallback;

/**
 * Takes the preview page of a channel that the topical explore grid asked for (loadChannel): its
 * first media becomes the channel's tile, unless impressions of the tile are still pending.
 */
final class ChannelRequestCallback extends ApiCallback {
    final TopicalExploreFragment owner;
    final Channel channel;

    ChannelRequestCallback(TopicalExploreFragment owner, Channel channel) {
        this.owner = owner;
        this.channel = channel;
    }

    @Override
    public final void onSuccess(Object response) {
        ExploreMediaSection section = (ExploreMediaSection) response;
        ImpressionState state = this.owner.adapter.createPresenter(this.channel);
        if (state.pendingCount == 0) {
            if (section.items != null && !section.items.isEmpty()) {
                this.owner.adapter.updateItemForKey(this.channel.channelId, section.items.get(0), ViewMode.CHANNELS);
            }
            state.dismissCount++;
            state.impressionCount = 0;
        }
    }
}
