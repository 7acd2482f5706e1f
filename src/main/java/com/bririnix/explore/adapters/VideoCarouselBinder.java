/*
 * Binds ChannelPage items for the endless feed. On bind, it passes the page's joined channel ids,
 * the page and the carousel's channelPosition to the holder. On impression, it reports the channel
 * on the carousel's current slide, once per channel id. Both paths read the carousel's
 * CarouselState from source.getBinder().
 */
package com.bririnix.explore.adapters;

import com.bririnix.discovery.channel.Channel;
import com.bririnix.discovery.page.ChannelPage;
import com.bririnix.feed.impression.BindableHolder;
import com.bririnix.feed.impression.EndlessAdapter;

import java.util.Set;

/**
 * Binder class which binds a {@link ChannelPage} model with a horizontal video carousel view.
 */
public final class VideoCarouselBinder extends EndlessAdapter<ChannelPage> {

    private final ExploreHost source;
    private final ChannelListener listener;
    private final Set<String> seenIds;

    public VideoCarouselBinder(ExploreHost source, ChannelListener listener, Set<String> seenIds) {
        this.source = source;
        this.listener = listener;
        this.seenIds = seenIds;
    }

    /**
     * @see EndlessAdapter#getItemClass()
     */
    @Override
    public final Class<ChannelPage> getItemClass() {
        return ChannelPage.class;
    }

    /**
     * @see EndlessAdapter#onImpression(Object, int)
     */
    @Override
    public final void onImpression(ChannelPage item, int position) {
        CarouselState state = source.getBinder();
        // Uses the slide the carousel currently shows, so the index must be within the page's
        // items.
        Channel channel = item.items.get(state.currentPage).channel;
        // seenIds is shared with the other feed binders, so an id recorded by any of them
        // suppresses the callback; it is called with index 0.
        if (!seenIds.contains(channel.channelId)) {
            seenIds.add(channel.channelId);
            listener.onItemChanged(item, position, 0);
        }
    }

    /**
     * @see EndlessAdapter#bindItem(BindableHolder, int)
     */
    @Override
    public final void bindItem(BindableHolder holder, int position) {
        ChannelPage item = (ChannelPage) source.getItem(position);
        CarouselState state = source.getBinder();
        holder.bind(item.joinChannelIds(), item, state.channelPosition);
    }
}
