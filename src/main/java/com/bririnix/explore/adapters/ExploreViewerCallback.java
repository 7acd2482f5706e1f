package com.bririnix.explore.adapters;

import com.bririnix.discovery.channel.Channel;

/**
 * Callbacks from explore viewer rows to their host: a channel pick with its section index and
 * position, and a refresh request.
 */
public interface ExploreViewerCallback {
	void onChannelSelected(Channel channel, int sectionIndex, int position);

	void refresh();
}
