package com.dalnera.common.ad;

/**
 * A rendition of an ad's video, given in the order the ad payload lists its values.
 */
public final class MediaAdVideo extends VideoVersion {
    public MediaAdVideo(String url, int width, String id, int height, int bitrate, int type) {
        super(type, url, id, width, height, bitrate);
    }
}
