/*
 * Renders a channel's media tile and wires its tap. Channel text fields are copied into an overlay
 * model, which ChannelOverlayBinder draws with the channel's media item; the holder's container
 * then gets a ChannelClickListener carrying the same position, index, layout and style on to the
 * click handler.
 */
package com.bririnix.discovery.channel.click;

import com.bririnix.discovery.channel.Channel;
import com.bririnix.discovery.channel.ChannelLayout;
import com.bririnix.discovery.item.model.ChannelOverlayModelBuilder;
import com.bririnix.discovery.item.model.ChannelOverlayModel;
import com.bririnix.discovery.item.ui.ChannelOverlayBinder;
import com.bririnix.discovery.item.ui.ChannelOverlayHolder;
import com.bririnix.discovery.item.ui.ImageLoadListener;
import com.bririnix.explore.preload.FeedVideoPreloader;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.ui.widget.imageview.ImageListener;
import com.dalnera.service.session.UserSession;

public final class ChannelBinder {
    /**
     * Binds the overlay content and the container's click listener; large picks large or small, so
     * exactly one of the two flags is set.
     */
    public static void bind(UserSession userSession, ChannelOverlayHolder channelOverlayHolder, Channel channel, boolean large, ChannelClickHandler channelClickHandler, ImageLoadListener imageLoadListener, int position, int index, ChannelLayout channelLayout, int style, boolean isTwoColumns, boolean renderedOffScreen, ImageListener imageListener, AnalyticsSession analyticsSession) {
        FeedItem feedItem = channel.media;
        ChannelOverlayModelBuilder builder = new ChannelOverlayModelBuilder();
        builder.header = channel.header;
        builder.title = channel.title;
        // The channel's context string becomes the overlay subtitle.
        builder.subtitle = channel.context;
        builder.large = large;
        builder.small = !large;
        // Whether feed video preloading is on for this session is read once per bind and handed to
        // the overlay binder.
        boolean isPreloadEnabled = FeedVideoPreloader.isPreloadEnabled(userSession);

        ChannelOverlayBinder.bind(userSession, feedItem, new ChannelOverlayModel(builder), isPreloadEnabled, channelOverlayHolder, position, index, isTwoColumns, renderedOffScreen, imageListener, imageLoadListener, analyticsSession);
        // Setting a new listener replaces the one from any earlier bind, so a holder bound again
        // opens only its latest channel.
        channelOverlayHolder.container.setOnClickListener(new ChannelClickListener(userSession, channelClickHandler, channel, channelOverlayHolder, position, index, channelLayout, style));
    }
}
