package com.bririnix.video.transcode.codec;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;

import com.bririnix.pendingmedia.model.MediaInfo;
import com.bririnix.video.transcode.media.MediaInfoProvider;

import java.io.IOException;

/**
 * The decoder side of a render: reads the input's video track format as the decoder will see it
 * (size, rotation, length and type), for the resize to size its codecs by.
 */
public final class VideoDecoder implements MediaInfoProvider {
    private final Context context;

    public VideoDecoder(Context context) {
        this.context = context;
    }

    @Override
    public MediaInfo getMediaInfo(Uri uri) {
        MediaInfo info = new MediaInfo();
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(context, uri, null);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("video/")) {
                    info.mimeType = mime;
                    info.width = format.getInteger(MediaFormat.KEY_WIDTH);
                    info.height = format.getInteger(MediaFormat.KEY_HEIGHT);
                    if (format.containsKey(MediaFormat.KEY_ROTATION)) {
                        info.orientation = format.getInteger(MediaFormat.KEY_ROTATION);
                    }
                    if (format.containsKey(MediaFormat.KEY_DURATION)) {
                        info.durationMs = format.getLong(MediaFormat.KEY_DURATION) / 1000;
                    }
                    break;
                }
            }
        } catch (IOException e) {
            // An unreadable input leaves the facts unknown: zero size, no rotation
        } finally {
            extractor.release();
        }
        return info;
    }
}
