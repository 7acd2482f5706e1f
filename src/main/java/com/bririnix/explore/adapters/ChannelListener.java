package com.bririnix.explore.adapters;

import com.bririnix.discovery.channel.Channel;

/**
 * Callback interface that can be implemented by the host of a channel to be notified on channel
 * events.
 */
public interface ChannelListener {

    void onLoaded(Channel channel);

    /** Asks for the channel's one-page preview. */
    void loadChannel(Channel channel);

    /**
     * section and index locate the changed item; VideoCarouselBinder always passes index 0.
     */
    void onItemChanged(Object item, int section, int index);
}
