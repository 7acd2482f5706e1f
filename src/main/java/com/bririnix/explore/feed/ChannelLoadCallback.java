/*
 * Handles the response to one channel's media request in the explore grid, working through the
 * ImpressionState the grid adapter keeps for that channel. On success it may put the first
 * returned media item into the channel's grid slot and then reset the impression counters.
 * onFinish clears the state's loading flag.
 */
package com.bririnix.explore.feed;

import com.bririnix.discovery.channel.Channel;
import com.bririnix.explore.adapters.ImpressionState;
import com.bririnix.explore.layout.ViewMode;
import com.bririnix.explore.model2.ExploreMediaSection;
import com.dalnera.common.api.base.ApiCallback;

final class ChannelLoadCallback extends ApiCallback {
	final ExploreGridFragment owner;
	final Channel channelKey;

	ChannelLoadCallback(ExploreGridFragment owner, Channel channel) {
		this.owner = owner;
		this.channelKey = channel;
	}

	@Override
	public final void onFinish() {
		this.owner.gridAdapter.getImpressionState(this.channelKey).loading = false;
	}

	@Override
	public final void onSuccess(Object response) {
		ExploreMediaSection exploreMediaSection = (ExploreMediaSection) response;
		ImpressionState b = this.owner.gridAdapter.getImpressionState(this.channelKey);
		// This only runs when no impressions are pending; otherwise the response is dropped and
		// the counters are left alone. An empty item list leaves the slot's old item in place, but
		// the counters still change.
		if (b.pendingCount == 0) {
			if (!exploreMediaSection.mediaItems.isEmpty()) {
				this.owner.gridAdapter.updateItemForKey(this.channelKey.channelId, exploreMediaSection.mediaItems.get(0), ViewMode.CHANNELS);
			}
			b.dismissCount++;
			b.impressionCount = 0;
		}
	}
}
