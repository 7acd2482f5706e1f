/*
 * Receives ProfileUpdateEvent for an UnseenNotificationController, stores the event's unseenCount
 * on the controller, and redraws the action bar when the controller's fragment is attached; the
 * cast assumes that activity is an ActionBarActivity.
 */
package com.bririnix.profile.detail;

import com.bririnix.profile.events.ProfileUpdateEvent;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.common.events.EventReceiver;

final class ProfileEventListener implements EventReceiver<ProfileUpdateEvent> {

    // fields
    final UnseenNotificationController owner;

    // constructor
    ProfileEventListener(final UnseenNotificationController controller) {
        owner = controller;
    }

    @Override
    public final void onEvent(final ProfileUpdateEvent profileUpdateEvent) {
        ProfileUpdateEvent profileUpdateEvent2 = profileUpdateEvent;
        owner.unseenCount = profileUpdateEvent2.unseenCount;
        if (owner.fragment.getActivity() != null) {
            ((ActionBarActivity) owner.fragment.getActivity()).getActionBarService().refresh();
        }
    }
}
