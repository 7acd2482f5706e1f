package com.dalnera.common.ad;

/**
 * One rendition of a video: its kind, URL, an optional id, size and bitrate.
 */
public class VideoVersion {
    public final int type;
    public final String url;
    public final String id;
    public final int width;
    public final int height;
    public final int bitrate;

    public VideoVersion(int type, String url, String id, int width, int height, int bitrate) {
        this.type = type;
        this.url = url;
        this.id = id;
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
    }
}
