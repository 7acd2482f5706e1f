package com.bririnix.feed.autoplay.cache;

import android.content.Context;
import android.graphics.Bitmap;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.app.AppContextHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The frames that the video player kept of the videos it played (ThumbnailTask captures the
 * frame it stopped at), one JPEG file per video under the app's cache, named by the video's cache
 * key (its media id). A row that shows the video again shows that frame first instead of the
 * remote cover, so the video seems to resume where it stopped.
 */
public final class LocalMediaFiles {
    /** The folder under the app's cache directory that the frames are kept in. */
    public static final String FOLDER = "video_frames";

    private LocalMediaFiles() {
    }

    /** The cache key of a media's video. */
    public static String keyFor(FeedItem item) {
        return item.getId();
    }

    /** The frames' folder of the given context's app. */
    public static File getDirectory(Context context) {
        return new File(context.getCacheDir(), FOLDER);
    }

    /** The file of a key's frame in a frames folder. */
    public static String getPath(File directory, String key) {
        return new File(directory, key + ".jpg").getPath();
    }

    public static File getFile(Context context, String key) {
        return new File(getPath(getDirectory(context), key));
    }

    public static File getCachedFile(Context context, String key) {
        return getFile(context, key);
    }

    /** Whether a frame is kept for the key. */
    public static boolean isCached(String key) {
        Context context = AppContextHolder.context;
        return key != null && context != null && getFile(context, key).isFile();
    }

    public static boolean exists(String key) {
        return isCached(key);
    }

    /** Writes a captured frame to path (a JPEG); a frame that cannot be written is not kept. */
    public static boolean put(String path, Bitmap frame) {
        File file = new File(path);
        File directory = file.getParentFile();
        if (directory != null && !directory.isDirectory() && !directory.mkdirs()) {
            return false;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            boolean written = frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            if (!written) {
                file.delete();
            }
            return written;
        } catch (IOException e) {
            file.delete();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
