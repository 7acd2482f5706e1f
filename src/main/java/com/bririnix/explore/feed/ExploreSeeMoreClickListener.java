/*
 * Handles a tap on the explore see-more control by scrolling the fragment's list and logging an
 * explore_see_more_tap analytics event with the chaining session id, the media pk and the media
 * type.
 */
package com.bririnix.explore.feed;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.explore.chaining.ExploreSeeMoreContext;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.ui.listview.ListViewUtils;

final class ExploreSeeMoreClickListener implements View.OnClickListener {
    final ExploreChainingFeedFragment fragment;

    ExploreSeeMoreClickListener(ExploreChainingFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The token returned here is passed to the closing Logger call at the end of the method to
        // pair the two calls.
        int logToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -192947170);
        // Scrolling is skipped when the fragment has no list view, but the event is still logged.
        if (fragment.getListView() != null) {
            ListViewUtils.scrollTo(fragment.getListView(), 5, 0);
        }
        ExploreSeeMoreContext exploreSeeMoreContext = fragment.chainingSession;
        AnalyticsSession analyticsModule = exploreSeeMoreContext.session;
        String chainingSessionId = exploreSeeMoreContext.chainingSessionId;
        String mediaPk = exploreSeeMoreContext.mediaPk;
        int position = exploreSeeMoreContext.position;
        Object item = exploreSeeMoreContext.adapter.getItem(position);
        // Stays -1 when the item at the stored position is not a FeedItem, such as a carousel; for
        // media, the media type's value is logged as m_t.
        int mediaType = -1;
        if (item instanceof FeedItem) {
            mediaType = ((FeedItem) item).mediaType.value;
        }
        AnalyticsEvent event = AnalyticsEvent.create("explore_see_more_tap", analyticsModule).putString("chaining_session_id", chainingSessionId).putString("m_pk", mediaPk).putInt("m_t", mediaType);
        ForwardingAnalyticsLogger.getInstance().log(event);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -284968951, logToken);
    }
}
