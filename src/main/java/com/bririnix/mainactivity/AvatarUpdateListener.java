/*
 * Keeps the tab avatar in step with follow-change events for the owning controller's user.
 * shouldHandle accepts only events about the session's own user. onEvent then either shows the
 * user's profile picture with long press enabled, or falls back to the plain tab icon with no
 * long-press handler when no account is logged in.
 */
package com.bririnix.mainactivity;

import android.view.View;

import com.bririnix.android.R;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventSubscriber;
import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.user.account.FollowChangedEvent;

final class AvatarUpdateListener implements EventSubscriber {
    final TabAvatarController owner;

    AvatarUpdateListener(TabAvatarController owner) {
        this.owner = owner;
    }

    @Override
    public final boolean shouldHandle(Event event) {
        // The cast assumes only FollowChangedEvent instances reach this subscriber; any other type
        // throws ClassCastException.
        FollowChangedEvent followChangedEvent = (FollowChangedEvent) event;
        // A null session rejects every event.
        return owner.session != null && owner.session.user.equals(followChangedEvent.user);
    }

    @Override
    public final void onEvent(Event event) {
        TabAvatarController controller = owner;
        if (controller.tabView != null) {
            CircularImageView avatar = ((CircularImageView) controller.tabView.findViewById(R.id.tab_avatar));
            ColorFilterAlphaImageView tabIcon = ((ColorFilterAlphaImageView) controller.tabView.findViewById(R.id.tab_icon));
            // Nothing changes when the tab view has no avatar child.
            if (avatar != null) {
                if (SwipeLayoutHelper.hasAnyLoggedInAccount()) {
                    avatar.setUrl(controller.session.user.profilePicUrl);
                    avatar.setVisibility(View.VISIBLE);
                    tabIcon.setVisibility(View.GONE);
                    // A fresh long-click listener replaces any earlier one on each event, and
                    // returning here skips the logged-out branch below.
                    controller.tabView.setOnLongClickListener(new AvatarLongClickListener(controller));
                    return;
                }
                avatar.setVisibility(View.GONE);
                tabIcon.setVisibility(View.VISIBLE);
                // With no listener, a long press on the logged-out tab never asks the policy.
                controller.tabView.setOnLongClickListener(null);
            }
        }
    }
}
