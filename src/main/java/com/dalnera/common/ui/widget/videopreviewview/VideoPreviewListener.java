package com.dalnera.common.ui.widget.videopreviewview;

/**
 * Hears a {@link VideoPreviewView} that has been given a video: it is prepared (with its size and
 * aspect ratio), and then the view has taken the video's shape. A listener overrides the events it
 * needs.
 */
public abstract class VideoPreviewListener {
    /** The video is ready to play; width and height are its size in pixels. */
    public void onPrepared(int width, int height) {
    }

    /** The prepared video's width divided by its height. */
    public void onAspectRatio(float aspectRatio) {
    }

    /** The view has been laid out for the prepared video, which is width by height pixels. */
    public void onSizeReady(int width, int height) {
    }
}
