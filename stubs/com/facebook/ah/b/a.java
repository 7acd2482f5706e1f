package com.facebook.ah.b;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Stand-in for the AR engine's file helpers (com.facebook.ah.b.a), outside code that no registry
 * serves: deleting a folder with all it holds, and unpacking a zip of effect assets into a folder.
 */
public final class a {
    private a() {
    }

    /** Deletes the file, or the folder and everything under it. */
    public static boolean a(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                a(child);
            }
        }
        return file.delete();
    }

    /**
     * Unpacks the zip stream into the folder and closes the stream. Returns the bytes written. An
     * entry whose path would leave the folder fails the whole unpacking.
     */
    public static long a(InputStream zipStream, String directory) throws IOException {
        File root = new File(directory).getCanonicalFile();
        long written = 0;
        byte[] buffer = new byte[8192];
        ZipInputStream zip = new ZipInputStream(zipStream);
        try {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File target = new File(root, entry.getName()).getCanonicalFile();
                if (!target.getPath().startsWith(root.getPath() + File.separator)) {
                    throw new IOException("Zip entry outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                OutputStream out = new BufferedOutputStream(new FileOutputStream(target));
                try {
                    int read;
                    while ((read = zip.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        written += read;
                    }
                } finally {
                    out.close();
                }
            }
        } finally {
            zip.close();
        }
        return written;
    }
}
