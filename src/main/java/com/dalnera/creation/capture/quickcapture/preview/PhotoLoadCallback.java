/*
 * Receives one loaded clip for a slot in a multi-item load, wraps it in a MediaEntry and passes it
 * to addLoadedEntry with its position. All callbacks of one load share the same TreeMap and
 * expected count. Whichever arrives last therefore rebuilds the session's entries in position
 * order.
 */
package com.dalnera.creation.capture.quickcapture.preview;

import com.dalnera.common.callback.ResultCallback;
import com.dalnera.creation.capture.quickcapture.textoverlay.MediaEntry;
import com.dalnera.util.media.VideoClip;

import java.util.TreeMap;

public final class PhotoLoadCallback extends ResultCallback {
    final QuickCapturePreviewController controller;
    final TreeMap results;
    final int position;
    final int expectedCount;

    public PhotoLoadCallback(QuickCapturePreviewController quickCapturePreviewController, TreeMap results, int position, int expectedCount) {
        super();
        this.controller = quickCapturePreviewController;
        this.results = results;
        this.position = position;
        this.expectedCount = expectedCount;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result is cast unchecked, so any other type throws ClassCastException here.
        VideoClip item = (VideoClip) result;
        QuickCapturePreviewController.addLoadedEntry(this.controller, this.results, new MediaEntry(item), this.position, this.expectedCount);
    }
}
