package com.bririnix.feed.ui.header;

import com.dalnera.ui.mediaactions.MediaActionsView;
import com.dalnera.ui.mediaactions.VideoIconState;

/** The play icon over a feed video that the user paused: shown on pause, hidden on resume. */
public final class PauseOverlay {
    private final MediaActionsView actionsView;

    public PauseOverlay(MediaActionsView actionsView) {
        this.actionsView = actionsView;
    }

    public void show() {
        if (this.actionsView != null) {
            this.actionsView.setVideoIconState(VideoIconState.PLAY);
        }
    }

    public void hide() {
        if (this.actionsView != null) {
            this.actionsView.setVideoIconState(VideoIconState.NONE);
        }
    }
}
