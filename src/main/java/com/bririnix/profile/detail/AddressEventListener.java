/*
 * Keeps the fragment's biography in step with BiographyChangedEvent. shouldHandle accepts only
 * events whose username matches the loaded profileInfo. onEvent then copies the new text and its
 * entities into profileInfo and redraws the bio section.
 */
package com.bririnix.profile.detail;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventSubscriber;
import com.dalnera.model.profile.BiographyChangedEvent;

final class AddressEventListener implements EventSubscriber {
    final EditProfileFragment fragment;

    AddressEventListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean shouldHandle(Event event) {
        // The cast throws ClassCastException for any other Event type.
        BiographyChangedEvent event2 = (BiographyChangedEvent) event;
        return this.fragment.profileInfo != null && event2.username.equals(this.fragment.profileInfo.username);
    }

    @Override
    public final void onEvent(Event event) {
        BiographyChangedEvent event2 = (BiographyChangedEvent) event;
        // profileInfo is used here without a null check, so this relies on shouldHandle having
        // returned true first.
        this.fragment.profileInfo.biography = event2.value;
        this.fragment.profileInfo.biographyWithEntities = event2.entities;
        EditProfileFragment.updateBioSection(this.fragment);
    }
}
