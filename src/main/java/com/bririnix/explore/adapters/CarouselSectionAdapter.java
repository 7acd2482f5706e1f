/*
 * Produces one row per ChannelPage, and each row is a HorizontalRecyclerPager backed by its own
 * CarouselItemAdapter. A row is inflated only when no view is recycled: the pager, decoration,
 * layout manager and item adapter are then wired together and wrapped in a PagerHolder stored as
 * the view tag. Every call, whether the view is recycled or new, rebinds the row. It installs a
 * fresh PagerScrollListener and pushes the row's CarouselState, PageListener and page into the
 * item adapter, so a recycled pager follows the carousel it now shows.
 */
package com.bririnix.explore.adapters;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.discovery.item.ui.ImageLoadListener;
import com.bririnix.discovery.channel.click.ChannelClickHandler;
import com.bririnix.discovery.page.ChannelPage;
import com.bririnix.explore.viewer.VideoCoordinator;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.recyclerpager.HorizontalRecyclerPager;
import com.dalnera.ui.recyclerpager.ItemSpacingDecoration;
import com.dalnera.util.recyclerview.LayoutManagerUtil;
import com.bririnix.video.player.playback.PlaybackState;

/**
 * Adapter used to display video carousel channels.
 */
public final class CarouselSectionAdapter extends SectionAdapterBase {

    private final Context context;
    private final UserSession session;
    private final ImageLoadListener dataSource;
    private final ChannelClickHandler listener;
    private final PageListener pageListener;
    private final VideoCoordinator impressionTracker;
    private final AnalyticsSession analytics;
    /**
     * Replaced each time a new row is inflated, so it holds only the most recent row's layout
     * manager.
     */
    private LinearLayoutManager layoutManager;

    public CarouselSectionAdapter(Context context, UserSession session, ChannelClickHandler listener, ImageLoadListener dataSource, PageListener pageListener, VideoCoordinator impressionTracker, AnalyticsSession analytics) {
        this.context = context;
        this.session = session;
        this.listener = listener;
        this.dataSource = dataSource;
        this.pageListener = pageListener;
        this.impressionTracker = impressionTracker;
        this.analytics = analytics;
    }

    /**
     * @see SectionAdapterBase#getView(int, View, ViewGroup, Object, Object)
     */
    @Override
    public final View getView(int position, View view, ViewGroup viewGroup, Object item, Object state) {
        // rowView is what gets returned. It is replaced only when nothing was recycled and a new
        // carousel is inflated.
        View rowView = view;
        if (view == null) {
            this.layoutManager = LayoutManagerUtil.getOrCreate(null);
            // Auto-measure lets the pager size itself from its slides.
            this.layoutManager.setAutoMeasureEnabled(true);
            CarouselItemAdapter adapter = new CarouselItemAdapter(this.context, this.session, this.listener, this.dataSource, this.impressionTracker, this.analytics);
            Context context = this.context;
            LinearLayoutManager layoutManager = this.layoutManager;
            view = LayoutInflater.from(context).inflate(R.layout.video_carousel, viewGroup, false);
            HorizontalRecyclerPager pager = (HorizontalRecyclerPager) view.findViewById(R.id.carousel_view);
            ItemSpacingDecoration decoration = new ItemSpacingDecoration(context.getResources().getDimensionPixelSize(R.dimen.explore_channel_video_carousel_inset), context.getResources().getDimensionPixelSize(R.dimen.explore_channel_video_carousel_item_spacing));
            pager.addItemDecoration(decoration);
            // Horizontal padding is 9% of the screen width, truncated; a 1080 px screen gives 97
            // px.
            pager.horizontalPadding = (int) (((float) DisplayUtil.getScreenWidth(context)) * 0.09f);
            pager.setAdapter(adapter);
            pager.setLayoutManager(layoutManager);
            // PageChangeListener needs the pager to find holders and scroll, so the adapter keeps
            // a reference to it.
            adapter.pager = pager;
            rowView = view;
            // Stored so that recycled rows, which skip this block, can reach their pager at the
            // next step.
            view.setTag(new PagerHolder(pager));

        }
        ChannelPage page = (ChannelPage) item;
        CarouselState carouselState = (CarouselState) state;
        PagerHolder pagerHolder = (PagerHolder) rowView.getTag();
        PageListener pageListener = this.pageListener;
        // A new scroll listener is installed on every call, so page changes from scrolling update
        // the state of the carousel this row shows now.
        pagerHolder.pager.pageScrollListener = new PagerScrollListener(carouselState, pageListener);
        CarouselItemAdapter adapter = (CarouselItemAdapter) pagerHolder.pager.getAdapter();
        adapter.state = carouselState;
        adapter.pageListener = pageListener;
        adapter.channelPosition = carouselState.channelPosition;
        // The slides are kept only when the same page object is shown again while the player is
        // PLAYING. For example, the same page while paused, or any different page, replaces the
        // data and refreshes all slides.
        if (!(page == adapter.data && adapter.impressionTracker.getPlayerState() == PlaybackState.PLAYING)) {
            adapter.data = page;
            adapter.notifyDataSetChanged();
        }
        // Scrolls back to the first slide when the state says page 0 but slide 0 is not the first
        // fully visible one. This happens, for instance, when a recycled row is still showing
        // slide 2. A result of -1, meaning no slide is fully visible, also triggers the scroll.
        if (!(carouselState.currentPage != 0 || ((LinearLayoutManager) pagerHolder.pager.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0)) {
            pagerHolder.pager.smoothScrollToPosition(0);
        }
        return rowView;
    }

    /**
     * @see SectionAdapterBase#getViewTypeCount()
     */
    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    /**
     * @see SectionAdapterBase#recycleView(AdapterPosition, Object, Object)
     */
    @Override
    public final void buildViewTypes(AdapterPosition position, Object item, Object state) {
        // Every row uses view type 0, matching the single type counted above.
        position.setViewType(0);
    }
}
