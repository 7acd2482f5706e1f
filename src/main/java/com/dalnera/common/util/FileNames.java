package com.dalnera.common.util;

/**
 * The file name part of a path.
 */
public final class FileNames {
    private FileNames() {
    }

    /** "/a/b/clip.mp4" gives "clip.mp4". */
    public static String getName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
