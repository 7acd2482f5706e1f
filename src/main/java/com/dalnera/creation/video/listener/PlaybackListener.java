package com.dalnera.creation.video.listener;

import com.bririnix.video.preview.PreviewRenderer;
import com.bririnix.video.render2.FullRenderer;

/**
 * The editor presenter implements this. detachPlayer expects a prior attachPlayer.
 */
public interface PlaybackListener {

    void attachPlayer(PreviewRenderer preview, FullRenderer fullRenderer);

    void detachPlayer();

    boolean isAttached();

    /** The preview surface's names for attachPlayer and detachPlayer (PreviewSurfaceListener). */
    default void attachRenderer(PreviewRenderer preview, FullRenderer fullRenderer) {
        attachPlayer(preview, fullRenderer);
    }

    default void detachRenderer() {
        detachPlayer();
    }
}
