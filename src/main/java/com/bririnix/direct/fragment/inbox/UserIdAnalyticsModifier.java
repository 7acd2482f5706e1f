/*
 * Event decorator that adds the captured user id under "user_id" to every event it decorates; the
 * id is fixed when the decorator is built.
 */
package com.bririnix.direct.fragment.inbox;

import com.dalnera.analytics.event.EventDecorator;
import com.dalnera.common.analytics.intf.AnalyticsEvent;

final class UserIdAnalyticsModifier implements EventDecorator {
    final DirectInboxFragment fragment;
    final String userId;

    UserIdAnalyticsModifier(DirectInboxFragment fragment, String userId) {
        this.fragment = fragment;
        this.userId = userId;
    }

    @Override
    public final void decorate(AnalyticsEvent event) {
        event.addString("user_id", this.userId);
    }
}
