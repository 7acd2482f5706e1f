/*
 * Callbacks the video preview controller uses to get the media it plays and to report aspect-mode
 * changes, attachment, seeks and display-mode updates.
 */
package com.dalnera.creation.capture.quickcapture;

import com.bririnix.pendingmedia.model.PendingMedia;

public interface QuickCaptureCallbacks {
    PendingMedia getMedia();

    void onAspectModeChanged(VideoPreviewController controller, boolean fill, int position);

    void onPreviewAttached(VideoPreviewController controller);

    void onPreviewSeek(VideoPreviewController controller, long position);

    void setDisplayMode(int mode);
}
