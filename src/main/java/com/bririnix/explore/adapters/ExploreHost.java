package com.bririnix.explore.adapters;

import com.bririnix.discovery.channel.Channel;
import com.bririnix.feed.ui.list.FeedStateAdapter;
import com.bririnix.feed.ui.visibility.FeedItemInfo;

/**
 * Explore feed state adapter that also builds a presenter per channel and supplies the carousel
 * binder.
 */
public interface ExploreHost extends FeedStateAdapter {
    ImpressionState createPresenter(Channel channel);

    /** The same as {@link #createPresenter(Channel)}: the channel's impression state. */
    default ImpressionState getImpressionState(Channel channel) {
        return createPresenter(channel);
    }

    CarouselState getBinder();

    /** The grid state kept under the key (the same as getItemState). */
    default FeedItemInfo getItemInfo(String key) {
        return getItemState(key);
    }
}
