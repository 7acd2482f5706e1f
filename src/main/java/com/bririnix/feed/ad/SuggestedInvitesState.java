/*
 * Holds the state shared by all carousel rows built from one NetegoCarouselAdapter: the user
 * session, the analytics session, the fragment manager used for navigation, and the set of contact
 * ids that already logged an impression.
 */
package com.bririnix.feed.ad;

import com.bririnix.invites.analytics.InviteAnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.contacts.model.FacebookContact;
import com.dalnera.service.session.UserSession;

import java.util.Set;

public final class SuggestedInvitesState {
    /**
     * Null until the first card attaches; InviteCardAdapter creates it.
     */
    public Set<String> impressedIds;
    public final AnalyticsSession analyticsSession;
    public android.support.v4.app.FragmentManager host;
    public final UserSession session;

    public SuggestedInvitesState(UserSession session, AnalyticsSession analyticsSession, android.support.v4.app.FragmentManager host) {
        this.session = session;
        this.analyticsSession = analyticsSession;
        this.host = host;
    }

    /**
     * Logs eventType with the contact's id (or null when contact is null, as for the see-all tap)
     * and the item position, passing null in the slot where recordImpression passes a duration.
     */
    public static void logEvent(SuggestedInvitesState state, InviteAnalyticsEvent eventType, int itemPosition, FacebookContact contact) {
        String impressedId = null;
        AnalyticsSession analyticsSession = state.analyticsSession;
        if (contact != null) {
            impressedId = contact.id;
        }
        eventType.log(analyticsSession, impressedId, itemPosition, null);
    }
}
