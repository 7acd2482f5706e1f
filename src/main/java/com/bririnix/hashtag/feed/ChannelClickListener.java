/*
 * Turns a tap on a channel in the hashtag grid into a push of the channel fragment. The fragment
 * supplies the module name, the fragment manager and the session, and the explore channel cache is
 * seeded from the tapped channel.
 */
package com.bririnix.hashtag.feed;

import com.bririnix.discovery.channel.Channel;
import com.bririnix.discovery.channel.ChannelLayout;
import com.bririnix.discovery.channel.click.ChannelClickHandler;
import com.bririnix.discovery.item.ui.ChannelOverlayHolder;
import com.bririnix.explore.analytics.ExploreHost;
import com.bririnix.explore.layout.ViewMode;
import com.bririnix.explore.model2.ExploreChannelCache;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.ui.crop.CropType;

/**
 * Opens a channel tapped in the hashtag grid: the channel's fragment is pushed on the back stack
 * with the channel's data already taken from the tapped item.
 */
final class ChannelClickListener implements ChannelClickHandler {
    /**
     * The fragment supplies the module name, the fragment manager and the session on each tap.
     */
    final HashtagFeedFragment fragment;

    ChannelClickListener(HashtagFeedFragment hashtagFeedFragment) {
        this.fragment = hashtagFeedFragment;
    }

    @Override
    public final void openChannel(Channel channel, ChannelOverlayHolder channelOverlayHolder, int row, int column, ChannelLayout channelLayout, int action) {
        // The same module name is used both for the new fragment and for the cache prefetch.
        String moduleName = this.fragment.getModuleName();
        BackStackRequest request = new BackStackRequest(this.fragment.getFragmentManager());
        request.fragment = ExploreHost.instance.getChannel().createChannelFragment(channel.channelId, channel.channelType, moduleName, ExploreChannelCache.instance.prefetchFromItem(channel, moduleName, this.fragment.userSession), true, ViewMode.CHANNELS, ChannelLayout.SLIDE, CropType.FILL, 0.0f);
        // With this set, going back returns to the hashtag grid.
        request.addToBackStack = true;
        request.commit(BackStackTransition.PUSH);
    }
}
