/*
 * Handles a tap on a call-to-action. It logs a visit_explore_cta_click event with the session id
 * and the index, then switches the tab bar to the stored entry point. Profiling Logger calls
 * bracket the whole handler.
 */
package com.bririnix.feed.carousel2;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.model.SponsoredItem;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;

final class CtaClickListener implements View.OnClickListener {
    final CarouselDependencies dependencies;
    final SponsoredItem item;
    final int index;

    CtaClickListener(CarouselDependencies carouselDependencies, SponsoredItem sponsoredItem, int index) {
        this.dependencies = carouselDependencies;
        this.item = sponsoredItem;
        // Stored for the m_ix field of the event and not used for anything else.
        this.index = index;
    }

    public final void onClick(View view) {
        int entryId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -838258268);
        CarouselDependencies carouselDependencies = this.dependencies;
        int index = this.index;
        AnalyticsSession analyticsSession = carouselDependencies.analyticsService;
        String sessionId = carouselDependencies.session.getSessionId();
        AnalyticsEvent event = AnalyticsEvent.obtain("visit_explore_cta_click", analyticsSession)
                .addString("session_id", sessionId).addInt("m_ix", index);
        // The event is logged before navigating, so the click is recorded even if navigation
        // changes the screen.
        ForwardingAnalyticsLogger.getInstance().log(event);
        // The entry point string is passed unchanged to the tab controller to choose where to go.
        carouselDependencies.tabActivity.navigateTo(carouselDependencies.entryPoint);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 502743631, entryId);
    }
}
