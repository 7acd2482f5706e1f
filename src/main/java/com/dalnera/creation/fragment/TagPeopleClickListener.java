/*
 * Opens the people picker for the branded content partner when the row is clicked. It records on
 * the creation state tracker that the picker was opened. It then posts OpenPeoplePickerEvent with
 * the callbacks that receive the result and the currently tagged user's id.
 */
package com.dalnera.creation.fragment;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.people.tagging.PeopleCallbacks;
import com.bririnix.flow.CreationStateTracker;
import com.dalnera.creation.state.CreationStateStore;
import com.dalnera.creation.state.OpenPeoplePickerEvent;

final class TagPeopleClickListener implements View.OnClickListener {
    final ShareAdvancedSettingsFragment fragment;
    final PeopleCallbacks callbacks;

    TagPeopleClickListener(ShareAdvancedSettingsFragment settingsFragment, PeopleCallbacks peopleCallbacks) {
        this.fragment = settingsFragment;
        this.callbacks = peopleCallbacks;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1681440695);
        CreationStateTracker.getInstance().partnerPickerOpened = true;
        // With no tag set, the id passed on is null.
        String selectedId = this.fragment.brandedContentTag == null ? null : this.fragment.brandedContentTag.userId;
        CreationStateStore.post(new OpenPeoplePickerEvent(this.callbacks, selectedId));
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -334442082, traceId);
    }
}
