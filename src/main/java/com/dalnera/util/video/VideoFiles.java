package com.dalnera.util.video;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Names files for videos that the user keeps, such as a saved live broadcast.
 */
public final class VideoFiles {

    /**
     * A path for a new video named by id and extension: in the shared Movies folder when it goes
     * to the gallery, else in the app's video folder.
     */
    public static String newVideoFileName(Context context, long id, String extension, boolean toGallery) {
        File directory = toGallery
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                : VideoFileUtil.getVideoDirectory(context);
        directory.mkdirs();
        return new File(directory, "VID_" + id + "." + extension).getPath();
    }
}
