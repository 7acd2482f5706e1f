/*
 * Subscribes to mention-click events and pushes a profile fragment, looked up by the tapped
 * username, onto the viewer's back stack.
 */
package com.bririnix.shopping.destination;

import com.bririnix.feed.ui.text.MentionClickEvent;
import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventSubscriber;

final class ProfileLaunchListener implements EventSubscriber {
    final ShoppingViewerFragment viewer;

    ProfileLaunchListener(ShoppingViewerFragment v) {
        this.viewer = v;
    }

    @Override
    public final void onEvent(Event e) {
        // The cast assumes only MentionClickEvent instances are delivered to this subscriber, and
        // any other event type would throw ClassCastException.
        MentionClickEvent event = (MentionClickEvent) e;
        BackStackRequest request = new BackStackRequest(this.viewer.getFragmentManager());
        request.fragment = ProfileNavigation.getInstance().openProfileByName(this.viewer.userSession, event.username);
        request.commit(BackStackTransition.PUSH);
    }
}
