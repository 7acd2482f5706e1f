package com.bririnix.video.transcode.listener;

/** Follows a video render: its progress from 0 to 1 and its end. */
public interface VideoProgressListener {
    void onProgress(double progress);

    void onRenderComplete();

    /** The progress in whole percent. */
    int getProgress();
}
