/*
 * Reacts to InviteEvent posts for one carousel by refreshing its impression tracking, or by
 * pausing and resuming the viewable-time logging.
 */
package com.bririnix.feed.ad;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

final class InviteEventListener implements EventReceiver {
    final SuggestedInvitesScrollListener owner;

    InviteEventListener(SuggestedInvitesScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(Event event) {
        InviteEvent inviteEvent = (InviteEvent) event;
        // eventType is shifted down by one to index the switch map; a code with no mapping reads 0
        // and falls to default.
        switch (InviteEventSwitchMap.cases[inviteEvent.eventType - 1]) {
            case 1:
            case 2:
                this.owner.pager.update();
                return;
            case 3:
                // Pause logs the elapsed time for each card still tracked; resume restarts their
                // timers.
                this.owner.viewableListener.onPause();
                return;
            case 4:
                this.owner.viewableListener.onResume();
                return;
            default:
                return;
        }
    }
}
