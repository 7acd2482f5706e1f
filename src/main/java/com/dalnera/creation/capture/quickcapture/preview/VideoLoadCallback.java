/*
 * Receives one loaded media item for a slot in a multi-item load, wraps it in a MediaEntry and
 * passes it to addLoadedEntry with its position. All callbacks of one load share the same TreeMap
 * and expected count. Whichever arrives last therefore rebuilds the session's entries in position
 * order.
 */
package com.dalnera.creation.capture.quickcapture.preview;

import com.dalnera.common.callback.ResultCallback;
import com.dalnera.creation.capture.quickcapture.textoverlay.MediaEntry;
import com.dalnera.util.media.MediaItemInfo;

import java.util.TreeMap;

public final class VideoLoadCallback extends ResultCallback {
    final QuickCapturePreviewController controller;
    final TreeMap results;
    final int position;
    final int expectedCount;

    public VideoLoadCallback(QuickCapturePreviewController quickCapturePreviewController, TreeMap treeMap, int position, int expectedCount) {
        super();
        this.controller = quickCapturePreviewController;
        this.results = treeMap;
        this.position = position;
        this.expectedCount = expectedCount;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result is cast unchecked, so a different result type throws ClassCastException here.
        MediaItemInfo item = (MediaItemInfo) result;
        QuickCapturePreviewController.addLoadedEntry(this.controller, this.results, new MediaEntry(item), this.position, this.expectedCount);
    }
}
