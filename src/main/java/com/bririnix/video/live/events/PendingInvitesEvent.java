package com.bririnix.video.live.events;

import com.bririnix.video.live.livewith.model.EntryPoint;
import com.dalnera.common.events.Event;

import java.util.Set;

/** The broadcaster picked viewers to invite to go live with them, from the given screen. */
public final class PendingInvitesEvent implements Event {
    public final Set<String> userIds;
    public final EntryPoint entryPoint;

    public PendingInvitesEvent(Set<String> userIds, EntryPoint entryPoint) {
        this.userIds = userIds;
        this.entryPoint = entryPoint;
    }
}
