package com.dalnera.util.creation;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Writes captured media to a new file in the app's files, off the main thread.
 */
public final class MediaSaveUtil {

    /** A new file path, named by the current time, in the app's captured media folder. */
    public static String createOutputPath(Context context) {
        File folder = new File(context.getFilesDir(), "captured");
        folder.mkdirs();
        return new File(folder, TimeFormatter.formatTimestamp(System.currentTimeMillis()) + "_" + System.nanoTime() + ".jpg").getPath();
    }

    /**
     * Writes the bytes to the path on a background thread, then tells the callback, if it is still
     * there, whether that worked.
     */
    public static void saveToPath(final byte[] data, final String path, final WeakReference<SaveCallback> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean saved = false;
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(path);
                    out.write(data);
                    saved = true;
                } catch (IOException | RuntimeException e) {
                    saved = false;
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            saved = false;
                        }
                    }
                }
                SaveCallback listener = callback.get();
                if (listener != null) {
                    listener.onComplete(saved);
                }
            }
        }, "MediaSaveUtil").start();
    }
}
