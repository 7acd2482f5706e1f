package com.bririnix.pendingmedia.model;

import com.dalnera.creation.capture.quickcapture.logging.MediaSource;

/**
 * One clip of a pending video: its file, the part of it that is kept (startMs to endMs), its size
 * and how it was captured. Stored by PendingMediaItemJsonCodec inside a PendingMedia.
 */
public class PendingMediaItem {
    public String filePath;
    public String fileName;
    public String thumbnailPath;
    public MediaSource mediaSource;
    public int startMs;
    public int endMs;
    public long durationMs;
    public int width;
    public int height;
    public int rotation;
    public float aspectRatio = 1.0f;
    public int cameraId = -1;
    public boolean flipped;
    public float speed = 1.0f;
    public double latitude;
    public double longitude;
    public boolean isBoomerang;
    public String captureType;
    public int position;
    public int offset;
    public int frameCount;
    public int totalFrames;
    public Long durationSec;
    public boolean needsTranscode;

    /** Sets the clip's size in pixels as it is shown (already turned by its rotation). */
    public void setDimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setSize(int width, int height) {
        setDimensions(width, height);
    }

    /** Whether only a part of the clip is kept. */
    public boolean isTrimmed() {
        return this.startMs > 0 || (this.durationMs > 0 && this.endMs < this.durationMs);
    }

    /** The clip's MIME type, from its file name (video/mp4 when it can't be told). */
    public String getMimeType() {
        String type = this.filePath == null ? null : java.net.URLConnection.guessContentTypeFromName(this.filePath);
        return type != null ? type : "video/mp4";
    }

    /** Bytes per second of the clip's file over its duration, 0 when either is unknown. */
    public long getBitRate() {
        long length = this.filePath == null ? 0 : new java.io.File(this.filePath).length();
        return this.durationMs <= 0 ? 0 : length * 1000L / this.durationMs;
    }

    public int getPixelCount() {
        return this.width * this.height;
    }
}
