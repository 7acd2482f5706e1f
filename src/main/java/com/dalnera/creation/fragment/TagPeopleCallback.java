/*
 * Receives results from the people picker used for branded content tagging on the share settings
 * screen. Choosing a user stores a new BrandedContentTag on the fragment, and removing the tag
 * clears it. Those two paths and cancelling each post ClosePeoplePickerEvent to close the picker,
 * while starting a search only sets a flag on the creation state tracker.
 */
package com.dalnera.creation.fragment;

import com.bririnix.pendingmedia.model.BrandedContentTag;
import com.bririnix.people.tagging.PeopleCallbacks;
import com.bririnix.flow.CreationStateTracker;
import com.dalnera.creation.state.ClosePeoplePickerEvent;
import com.dalnera.creation.state.CreationStateStore;
import com.dalnera.user.account.User;

final class TagPeopleCallback implements PeopleCallbacks {
    final ShareAdvancedSettingsFragment fragment;

    TagPeopleCallback(ShareAdvancedSettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onCancelled() {
        CreationStateStore.post(new ClosePeoplePickerEvent());
    }

    @Override
    public final void onUserSelected(User user) {
        // The tag is stored first, and the close event is posted after it.
        ShareAdvancedSettingsFragment.setBrandedContentTag(this.fragment, new BrandedContentTag(user));
        CreationStateStore.post(new ClosePeoplePickerEvent());
    }

    @Override
    public final void onSearchStarted() {
        // Only records that a search started; the picker stays open.
        CreationStateTracker.getInstance().partnerSearchStarted = true;
    }

    @Override
    public final void onTagRemoved() {
        ShareAdvancedSettingsFragment.setBrandedContentTag(this.fragment, null);
        CreationStateStore.post(new ClosePeoplePickerEvent());
    }
}
