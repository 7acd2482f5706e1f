package com.bririnix.feed.carousel2;

import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

/**
 * A tap on a thumbnail of the explore carousel: logs the click with the thumbnail's place in the
 * strip and its media, then goes to the carousel's entry point (the explore tab).
 */
final class ThumbnailClickListener implements View.OnClickListener {
    final CarouselAdapter adapter;
    final FeedItem item;
    final ThumbnailViewHolder holder;

    ThumbnailClickListener(CarouselAdapter adapter, FeedItem item, ThumbnailViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        CarouselDependencies dependencies = this.adapter.dependencies;
        AnalyticsEvent event = AnalyticsEvent.obtain("visit_explore_carousel_click", dependencies.analyticsService)
                .addString("session_id", dependencies.session.getSessionId()).addInt("m_ix", this.adapter.exploreIndex)
                .addInt("carousel_index", this.holder.getAdapterPosition()).addString("m_pk", this.item.id);
        ForwardingAnalyticsLogger.getInstance().log(event);
        dependencies.tabActivity.navigateTo(dependencies.entryPoint);
    }
}
