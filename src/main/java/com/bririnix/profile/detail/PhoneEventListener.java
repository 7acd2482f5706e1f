/*
 * Keeps profileInfo's phone number in step with PhoneChangedEvent for the same username, clears
 * the confirmation flag and rebinds the phone section.
 */
package com.bririnix.profile.detail;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventSubscriber;
import com.dalnera.model.profile.PhoneChangedEvent;

final class PhoneEventListener implements EventSubscriber {
    final EditProfileFragment fragment;

    PhoneEventListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean shouldHandle(Event event) {
        PhoneChangedEvent event2 = (PhoneChangedEvent) event;
        return this.fragment.profileInfo != null && event2.username.equals(this.fragment.profileInfo.username);
    }

    @Override
    public final void onEvent(Event event) {
        // profileInfo is dereferenced without a check, relying on shouldHandle having accepted the
        // event.
        PhoneChangedEvent event2 = (PhoneChangedEvent) event;
        this.fragment.profileInfo.phoneNumber = event2.value;
        // A changed number is posted once its code confirmed it (the code screen).
        this.fragment.profileInfo.needsPhoneConfirmation = false;
        EditProfileFragment.bindPhoneSection(this.fragment);
    }
}
