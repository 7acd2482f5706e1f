package com.dalnera.common.gallery;

import android.net.Uri;

import java.io.File;

/**
 * One photo or video of the device's gallery, as the media store describes it. type is the
 * media store's media type: 1 for a photo, 3 for a video.
 */
public final class Medium {
    public static final int TYPE_PHOTO = 1;
    public static final int TYPE_VIDEO = 3;

    public final int id;
    public final int type;
    public final String path;
    /** Degrees the image must be turned clockwise to stand upright. */
    public final int rotation;
    public final String mimeType;
    public final int durationMs;
    public final int sizeBytes;
    /** When the file was added to the gallery, in seconds, and when it was taken, in ms. */
    public final long dateAdded;
    public final long dateTaken;
    public final Uri uri;
    /** The name of the folder the file is in; set by the loader, null when unknown. */
    public String folderName;

    public Medium(int id, int type, String path, int rotation, String mimeType, int durationMs, int sizeBytes,
                  long dateAdded, long dateTaken, Uri uri) {
        this.id = id;
        this.type = type;
        this.path = path;
        this.rotation = rotation;
        this.mimeType = mimeType;
        this.durationMs = durationMs;
        this.sizeBytes = sizeBytes;
        this.dateAdded = dateAdded;
        this.dateTaken = dateTaken;
        this.uri = uri;
    }

    public boolean isVideo() {
        return this.type == TYPE_VIDEO;
    }

    /** Whether the file is still there to be shared. */
    public boolean isValid() {
        return this.path != null && new File(this.path).isFile();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Medium)) {
            return false;
        }
        Medium medium = (Medium) other;
        return this.id == medium.id && (this.path == null ? medium.path == null : this.path.equals(medium.path));
    }

    @Override
    public int hashCode() {
        return 31 * this.id + (this.path != null ? this.path.hashCode() : 0);
    }
}
