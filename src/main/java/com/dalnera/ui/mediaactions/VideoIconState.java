package com.dalnera.ui.mediaactions;

/** The states of the video icon over a media item, as MediaActionsView shows them. */
public final class VideoIconState {
    /** No icon. */
    public static final int NONE = 0;
    /** The play icon: the video can be started. */
    public static final int PLAY = 1;
    /** A spinner: the video is loading. */
    public static final int LOADING = 2;
    /** The video plays; no icon covers it. */
    public static final int PLAYING = 3;
    /** The video has not started: the play icon, with the progress at 0. */
    public static final int IDLE = 4;
    /** The autoplay icon shows (autoplay is off), as the play icon. */
    public static final int VISIBLE = PLAY;
    /** The autoplay icon is hidden. */
    public static final int HIDDEN = NONE;

    private VideoIconState() {
    }
}
