package com.bririnix.reels.fragment;

import com.bririnix.pendingmedia.model.PendingMedia;

/**
 * Hears the upload of one of the owner's pending story items and redraws it in the dashboard.
 */
public class UploadProgressListener {
    private final ReelDashboardFragment dashboard;

    public UploadProgressListener(ReelDashboardFragment dashboard) {
        this.dashboard = dashboard;
    }

    /** The upload of media moved on (progress, finished or failed). */
    public void onProgressChanged(PendingMedia media) {
        dashboard.onUploadProgress(media);
    }
}
