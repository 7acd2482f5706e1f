package com.bririnix.explore.adapters;

import com.bririnix.discovery.channel.Channel;

/**
 * Callbacks from explore viewer rows to their host: a channel pick with its section index and
 * position, and a refresh request.
 */
public interface ExploreViewerCallback {
	void onChannelSelected(Channel channel, int sectionIndex, int position);

	void refresh();

	/** The clamshell opened a channel from its tile at row and column: by default a pick. */
	default void onChannelClicked(Channel channel, int row, int column) {
		onChannelClick(channel, row, column);
	}

	default void onChannelClick(Channel channel, int row, int column) {
		onChannelSelected(channel, row, column);
	}

	/** A tap that the tile handled itself (a video tile plays in place): nothing to open. */
	default void onClickHandled() {
	}
}
