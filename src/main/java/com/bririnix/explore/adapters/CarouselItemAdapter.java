/*
 * Fills one horizontal carousel pager with the slides of a ChannelPage. Each slide view is
 * inflated at 80% of the screen width with a 2:1 video container, and gets its own
 * PageChangeListener, so a tap passes through page-change handling before it reaches the click
 * handler. CarouselSectionAdapter sets data, state, pageListener, channelPosition and pager after
 * construction. Binding reads data and channelPosition, and PageChangeListener reads state,
 * pageListener and pager, so these must be set before slides bind or are tapped.
 */
package com.bririnix.explore.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.discovery.channel.Channel;
import com.bririnix.discovery.channel.ChannelLayout;
import com.bririnix.discovery.channel.click.ChannelBinder;
import com.bririnix.discovery.channel.click.ChannelClickHandler;
import com.bririnix.discovery.item.model.DisplayType;
import com.bririnix.discovery.item.ui.ChannelOverlayBinder;
import com.bririnix.discovery.item.ui.ChannelOverlayHolder;
import com.bririnix.discovery.item.ui.ImageLoadListener;
import com.bririnix.discovery.page.ChannelPage;
import com.bririnix.discovery.ui.FixedAspectRatioVideoLayout;
import com.bririnix.explore.viewer.VideoCoordinator;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.ui.widget.imageview.ImageListener;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.image.DefaultImageLoader;
import com.dalnera.ui.recyclerpager.HorizontalRecyclerPager;

/**
 * {@link RecyclerView.Adapter} displaying an individual carousel, a set of channels in one
 * {@link ChannelPage}. Renders each channel into a video view with rounded corners and
 * dispatches click events to a {@link ChannelClickHandler}.
 */
public final class CarouselItemAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final UserSession session;
    final ChannelClickHandler itemListener;
    PageListener pageListener;
    private final ImageLoadListener dataSource;
    private final ImageListener imageLoader;
    /**
     * Null until the section adapter assigns a page; while it is null, getItemCount reports 0.
     */
    ChannelPage data;
    int channelPosition;
    /**
     * The same CarouselState object that the row's PagerScrollListener updates, so scroll and tap
     * changes land in one place.
     */
    CarouselState state;
    final VideoCoordinator impressionTracker;
    private final AnalyticsSession analyticsModule;
    /**
     * PageChangeListener uses this to look up the current slide's holder and to scroll.
     */
    HorizontalRecyclerPager pager;

    public CarouselItemAdapter(Context context, UserSession session, ChannelClickHandler listener, ImageLoadListener dataSource, VideoCoordinator impressionTracker, AnalyticsSession analytics) {
        this.context = context;
        this.session = session;
        this.itemListener = listener;
        this.dataSource = dataSource;
        this.impressionTracker = impressionTracker;
        this.analyticsModule = analytics;
        // Each carousel gets its own DefaultImageLoader, which is passed to every bind.
        this.imageLoader = new DefaultImageLoader();
    }

    /**
     * @see RecyclerView.Adapter#onCreateViewHolder(ViewGroup, int)
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.context).inflate(R.layout.explore_video_item_view_with_rounded_corners, parent, false);
        ChannelOverlayHolder holder = ChannelOverlayBinder.createHolder(v, true);
        ((FixedAspectRatioVideoLayout) holder.container).setAspectRatio(2.0f);
        // The tag must be set before CarouselViewHolder is built, because its constructor reads
        // the ChannelOverlayHolder back from the tag.
        v.setTag(holder);
        // Width is 80% of the screen, truncated to an int; for example, a 1080 px screen gives 864
        // px per slide.
        v.setLayoutParams(new RecyclerView.LayoutParams((int) (((float) DisplayUtil.getScreenWidth(context)) * 0.8f), ViewGroup.LayoutParams.MATCH_PARENT));
        // The listener's position starts unset and is filled in on each bind.
        return new CarouselViewHolder(v,
                new PageChangeListener(this));

    }

    /**
     * @see RecyclerView.Adapter#onBindViewHolder(RecyclerView.ViewHolder, int)
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CarouselViewHolder holder = (CarouselViewHolder) viewHolder;
        Channel channel = data.items.get(position).channel;
        // Holders are recycled, so the listener's position is refreshed on every bind;
        // PageChangeListener compares it with state.currentPage to detect a tap on another slide.
        holder.listener.position = position;
        ChannelBinder.bind(session, holder.item, channel, true, holder.listener, dataSource, channelPosition, 0, ChannelLayout.SLIDE, DisplayType.VIDEO, false, this.impressionTracker.isCurrentVideo(channel.media), imageLoader, analyticsModule);
        // After binding, the tracker learns which item view now shows this channel's media.
        impressionTracker.updateVisibleItem(channel.media, holder.item);
    }

    /**
     * @see RecyclerView.Adapter#getItemCount()
     */
    @Override
    public final int getItemCount() {
        return data != null ? data.items.size() : 0;
    }
}
