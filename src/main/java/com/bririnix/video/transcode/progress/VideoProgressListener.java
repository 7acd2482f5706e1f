package com.bririnix.video.transcode.progress;

/** Follows a video transcode: its start and its progress from 0 to 1. */
public interface VideoProgressListener {
    void onStart();

    void onProgress(double progress);
}
