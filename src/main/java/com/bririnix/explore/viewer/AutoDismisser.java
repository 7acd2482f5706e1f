/*
 * Ends a successful load. If the dialog was not cancelled, it logs the time since the dialog was
 * created as a success and switches the dialog to full screen.
 */
package com.bririnix.explore.viewer;

import android.content.Context;
import android.os.SystemClock;

import com.bririnix.explore.analytics.ExploreLogger;

public final class AutoDismisser {
    public final Context context;
    public final LoadingDialog loadingDialog;

    AutoDismisser(LoadingDialog loadingDialog, Context context) {
        this.loadingDialog = loadingDialog;
        this.context = context;
    }

    public final void dismissIfActive() {
        // onCancel has already logged a failure and set cancelled, so this check stops a second,
        // successful entry.
        if (!this.loadingDialog.cancelled) {
            ExploreLogger.logLoadTime(this.loadingDialog.moduleName, this.loadingDialog.mediaId, SystemClock.elapsedRealtime() - this.loadingDialog.startTime, true);
            this.loadingDialog.enterFullscreenMode();
        }
    }
}
