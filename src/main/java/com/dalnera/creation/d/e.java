/*
 * A worker thread of c and the single executor thread of f both call e.a. It logs the start,
 * fetches over HTTP into the temporary file, verifies the file with md5, then swaps it into place
 * and logs success. Any IOException along the way ends in one failure log and a return of false.
 * md5 streams a file through the digest and returns lowercase hex for that comparison.
 */
package com.dalnera.creation.d;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Fetches one {@link h} to its file: the body goes to a temporary file beside the target, is
 * checked against the part's MD5 checksum when it has one, and only then replaces the target.
 * Shared by the batch downloader {@link c} and the queue downloader {@link f}.
 */
final class e {
    private e() {
    }

    /** Downloads the part, logging its steps; false (with the target untouched) on any failure. */
    static boolean a(a logger, h part) {
        long start = System.currentTimeMillis();
        // A duration of -1 keeps duration_ms out of the start event, because a.a only adds it when
        // it is zero or more.
        logger.a("start", part.name, -1, null);
        try {
            if (part.file == null || part.uri == null) {
                throw new IOException("no source or target for " + part.name);
            }
            File parent = part.file.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            // The "<target>.download" file sits in the target's own directory, so the renameTo
            // below moves it within that directory.
            File temp = new File(part.file.getPath() + ".download");
            HttpURLConnection connection = (HttpURLConnection) new URL(part.uri.toString()).openConnection();
            try {
                int code = connection.getResponseCode();
                // Integer division accepts only 2xx codes: 200 and 204 give 2, while 304 gives 3
                // and 404 gives 4, and both fail.
                if (code / 100 != 2) {
                    throw new IOException("HTTP " + code);
                }
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(temp);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    // Both streams close even when the copy throws, and the output is closed
                    // before md5 reads the file back.
                    out.close();
                    in.close();
                }
            } finally {
                connection.disconnect();
            }
            // A null checksum skips the check; the comparison ignores case because md5 returns
            // lowercase hex.
            if (part.checksum != null && !part.checksum.equalsIgnoreCase(md5(temp))) {
                temp.delete();
                throw new IOException("checksum mismatch");
            }
            // This parses as (exists and delete failed) or rename failed, so an old target that
            // cannot be deleted stops the step before any rename is tried.
            if (part.file.exists() && !part.file.delete() || !temp.renameTo(part.file)) {
                temp.delete();
                throw new IOException("cannot move the download to " + part.file);
            }
            logger.a("success", part.name, System.currentTimeMillis() - start, null);
            return true;
        } catch (IOException ex) {
            logger.a("failure", part.name, System.currentTimeMillis() - start, ex.getMessage());
            return false;
        }
    }

    static String md5(File file) throws IOException {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException ex) {
            // Wrapped so that callers only have to deal with IOException.
            throw new IOException(ex);
        }
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            // Masking with 0xff turns each byte into 0..255, so -1 prints as "ff", and the 16
            // digest bytes give 32 hex digits.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
