package com.dalnera.ui.mediaactions;

/** The modes in which a media's action bar is bound; DEFAULT is the feed's own. */
public final class MediaActionsState {
    public static final int DEFAULT = 0;

    private MediaActionsState() {
    }
}
