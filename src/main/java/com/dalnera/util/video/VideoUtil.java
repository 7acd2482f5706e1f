package com.dalnera.util.video;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import java.io.File;

/**
 * Video helpers: whether videos may play by themselves, and paths for video thumbnails.
 */
public final class VideoUtil {

    /**
     * Videos autoplay unless the system's Data Saver restricts the app on a metered network.
     */
    public static boolean isAutoplayEnabled(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null || !manager.isActiveNetworkMetered() || Build.VERSION.SDK_INT < 24) {
            return true;
        }
        return manager.getRestrictBackgroundStatus() != ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED;
    }

    /** A path for a new thumbnail image in the video image folder. */
    public static String generateThumbnailPath(String prefix, int index, Context context) {
        String name = VideoFileUtil.newFileName(prefix != null ? prefix : "thumbnail", index, context);
        return new File(VideoFileUtil.getImageDirectory(context), name.replace(".mp4", ".jpg")).getPath();
    }
}
