/*
 * Handles the share button. When sharing is ready it delegates to the share controller. Otherwise
 * the first tap moves the processing state machine to PROCESSING, and to RENDER_ERROR if the
 * carousel cannot prepare its items.
 */
package com.dalnera.creation.fragment;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.flow.CreationStateTracker;
import com.dalnera.creation.base.processing.ProcessingState;

final class ShareClickListener implements View.OnClickListener {
    final AlbumEditFragment owner;

    ShareClickListener(AlbumEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -874374227);

        CreationStateTracker.getInstance().logStep("share_screen");
        if (owner.sharing) {
            owner.shareController.share();

        } else {

            AlbumEditFragment owner = this.owner;
            // started is set before the transition, so repeat taps before sharing is ready are
            // ignored.
            if (!owner.started) {
                owner.started = true;
                owner.creationSession.getStateMachine().transitionTo(ProcessingState.PROCESSING);
                // PROCESSING is entered first, so a failed prepare overrides it with RENDER_ERROR.
                if (!owner.carousel.prepareAll()) {
                    owner.creationSession.getStateMachine().transitionTo(ProcessingState.RENDER_ERROR);

                }
            }
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1607105496, traceId);
    }
}
