/*
 * Tracks impressions for a list of channels, one Channel per position, read from the wrapped
 * ExploreHost. The first impression of each channel key fires onItemChanged with column 0, and
 * every impression raises the channel's impression count. At impression end, an eligible channel
 * is marked shown and passed to onLoaded.
 */
package com.bririnix.explore.adapters;

import android.view.View;

import com.bririnix.discovery.channel.Channel;
import com.bririnix.feed.impression.BindableHolder;
import com.bririnix.feed.impression.EndlessAdapter;
import com.dalnera.service.session.UserSession;

import java.util.Set;

public final class ExploreMediaRowAdapter extends EndlessAdapter {
    private final ExploreHost adapter;
    private final UserSession userSession;
    private final ChannelListener callbacks;
    private final Set<String> seenIds;

    public ExploreMediaRowAdapter(ExploreHost adapter, UserSession userSession, ChannelListener callbacks, Set<String> seenIds) {
        this.adapter = adapter;
        this.userSession = userSession;
        this.callbacks = callbacks;
        this.seenIds = seenIds;
    }

    @Override
    public final Class<Channel> getItemClass() {
        return Channel.class;
    }

    @Override
    public final void bindItem(BindableHolder holder, int position) {
        Channel item = (Channel) this.adapter.getItem(position);
        // The visibility count is looked up by channelId, while the bind key comes from buildKey.
        holder.bind(item.buildKey(), item, this.adapter.getItemInfo(item.channelId).count);
    }

    @Override
    public final void onImpression(Object item, int position) {
        Channel channel = (Channel) item;
        if (!this.seenIds.contains(channel.buildKey())) {
            this.seenIds.add(channel.buildKey());
            this.callbacks.onItemChanged(channel, position, 0);
        }
        // The count rises even for channels already in seenIds, and ImpressionChecker needs a
        // positive count at impression end.
        this.adapter.getImpressionState(channel).impressionCount++;
    }

    @Override
    public final void onVisibilityChanged(Object o, View view, double ratio) {
    }

    @Override
    public final void onImpressionEnd(Object item) {
        Channel channel = (Channel) item;
        ImpressionState impressionState = this.adapter.getImpressionState(channel);
        if (ImpressionChecker.isEligibleForImpression(this.userSession, impressionState)) {
            impressionState.wasShown = true;
            this.callbacks.onLoaded(channel);
        }
    }
}
