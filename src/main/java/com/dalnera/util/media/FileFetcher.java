package com.dalnera.util.media;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

/**
 * Fetches the file of a media source into a new file: downloaded from a remote URL, or copied
 * from a local file or content URI. With toGallery the file goes to the gallery's camera folder,
 * else to the app's cache for sharing. Runs on a background thread; fails with an IOException.
 */
public final class FileFetcher implements Callable<File> {
    private final MediaSource source;
    private final Context context;
    private final boolean toGallery;

    public FileFetcher(MediaSource source, Context context, boolean toGallery) {
        this.source = source;
        this.context = context.getApplicationContext();
        this.toGallery = toGallery;
    }

    @Override
    public File call() throws IOException {
        if (this.source.uri == null) {
            throw new IOException("The media has no file");
        }
        File folder = this.toGallery
                ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera")
                : new File(this.context.getCacheDir(), "media_share");
        folder.mkdirs();
        File target = new File(folder, (this.source.isVideo ? "VID_" : "IMG_") + System.currentTimeMillis()
                + (this.source.isVideo ? ".mp4" : ".jpg"));
        String scheme = this.source.uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            File downloaded = MediaFileHelper.downloadToFile(this.source.uri.toString(), target);
            if (downloaded == null) {
                throw new IOException("Download failed: " + this.source.uri);
            }
            return downloaded;
        }
        InputStream in = "file".equals(scheme) || scheme == null
                ? new java.io.FileInputStream(this.source.uri.getPath())
                : this.context.getContentResolver().openInputStream(this.source.uri);
        if (in == null) {
            throw new IOException("Cannot open " + this.source.uri);
        }
        OutputStream out;
        try {
            out = new FileOutputStream(target);
        } catch (IOException e) {
            in.close();
            throw e;
        }
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
            out.close();
        }
        return target;
    }
}
