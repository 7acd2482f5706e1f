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
    /** Play, pause, stop and redraw of the driven player (the editor presenter's controls). */
    public final Playback playback = new Playback();

    /**
     * The player's transport as the editor names it. The controller's own names are the other way
     * round: its pause() starts the clip looping and its resume() halts it.
     */
    public final class Playback {
        public void play() {
            controller.pause();
        }

        /** Halts a playing clip where it stands (the controller's resume() would only toggle the sound of a story's clip). */
        public void pause() {
            controller.stopPlayback(false);
        }

        /** Halts and rewinds to the trim start. */
        public void stop() {
            controller.stopPlayback(true);
        }

        /** Redraws the current frame (after a filter change while halted). */
        public void refresh() {
            controller.uploadFrame();
        }
    }

    public MediaPlayerDriver(VideoPlayerController videoPlayerController, PreviewRenderer previewRenderer) {
        super(previewRenderer);
        this.controller = videoPlayerController;
    }

    public abstract FullRenderer getRenderer();
}
