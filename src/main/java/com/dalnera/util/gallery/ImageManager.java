package com.dalnera.util.gallery;

import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves captured photos as JPEG files and reads how they are rotated.
 */
public final class ImageManager {
    /** Where photos are registered in the shared media store. */
    public static final Uri STORAGE_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    /**
     * Writes the photo into directory/fileName: the JPEG bytes as they are when given, else the
     * bitmap compressed as JPEG. outOrientation[0] receives the saved photo's rotation in degrees.
     * Returns the file, or null when it cannot be written.
     */
    public static File saveImage(String directory, String fileName, Bitmap bitmap, byte[] jpegData, int[] outOrientation) {
        File folder = new File(directory);
        folder.mkdirs();
        File file = new File(folder, fileName);
        OutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            if (jpegData != null) {
                stream.write(jpegData);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                    // the bytes are already written or lost
                }
            }
        }
        if (outOrientation != null && outOrientation.length > 0) {
            outOrientation[0] = getRotation(file.getPath());
        }
        return file;
    }

    /** The clockwise rotation, in degrees, that the photo's EXIF orientation asks for; 0 if none. */
    public static int getRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
