package com.dalnera.common.util;

/**
 * The file name part of a path.
 */
public final class FileNameUtil {
    private FileNameUtil() {
    }

    public static String getFileName(String path) {
        return FileNames.getName(path);
    }
}
