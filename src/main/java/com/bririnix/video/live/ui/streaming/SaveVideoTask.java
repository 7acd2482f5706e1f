/*
 * Saves the live recording to the device in the background and reports the outcome. call moves
 * tempFile to a new video file name, announces the file to the media scanner and, for an
 * unfinished broadcast, reads its duration. onSuccess then shows a saved toast or a
 * partially-saved dialog, and onFail shows an error toast. Both outcomes log the attempt through
 * the screen's BroadcastActions, passing the duration text.
 */
package com.bririnix.video.live.ui.streaming;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.bririnix.android.R;
import com.dalnera.common.task.BackgroundCallable;
import com.dalnera.ui.dialog.DialogBuilder;
import com.dalnera.util.Toasts;
import com.dalnera.util.time.TimeAgoFormatter;
import com.dalnera.util.video.VideoFiles;

import java.io.File;
import java.io.IOException;

final class SaveVideoTask extends BackgroundCallable {
    private final Context context;
    /**
     * Holds the duration read from the file's metadata; durationText divides it by 1000, so it is
     * treated as milliseconds.
     */
    private long durationSeconds;
    final LiveCaptureScreen screen;

    public SaveVideoTask(LiveCaptureScreen screen, Context context) {
        this.screen = screen;
        this.context = context;
    }

    @Override
    public final Object call() throws IOException {
        // The rename runs only once; a retry after a successful move reuses savedFile and goes
        // straight to the duration step.
        if (this.screen.savedFile == null) {
            this.screen.savedFile = new File(VideoFiles.newVideoFileName(this.context, System.nanoTime(), "mp4", true));
            // On failure savedFile is reset to null so that the next call tries a fresh name, and
            // the IOException routes the task to onFail.
            if (!this.screen.tempFile.renameTo(this.screen.savedFile)) {
                this.screen.savedFile = null;
                throw new IOException("Failed to save live video to disk");
            }
            // The media scanner broadcast lets the gallery and other media apps see the new file.
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(this.screen.savedFile));
            this.context.sendBroadcast(intent);
        }
        // Only an unfinished broadcast needs the duration, for the partially-saved dialog and for
        // the log.
        if (!this.screen.finished) {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(this.context, Uri.fromFile(this.screen.savedFile));
            this.durationSeconds = Long.parseLong(mediaMetadataRetriever.extractMetadata(9));
            mediaMetadataRetriever.release();
        }
        return null;
    }

    private String durationText() {
        // Null for a finished broadcast; otherwise the value is given in seconds, e.g. 12500
        // becomes "12.5".
        return this.screen.finished ? null : Float.toString(((float) this.durationSeconds) / 1000.0f);
    }

    @Override
    public final void onFail(Exception exception) {
        super.onFail(exception);
        Toasts.showCenteredToast(this.context, this.context.getResources().getString(R.string.error));
        // The failed attempt is still logged, with whatever duration was read before the failure.
        this.screen.listener.logSaveAttempt(false, durationText());
    }

    @Override
    public final void onSuccess(Object result) {
        super.onSuccess((Void) result);
        if (this.screen.finished) {
            Toasts.showCenteredToast(this.context, this.context.getResources().getString(R.string.live_video_saved));
        } else {
            // The dialog title carries the partial duration, formatted by TimeAgoFormatter.
            String formatDuration = TimeAgoFormatter.formatDuration(this.durationSeconds);
            DialogBuilder dialogBuilder = new DialogBuilder(this.context)
                    .setTitle(this.context.getResources().getString(R.string.live_video_partially_saved, new Object[]{formatDuration}));
            dialogBuilder = dialogBuilder.setMessage(dialogBuilder.context.getText(R.string.live_video_partially_saved_message));
            // The dialog can be dismissed with back or by touching outside it.
            dialogBuilder.dialog.setCancelable(true);
            dialogBuilder.dialog.setCanceledOnTouchOutside(true);
            dialogBuilder.create().show();
        }
        this.screen.listener.logSaveAttempt(true, durationText());
    }
}
