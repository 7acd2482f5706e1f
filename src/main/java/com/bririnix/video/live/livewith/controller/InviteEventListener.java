package com.bririnix.video.live.livewith.controller;

import com.bririnix.video.live.events.LiveWithStatusEvent;
import com.dalnera.common.events.EventReceiver;

/**
 * Hears the host's changes to the invite being answered: when the host withdraws it or the
 * broadcast ends, the popups close and the invite is answered with a decline.
 */
public final class InviteEventListener implements EventReceiver<LiveWithStatusEvent> {
    final LiveWithInviteController controller;
    final InviteResponseHandler firstHandler;

    public InviteEventListener(LiveWithInviteController controller, InviteResponseHandler delegate) {
        this.controller = controller;
        this.firstHandler = delegate;
    }

    @Override
    public final void onEvent(LiveWithStatusEvent event) {
        if (!event.isActive() && event.inviteId != null && event.inviteId.equals(this.controller.inviteId)) {
            this.controller.previewController.dismissPopups();
            // The controller is reused for later invites, so its current handler answers.
            InviteResponseHandler handler = this.controller.delegate != null ? this.controller.delegate : this.firstHandler;
            handler.respond(false);
        }
    }
}
