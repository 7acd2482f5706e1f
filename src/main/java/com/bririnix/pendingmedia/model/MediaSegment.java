package com.bririnix.pendingmedia.model;

/** One piece of a video cut for segmented upload: its file, kind, place in the stream and size. */
public class MediaSegment {
    public String filePath;
    public int type;
    public boolean isLast;
    public int offset;
    public int index;
    public long fileSize;
    public long durationMs;
    public String key;
}
