/*
 * Pairs one captured item, a photo or a video clip, with the venue offered for it. Each
 * constructor sets exactly one of photo and video and leaves the other null; location stays null
 * until setLocation is called.
 */
package com.dalnera.creation.capture.quickcapture.sharelocation;

import com.dalnera.model.venue.Venue;
import com.dalnera.util.media.MediaItemInfo;
import com.dalnera.util.media.VideoClip;

/**
 * The location offered for sharing with one captured photo or video.
 */
public class ShareLocationSession {
    public final MediaItemInfo photo;
    public final VideoClip video;
    public Venue location;

    public ShareLocationSession(MediaItemInfo photo) {
        this.photo = photo;
        this.video = null;
    }

    public ShareLocationSession(VideoClip video) {
        this.photo = null;
        this.video = video;
    }

    public final void setLocation(Venue location) {
        this.location = location;
    }
}
