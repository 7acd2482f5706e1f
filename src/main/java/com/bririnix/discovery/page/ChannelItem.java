/*
 * Wraps a single channel as one entry in a channel page's item list.
 */
package com.bririnix.discovery.page;

import com.bririnix.discovery.channel.Channel;

public final class ChannelItem {
    public Channel channel;
}
