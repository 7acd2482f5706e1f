package com.bririnix.pendingmedia.model;

/**
 * One piece of a video cut for segmented upload: its file, kind, place in the stream (offset: the
 * bytes of the earlier segments, set when the queue takes it) and size.
 */
public class MediaSegment {
    public String filePath;
    public int type;
    public boolean isLast;
    public int offset;
    public int index;
    public long fileSize;
    public long durationMs;
    public String key;

    public MediaSegment() {
    }

    /**
     * A segment the render just wrote; key is the render session's id. The last argument is the
     * unused marker that the generated call passes.
     */
    public MediaSegment(String filePath, int type, boolean isLast, String key, int index, long fileSize, Object marker) {
        this.filePath = filePath;
        this.type = type;
        this.isLast = isLast;
        this.key = key;
        this.index = index;
        this.fileSize = fileSize;
    }
}
