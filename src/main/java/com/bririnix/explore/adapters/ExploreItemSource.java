/*
 * Maps in both directions between channels and their indexes.
 */
package com.bririnix.explore.adapters;

import com.bririnix.discovery.channel.Channel;

public interface ExploreItemSource {
    Channel getChannel(int i);

    int indexOf(Channel channel);
}
