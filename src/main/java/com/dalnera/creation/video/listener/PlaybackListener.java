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
}
