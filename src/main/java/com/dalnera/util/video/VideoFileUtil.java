package com.dalnera.util.video;

import android.content.Context;
import android.os.Environment;

import com.bririnix.pendingmedia.model.PendingMedia;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where the app keeps its video files: recorded and rendered videos, their segments, cover images
 * and the render cache, all under the app's external files (or, without external storage, its
 * internal files). Videos rendered for the gallery go to the shared Movies folder.
 */
public final class VideoFileUtil {

    private static File baseDirectory(Context context) {
        File external = context.getExternalFilesDir(null);
        return external != null ? external : context.getFilesDir();
    }

    private static File directory(Context context, String name) {
        File directory = new File(baseDirectory(context), name);
        directory.mkdirs();
        return directory;
    }

    public static File getVideoDirectory(Context context) {
        return directory(context, "videos");
    }

    public static File getSegmentDirectory(Context context) {
        return directory(context, "segments");
    }

    public static File getImageDirectory(Context context) {
        return directory(context, "images");
    }

    public static File getRenderCacheDir(Context context) {
        File directory = new File(context.getCacheDir(), "render");
        directory.mkdirs();
        return directory;
    }

    /** Creates the video and image folders if they do not exist. */
    public static void prepareDirectory(Context context) {
        getVideoDirectory(context);
        getImageDirectory(context);
    }

    /** Throws IllegalStateException when shared storage is not mounted for writing. */
    public static void checkExternalStorage(Context context) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            throw new IllegalStateException("External storage is not writable");
        }
    }

    /**
     * A new video file name from the prefix ("video" when null), the current time and, when above
     * 0, the index: for example "video_20240102_030405_2.mp4".
     */
    public static String newFileName(String prefix, int index, Context context) {
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return (prefix != null ? prefix : "video") + "_" + stamp + (index > 0 ? "_" + index : "") + ".mp4";
    }

    /** The path of a file with this name in the video folder. */
    public static String getFilePath(String fileName, Context context) {
        return new File(getVideoDirectory(context), fileName).getPath();
    }

    /** The recording's output path: the given one, or a new file in the video folder. */
    public static String prepareOutput(String output, int index, Context context) {
        return output != null ? output : getFilePath(newFileName(null, index, context), context);
    }

    /**
     * Where the render of the pending media goes: the video folder for an upload, named by the
     * media's key, or the shared Movies folder for the gallery.
     */
    public static String getOutputFilePath(Context context, PendingMedia pendingMedia, String extension, VideoRenderTarget source) {
        if (source == VideoRenderTarget.GALLERY) {
            File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
            movies.mkdirs();
            String name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            return new File(movies, "VID_" + name + "." + extension).getPath();
        }
        return new File(getVideoDirectory(context), pendingMedia.key + "." + extension).getPath();
    }

    /** A new file for a video's cover image in the image folder. */
    public static File createCoverFile(Context context) {
        return new File(getImageDirectory(context), "cover_" + System.currentTimeMillis() + ".jpg");
    }
}
