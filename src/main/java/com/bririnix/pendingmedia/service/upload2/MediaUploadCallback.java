package com.bririnix.pendingmedia.service.upload2;

import com.bririnix.pendingmedia.model.MediaSegment;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.facebook.u.a.c.a;
import com.facebook.u.a.c.d;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/** Gives a segmented upload job the bytes of a segment: the file of the media's segment at that offset. */
final class MediaUploadCallback implements d {
    final PendingMedia media;

    MediaUploadCallback(PendingMedia media) {
        this.media = media;
    }

    @Override
    public InputStream a(a segment) throws IOException {
        for (MediaSegment mediaSegment : this.media.segmentCollection.segments) {
            if (mediaSegment.offset == segment.a) {
                return new FileInputStream(mediaSegment.filePath);
            }
        }
        throw new FileNotFoundException("No segment at offset " + segment.a + " of " + this.media.key);
    }
}
