package com.dalnera.common.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * File sizes, thumbnail paths, copies and deletion.
 */
public final class FileUtil {
    private FileUtil() {
    }

    /** Deletes a file, or a folder with everything in it; true when nothing of it is left. */
    public static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete() || !file.exists();
    }

    /** The size in bytes of a file, or of a folder's files (its subfolders too when recursive). */
    public static long getSize(File file, boolean recursive) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                if (!child.isDirectory()) {
                    size += child.length();
                } else if (recursive) {
                    size += getSize(child, true);
                }
            }
        }
        return size;
    }

    /** The bytes still free for the app in its internal storage. */
    public static long getInternalFreeSpace(Context context) {
        return context.getFilesDir().getUsableSpace();
    }

    /** The file's length; 0 when there is no such file (or no path). */
    public static long getFileSize(String path) {
        return path == null ? 0L : new File(path).length();
    }

    /** Where the thumbnail of the media file at path goes: beside it, "photo.gif" giving "photo_thumb.jpg". */
    public static String getThumbnailPath(String path) {
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        String base = dot > slash ? path.substring(0, dot) : path;
        return base + "_thumb.jpg";
    }

    /** Copies the stream into the file and closes the stream; false when that failed. */
    public static boolean copyToFile(InputStream in, File file) {
        try {
            IoUtil.copyToFile(in, file);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
