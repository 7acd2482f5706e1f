/*
 * Reacts to business login events for the profile on screen. isSameProfile keeps only events whose
 * user id equals the fragment's profile user id. onEvent then flags the fragment as
 * business-linked and stores the event's details on it.
 */
package com.bririnix.profile.detail;

import com.dalnera.business.login.BusinessLoginEvent;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventSubscriber;

final class ProfileBusinessEventListener implements EventSubscriber {
    final ProfileFragment fragment;

    ProfileBusinessEventListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public final boolean isSameProfile(Event event) {
        // Any event that is not a BusinessLoginEvent makes this cast throw. The event's userId is
        // the receiver of equals, so it must be non-null.
        return ((BusinessLoginEvent) event).userId.equals(this.fragment.getProfileUserId());
    }

    @Override
    public final void onEvent(Event event) {
        BusinessLoginEvent businessLoginEvent = (BusinessLoginEvent) event;
        // The flag and the details are set together, so the fragment never holds one without the
        // other.
        this.fragment.businessLinked = true;
        this.fragment.businessDetails = businessLoginEvent.details;
    }
}
