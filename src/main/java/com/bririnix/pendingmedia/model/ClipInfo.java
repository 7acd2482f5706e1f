package com.bririnix.pendingmedia.model;

/**
 * A video file picked to be sent as it is: its path, size, rotation and the part kept
 * (startTimeMs to endTimeMs of durationMs).
 */
public class ClipInfo {
    public String filePath;
    public int width;
    public int height;
    public int rotation;
    public long durationMs;
    public long startTimeMs;
    public long endTimeMs;
}
