/*
 * Keeps profileInfo's email in step with EmailChangedEvent for the same username, then rebinds the
 * email section.
 */
package com.bririnix.profile.detail;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventSubscriber;
import com.dalnera.model.profile.EmailChangedEvent;

final class ContactEventListener implements EventSubscriber {
    final EditProfileFragment fragment;

    ContactEventListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean shouldHandle(Event event) {
        EmailChangedEvent event2 = (EmailChangedEvent) event;
        return this.fragment.profileInfo != null && event2.username.equals(this.fragment.profileInfo.username);
    }

    @Override
    public final void onEvent(Event event) {
        // profileInfo is dereferenced without a check, relying on shouldHandle having accepted the
        // event.
        EmailChangedEvent event2 = (EmailChangedEvent) event;
        // A new address has not been verified, so the flag is cleared together with storing the
        // address.
        this.fragment.profileInfo.emailVerified = false;
        this.fragment.profileInfo.email = event2.value;
        EditProfileFragment.bindEmailSection(this.fragment);
    }
}
