/*
 * Background task queued when a media sticker background cannot be saved. It clears the pending
 * dismiss on the share sheet, reached through the failed task's transition parameters.
 */
package com.bririnix.reels.fragment;

import com.bririnix.direct.fragment.sharesheet.DirectReshareSheetFragment;

import java.io.FileNotFoundException;

final class ReportFileErrorRunnable implements Runnable {

        final MediaStickerBackgroundTask task;
        final FileNotFoundException error;

        ReportFileErrorRunnable(MediaStickerBackgroundTask task, FileNotFoundException exception) {
            this.task = task;
            error = exception;
        }

        @Override
        public final void run() {
            // Needs params.directState to be non-null, because this chain is dereferenced without
            // checks.
            DirectReshareSheetFragment.clearPendingDismiss(task.params.directState.sheet);
        }

    }
