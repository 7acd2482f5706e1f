/*
 * Handles a channel's reload for the topical explore grid. On success, if the channel has no
 * pending impressions, its tile takes the first returned media and its dismiss count rises while
 * its impression count resets. Success or failure, onFinish clears the channel's shown flag.
 */
package com.bririnix.explore.feed;

import com.bririnix.discovery.channel.Channel;
import com.bririnix.explore.adapters.ImpressionState;
import com.bririnix.explore.model2.ExploreMediaSection;
import com.bririnix.explore.layout.ViewMode;
import com.dalnera.common.api.base.ApiCallback;

final class TopicalChannelLoadCallback extends ApiCallback {

    final TopicalExploreFragment owner;
    final Channel channel;

    TopicalChannelLoadCallback(TopicalExploreFragment fragment, Channel channel) {
        owner = fragment;
        this.channel = channel;
    }

    @Override
   public final void onFinish() {
        // Cleared on failure as well as success, since onFinish runs either way.
        owner.adapter.getImpressionState(channel).wasShown = false;
    }

    @Override
   public final void onSuccess(Object response) {
      ExploreMediaSection exploreMediaSection = (ExploreMediaSection) response;
      ImpressionState impressionState = owner.adapter.getImpressionState(channel);
        // Any pending impressions leave the tile and counters untouched; an empty section still
        // counts as a dismissal.
        if (impressionState.pendingCount == 0) {
          if (!exploreMediaSection.mediaItems.isEmpty()) {
                owner.adapter.updateItemForKey(channel.channelId, exploreMediaSection.mediaItems.get(0), ViewMode.CHANNELS);
            }
          impressionState.dismissCount++;
          impressionState.impressionCount = 0;
        }
    }
}
