/*
 * Copies the video behind a content Uri into the app's external files under temp_video_import/,
 * naming it from the current time with an .mp4 ending. It then posts the copy's path, or the
 * marker video_invalid_url if nothing was copied, in a result runnable that holds this task and so
 * its weak callback.
 */
package com.dalnera.creation.video.util;

import android.content.Context;
import android.net.Uri;

import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.io.util.StreamUtil;
import com.dalnera.common.util.FileUtil;
import com.dalnera.util.creation.TimeFormatter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;

final class VideoImportTask implements Runnable {
    final Context context;
    final Uri uri;
    final WeakReference callback;

    VideoImportTask(Context context, Uri uri, WeakReference callback) {
        this.context = context;
        this.uri = uri;
        this.callback = callback;
    }

    @Override
    public final void run() {
        BufferedInputStream in = null;
        File imported = null;
        boolean copied = false;
        try {
            in = new BufferedInputStream(this.context.getContentResolver().openInputStream(this.uri));
            Context context = this.context;
            File importDir = new File(context.getExternalFilesDir(null), "temp_video_import/");
            // mkdir creates only the last directory; if that fails, imported stays null and
            // nothing is copied.
            if (importDir.exists() || importDir.mkdir()) {
                imported = new File(importDir, TimeFormatter.formatTimestamp(System.currentTimeMillis()) + ".mp4");
            }
            if (imported != null) {
                copied = FileUtil.copyToFile(in, imported);
            }
            if (in != null) {
                StreamUtil.closeQuietly(in);
            }
        } catch (FileNotFoundException e) {
            if (in != null) {
                StreamUtil.closeQuietly(in);
            }
        } catch (Throwable th) {
            if (in != null) {
                StreamUtil.closeQuietly(in);
            }
            // Any other failure closes the stream and propagates, so no result is posted.
            throw th;
        }
        String importedPath = "video_invalid_url";
        if (copied) {
            importedPath = imported.getAbsolutePath();
        }
        BackgroundExecutor.post(new VideoImportResultRunnable(this, importedPath));
    }
}
