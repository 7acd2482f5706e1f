/*
 * One captured media item tagged with its kind. The photo constructor fills only photo and the
 * video constructor fills only video, so the field that does not match type stays null.
 */
package com.dalnera.creation.capture.quickcapture.textoverlay;

import com.dalnera.creation.capture.quickcapture.MediaType;
import com.dalnera.util.media.MediaItemInfo;
import com.dalnera.util.media.VideoClip;

public final class MediaEntry {
    final MediaType type;
    MediaItemInfo photo;
    VideoClip video;

    public MediaEntry(MediaItemInfo photo) {
        this.type = MediaType.PHOTO;
        this.photo = photo;
    }

    public MediaEntry(VideoClip videoClip) {
        this.type = MediaType.VIDEO;
        this.video = videoClip;
    }
}
