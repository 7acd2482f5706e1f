/*
 * Handles the result of a cobroadcast join call: both outcomes hide the spinner when the
 * controller still reports isSessionActive(), then a true result marks the state machine as
 * cobroadcasting and a false one cancels the join request.
 */
package com.bririnix.video.live.ui.viewer;

import com.dalnera.common.callback.ResultCallback;

final class CobroadcastCallback
extends ResultCallback {
    final LiveWatchController controller;

    CobroadcastCallback(LiveWatchController liveWatchController) {
        this.controller = liveWatchController;
    }

    @Override
    public final void onFailure(Exception exception) {
        super.onFailure(exception);
        if (this.controller.isSessionActive()) {
            this.controller.controls.hideSpinner();
        }
    }

    @Override
    public final void onSuccess(Object object) {
        Boolean bl = (Boolean)object;
        if (this.controller.isSessionActive()) {
            this.controller.controls.hideSpinner();
            // The cobroadcasting flag is set only while the viewer view exists; without it, a true
            // result just hides the spinner.
            if (bl) {
                if (this.controller.viewerView != null) {
                    ViewerStateMachine viewerStateMachine = this.controller.playbackController;
                    viewerStateMachine.cobroadcasting = true;
                    viewerStateMachine.updateState();
                }
            } else {
                this.controller.cancelJoinRequest();
            }
        }
    }
}
