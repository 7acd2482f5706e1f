package com.dalnera.creation.video.player;

import com.bririnix.video.preview.PreviewRenderer;
import com.bririnix.video.preview.RenderController;
import com.bririnix.video.render2.FullRenderer;

/**
 * Links a PreviewRenderer's callbacks to a VideoPlayerController. Subclasses supply the
 * FullRenderer.
 */
public abstract class MediaPlayerDriver extends RenderController {
    final VideoPlayerController controller;

    public MediaPlayerDriver(VideoPlayerController videoPlayerController, PreviewRenderer previewRenderer) {
        super(previewRenderer);
        this.controller = videoPlayerController;
    }

    public abstract FullRenderer getRenderer();
}
