/*
 * Logs one analytics event each time the tooltip it is attached to reports an impression. The
 * event carries the viewer's id from the session and the shown profile's id.
 */
package com.bririnix.profile.header;

import com.bririnix.ui.widget.tooltip.TooltipCallbacks;
import com.bririnix.tooltip.holder.TextHolder;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

public final class TaggingNuxImpression extends TooltipCallbacks<TextHolder> {
    final AnalyticsSession analyticsSession;
    final UserSession userSession;
    final User user;

    public TaggingNuxImpression(UserSession userSession, User user, AnalyticsSession analyticsSession) {
        this.userSession = userSession;
        this.user = user;
        this.analyticsSession = analyticsSession;
    }

    @Override
    public final void onImpression() {
        String selfUserId = this.userSession.userId;
        String profileUserId = this.user.id;
        // The event is created against the stored analyticsSession rather than a fragment;
        // self_user_id comes from the session and profile_user_id from the shown user.
        AnalyticsEvent event = AnalyticsEvent.create("profile_tagging_tap_your_profile_nux_impression",
                this.analyticsSession).putString("self_user_id", selfUserId).putString("profile_user_id", profileUserId);
        ForwardingAnalyticsLogger.getInstance().log(event);
    }
}
