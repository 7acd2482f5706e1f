package com.bririnix.feed.carousel;

import android.view.View;

import com.bririnix.android.R;
import com.bririnix.pendingmedia.model.PendingMedia;

/**
 * Shows a pending upload's state on its row: progress while it posts; the failure, with retry and
 * discard buttons, once it stopped.
 */
public final class PendingMediaBinder {

    private PendingMediaBinder() {
    }

    public static void bind(PendingMediaHolder holder) {
        PendingMedia media = holder.pendingMedia;
        if (media == null) {
            return;
        }
        if (holder.view == null) {
            holder.view = holder.statusTextView.getRootView();
        }
        // Read once: the upload's own thread clears it when a retry starts.
        String error = media.lastUploadError;
        boolean failed = error != null && !holder.retrying;
        // A retry tap's progress shows on this bind only: the binds after it show what the upload says.
        holder.retrying = false;
        if (failed) {
            holder.progressBar.setVisibility(View.GONE);
            holder.statusTextView.setText(R.string.posting_failed);
            holder.subStatusTextView.setText(error);
            holder.subStatusTextView.setVisibility(error.isEmpty() ? View.GONE : View.VISIBLE);
            boolean canRetry = media.retryable && media.manualRetryAllowed;
            holder.retryButton.setVisibility(canRetry ? View.VISIBLE : View.GONE);
            holder.dividerView.setVisibility(canRetry ? View.VISIBLE : View.GONE);
            holder.discardButton.setVisibility(View.VISIBLE);
        } else {
            int progress = media.getProgress();
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressBar.setIndeterminate(progress <= 0);
            holder.progressBar.setProgress(progress);
            holder.statusTextView.setText(R.string.posting_message);
            holder.subStatusTextView.setVisibility(View.GONE);
            holder.retryButton.setVisibility(View.GONE);
            holder.dividerView.setVisibility(View.GONE);
            holder.discardButton.setVisibility(View.GONE);
        }
        holder.statusTextContainer.setVisibility(View.VISIBLE);
    }
}
