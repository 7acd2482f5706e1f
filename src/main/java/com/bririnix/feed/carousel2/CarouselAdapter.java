/*
 * Shows the FeedItems in the public items list as thumbnail buttons, each 30% of the display width
 * wide, and logs an impression the first time each media id is attached to the window.
 * onCreateViewHolder builds a bare IgImageButton. onBindViewHolder fills it from the item at that
 * position and attaches a ThumbnailClickListener. onViewAttachedToWindow records ids in
 * seenMediaIds so each id is logged at most once. getItemCount reads the list size directly, so
 * code that changes items must also notify the adapter.
 */
package com.bririnix.feed.carousel2;

import android.content.Context;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.ViewGroup;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.ui.widget.imagebutton.IgImageButton;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CarouselAdapter extends Adapter {

    final CarouselDependencies dependencies;
    /**
     * Sent as m_ix in every impression event, and it stays -1 unless something assigns it.
     */
    int exploreIndex = -1;
    private final int itemWidth;
    public final List<FeedItem> items = new ArrayList();
    /**
     * Holds the ids whose impression is already logged, so rebinding or scrolling back does not
     * log an id twice.
     */
    public final Set<String> seenMediaIds = new HashSet();
    private final Context context;

    public CarouselAdapter(Context context, CarouselDependencies carouselDependencies) {
        this.context = context;
        this.dependencies = carouselDependencies;
        // Computed once here: a 1080 px wide display gives round(1080 * 0.3) = 324 px per item.
        this.itemWidth = Math.round(((float) DisplayUtil.getDisplayWidth(context)) * 0.3f);
    }

    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        IgImageButton igImageButton = new IgImageButton(this.context);
        // Only the width is fixed and the height wraps its content; the view type argument is
        // ignored, so every item gets the same kind of holder.
        igImageButton.setLayoutParams(new ViewGroup.LayoutParams(this.itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ThumbnailViewHolder(igImageButton);
    }

    public final void onBindViewHolder(ViewHolder holder, int i) {
        ThumbnailViewHolder viewHolder = (ThumbnailViewHolder) holder;
        FeedItem feedItem = this.items.get(i);
        viewHolder.imageButton.setUrl(feedItem.getImageInfo().url);
        IgImageButton igImageButton = viewHolder.imageButton;
        igImageButton.setShowVideoIcon(feedItem.mediaType == MediaType.VIDEO);
        igImageButton.setOnClickListener(new ThumbnailClickListener(this, feedItem, viewHolder));
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final void onViewAttachedToWindow(ViewHolder holder) {
        int position = ((ThumbnailViewHolder) holder).getAdapterPosition();
        // getAdapterPosition returns -1 while the holder has no current position, and items cannot
        // be indexed with that value.
        if (position == -1) return;
        FeedItem feedItem = this.items.get(position);
        // The check followed by add means an item scrolled off and back on is not counted again.
        if (!this.seenMediaIds.contains(feedItem.id)) {
            this.seenMediaIds.add(feedItem.id);
            CarouselDependencies carouselDependencies = this.dependencies;
            int index = this.exploreIndex;
            AnalyticsSession analyticsSession = carouselDependencies.analyticsService;
            String sessionId = carouselDependencies.session.getSessionId();
            AnalyticsEvent event = AnalyticsEvent.obtain("visit_explore_carousel_impression", analyticsSession)
                    .addString("session_id", sessionId).addInt("m_ix", index).addInt("carousel_index", position)
                    .addString("m_pk", feedItem.id).addInt("m_t", feedItem.mediaType.value);
            ForwardingAnalyticsLogger.getInstance().log(event);
        }
    }
}
