/*
 * Confirms discarding the captured video: dismisses the dialog, empties the clip stack, drops
 * pending video media and pending shares, logs a "back" navigation and finishes the activity that
 * hosts the capture view.
 */
package com.dalnera.creation.capture;

import android.app.Activity;
import android.content.DialogInterface;

import com.bririnix.pendingmedia.sharing.PendingMediaManager;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;
import com.dalnera.analytics.navigation.NavigationLogger;
import com.dalnera.creation.video.ClipStackManager;
import com.dalnera.model.mediatype.MediaType;

final class DiscardDialogClickListener implements DialogInterface.OnClickListener {
    final InAppCaptureView captureView;

    DiscardDialogClickListener(InAppCaptureView collapsingTabCapture) {
        this.captureView = collapsingTabCapture;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        ClipStackManager clipStackManager = this.captureView.captureController.clipStackManager;
        // Calls removeLastClip until the list is empty, so each clip goes through the manager's
        // own removal instead of a direct clear of the list.
        while (!clipStackManager.clipList.clips.isEmpty()) {
            clipStackManager.removeLastClip();
        }
        PendingMediaStore.getInstance().discard(MediaType.VIDEO);
        PendingMediaManager.getInstance().clearPending();
        // The cast requires the capture view's context to be an Activity; any other context throws
        // ClassCastException.
        Activity activity = (Activity) this.captureView.getContext();
        NavigationLogger.instance.logNavigation(activity, "back");
        activity.finish();
    }
}
