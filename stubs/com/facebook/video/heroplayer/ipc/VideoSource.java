package com.facebook.video.heroplayer.ipc;

import android.net.Uri;

import java.util.Map;

/**
 * Stand-in for the video player service's description of a video
 * (com.facebook.video.heroplayer.ipc.VideoSource), outside code that no registry serves; the video player service itself is not part of this build.
 */
public final class VideoSource {
    public final String videoId;
    public final Uri uri;
    public final String manifest;
    public final Uri localUri;
    public final String origin;
    public final s type;
    public final boolean isSponsored;
    public final boolean isSpherical;
    public final Map<String, String> headers;

    public VideoSource(String videoId, Uri uri, String manifest, Uri localUri, String origin, s type,
            boolean isSponsored, boolean isSpherical, Map<String, String> headers) {
        this.videoId = videoId;
        this.uri = uri;
        this.manifest = manifest;
        this.localUri = localUri;
        this.origin = origin;
        this.type = type;
        this.isSponsored = isSponsored;
        this.isSpherical = isSpherical;
        this.headers = headers;
    }
}
