package com.bririnix.video.live.ui.viewer;

/** The states of a live viewer, as the viewer state machine moves between them. */
public enum ViewerState {
    NO_ERROR, VIEWER_LOADING, VIEWER_FATAL, VIEWER_COBROADCASTING, RETURN_FROM_COBROADCAST, BROADCASTER_INTERRUPT, BROADCASTER_END, SSI_CHECKPOINTED
}
