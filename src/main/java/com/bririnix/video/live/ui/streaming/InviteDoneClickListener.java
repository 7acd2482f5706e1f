/*
 * Finishes the invite sheet when its done button is clicked. In invite mode it collects the pk of
 * every checked user from the fragment's InviteListAdapter and posts a PendingInvitesEvent on the
 * shared EventBus. In every mode the click then closes the screen with a back press.
 */
package com.bririnix.video.live.ui.streaming;

import android.app.Activity;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.video.live.events.PendingInvitesEvent;
import com.bririnix.video.live.livewith.model.EntryPoint;
import com.dalnera.common.events.EventBus;
import com.dalnera.user.account.User;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

final class InviteDoneClickListener implements View.OnClickListener {
    final LiveBroadcastFragment owner;

    InviteDoneClickListener(LiveBroadcastFragment liveBroadcastFragment) {
        this.owner = liveBroadcastFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1316507418);
        // Only invite mode sends invites; other modes go straight to the back press.
        if (this.owner.mode == PanelMode.INVITE) {
            Set<String> pendingInvites = new HashSet<>();
            // Users are reduced to their pk strings in a HashSet, so two checked users with the
            // same pk yield one invite.
            Iterator it = Collections.unmodifiableSet(LiveBroadcastFragment.getInviteAdapter(this.owner).checkedUsers).iterator();
            while (it.hasNext()) {
                pendingInvites.add(((User) it.next()).pk);
            }
            // An empty selection posts no event.
            if (!pendingInvites.isEmpty()) {
                EventBus.instance.post(new PendingInvitesEvent(pendingInvites, LiveBroadcastFragment.getInviteAdapter(this.owner).rowCount == SectionKind.REQUESTS ? EntryPoint.INVITE_SCREEN_REQUESTS_SECTION : EntryPoint.INVITE_SCREEN));
            }
        }
        ((Activity) this.owner.getContext()).onBackPressed();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1590140567, i);
    }
}
