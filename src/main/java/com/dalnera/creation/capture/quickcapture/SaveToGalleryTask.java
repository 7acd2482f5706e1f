/*
 * Runs one save: the copy and the gallery scan happen first, then the loaded item is always posted
 * to the capture screen, even when saving failed. The item's isVideo flag picks the MIME type
 * given to the gallery scan.
 */
package com.dalnera.creation.capture.quickcapture;

import android.app.Activity;
import android.os.Environment;

import com.bririnix.pendingmedia.storage.MediaStorage;
import com.dalnera.util.media.MediaItemInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a loaded media item into the device's public pictures folder and has the gallery scan it,
 * then hands the item on to the capture screen on the main thread, as an unsaved load would.
 */
final class SaveToGalleryTask implements Runnable {
    final Activity activity;
    final PendingSaveResult result;

    SaveToGalleryTask(Activity activity, PendingSaveResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void run() {
        final MediaItemInfo item = this.result.mediaItem;
        File source = new File(item.path);
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The copy keeps the source's file name, so a file of that name already in the folder is
        // overwritten.
        File target = new File(folder, source.getName());
        try {
            if (!folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("Cannot create " + folder);
            }
            copy(source, target);
            MediaStorage.saveToGallery(this.activity, target.getPath(), item.isVideo ? "video/mp4" : "image/jpeg");
        } catch (IOException e) {
            // Removes any partial copy; the error is swallowed so the hand-off below still runs.
            target.delete();
        }
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SaveToGalleryTask.this.result.callback.fragment.onMediaItemLoaded(item);
            }
        });
    }

    static void copy(File source, File target) throws IOException {
        InputStream in = new FileInputStream(source);
        try {
            // The nested finally blocks close the input even when opening the output throws.
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at end of stream, which ends the loop.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
