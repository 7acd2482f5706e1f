package com.bririnix.video.transcode.track;

import android.media.MediaFormat;

/** One track of a media file: its index in the extractor and its format. */
public final class TrackInfo {
    public final int index;
    public final MediaFormat format;

    public TrackInfo(int index, MediaFormat format) {
        this.index = index;
        this.format = format;
    }
}
