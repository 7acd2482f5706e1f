package com.bririnix.video.transcode.track;

import android.media.MediaExtractor;
import android.media.MediaFormat;

/** Finds the video and the audio track of the file an extractor reads. */
public class SourceInfo {
    public TrackInfo findVideoTrack(MediaExtractor extractor) {
        return findTrack(extractor, "video/");
    }

    public TrackInfo findAudioTrack(MediaExtractor extractor) {
        return findTrack(extractor, "audio/");
    }

    /** The first track whose MIME type starts with the prefix, or null when the file has none. */
    private static TrackInfo findTrack(MediaExtractor extractor, String mimePrefix) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith(mimePrefix)) {
                return new TrackInfo(i, format);
            }
        }
        return null;
    }
}
