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

    /** The quick capture preview's names for attachPlayer and detachPlayer (VideoPreviewController). */
    default void onSurfaceAvailable(PreviewRenderer preview, FullRenderer fullRenderer) {
        attachPlayer(preview, fullRenderer);
    }

    default void onSurfaceDestroyed() {
        detachPlayer();
    }

    /**
     * Whether the preview's FullRenderer runs in legacy mode, applying the media info to its own
     * transform (PreviewSurfaceListener). The players here hand the media info to the renderer's
     * media handler, whose frame clock the OES copy draws with, so they keep this false.
     */
    default boolean getVideoSource() {
        return false;
    }
}
