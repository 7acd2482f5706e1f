/*
 * Builds the single kind of cell used for explore video channels in a sectioned list. getView
 * inflates the cell layout only when no recycled view is given, and keeps a ChannelOverlayHolder
 * in the view's tag with the video container's aspect ratio set to 2. It then binds the channel
 * through ChannelBinder with the section's FeedItemInfo, the click handler and analytics. Finally
 * it tells the VideoCoordinator which holder now shows the channel's media.
 */
package com.bririnix.explore.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.discovery.channel.click.ChannelBinder;
import com.bririnix.discovery.channel.click.ChannelClickHandler;
import com.bririnix.discovery.channel.Channel;
import com.bririnix.discovery.channel.ChannelLayout;
import com.bririnix.discovery.item.style.OverlayMode;
import com.bririnix.discovery.item.ui.ChannelOverlayBinder;
import com.bririnix.discovery.item.ui.ChannelOverlayHolder;
import com.bririnix.discovery.item.ui.ImageLoadListener;
import com.bririnix.discovery.ui.FixedAspectRatioVideoLayout;
import com.bririnix.explore.viewer.VideoCoordinator;
import com.bririnix.feed.ui.visibility.FeedItemInfo;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.ui.widget.imageview.ImageListener;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.image.DefaultImageLoader;

public final class VideoGridItemAdapter extends SectionAdapterBase {
    private final AnalyticsSession analyticsModule;
    private final Context context;
    private final ChannelLayout displayType;
    private final VideoCoordinator exploreHelper;
    private final ImageListener imageListener = new DefaultImageLoader();
    private final ImageLoadListener imageLoadListener;
    private final ChannelClickHandler listener;
    private final UserSession userSession;

    public VideoGridItemAdapter(Context context, UserSession userSession, ChannelClickHandler listener, ImageLoadListener imageLoadListener, VideoCoordinator exploreHelper, AnalyticsSession analyticsModule, ChannelLayout displayType) {
        this.context = context;
        this.userSession = userSession;
        this.listener = listener;
        this.imageLoadListener = imageLoadListener;
        this.exploreHelper = exploreHelper;
        this.analyticsModule = analyticsModule;
        this.displayType = displayType;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object item, Object typedSectionData) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.explore_video_item_view, parent, false);
            // A holder is created only for a new view; recycled views reuse the holder in their
            // tag, so that tag must always be a ChannelOverlayHolder.
            ChannelOverlayHolder overlayHolder = ChannelOverlayBinder.createHolder(view, false);
            ((FixedAspectRatioVideoLayout) overlayHolder.container).setAspectRatio(2.0f);
            view.setTag(overlayHolder);
        }
        // typedSectionData must be the section's FeedItemInfo: its count is passed through, and
        // the content counts as fresh only when dirty is false. Another flag tells the binder
        // whether this media is the coordinator's current video.
        ChannelBinder.bind(this.userSession, (ChannelOverlayHolder) view.getTag(), (Channel) item, true, this.listener, this.imageLoadListener, ((FeedItemInfo) typedSectionData).count, 0, this.displayType, OverlayMode.STANDARD, !((FeedItemInfo) typedSectionData).dirty, this.exploreHelper.isCurrentVideo(((Channel) item).media), this.imageListener, this.analyticsModule);
        this.exploreHelper.updateVisibleItem(((Channel) item).media, (ChannelOverlayHolder) view.getTag());
        return view;
    }

    @Override
    public final void buildViewTypes(AdapterPosition adapterPosition, Object item, Object state) {
        // Every item uses view type 0, matching the one type that getViewTypeCount reports.
        adapterPosition.addViewType(0);
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }
}
