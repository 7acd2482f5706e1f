package com.dalnera.util.gallery;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Names and folders of the photos the app saves: originals kept in the app's cache, and photos
 * saved to the gallery's camera folder.
 */
public final class MediaNaming {
    /** The folder of temporary originals, set when the app starts. */
    public static String originalImagesDir;

    public static String getTempDirectory() {
        new File(originalImagesDir).mkdirs();
        return originalImagesDir;
    }

    /** The gallery's camera folder, or the temporary originals when not saving to the gallery. */
    public static String getOutputDirectory(Context context, boolean saveToGallery) {
        if (saveToGallery) {
            File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
            return camera.getPath();
        }
        return originalImagesDir != null ? originalImagesDir : new File(context.getCacheDir(), "original_images").getPath();
    }

    /** The JPEG file name for a photo with this title. */
    public static String createFileName(String title) {
        return title + ".jpg";
    }
}
