package com.dalnera.creation.capture.quickcapture.textoverlay;

import com.dalnera.creation.capture.quickcapture.DrawingOverlayState;
import com.dalnera.creation.capture.quickcapture.GifOverlayState;
import com.dalnera.creation.capture.quickcapture.MediaType;
import com.dalnera.creation.capture.quickcapture.polling.PollingStickerData;
import com.dalnera.creation.capture.quickcapture.QuickCaptureSessionLog;
import com.dalnera.creation.capture.quickcapture.logging.CaptureSessionLogger;
import com.dalnera.creation.capture.quickcapture.state.CaptureSession;
import com.dalnera.util.media.MediaItemInfo;
import com.dalnera.util.media.VideoClip;
import com.dalnera.model.venue.Venue;

import java.util.ArrayList;
import java.util.List;

/**
 * Media entries with a cursor, plus overlay states for the current capture.
 */
public final class MediaStack {
    public final PollingStickerData owner;
    public boolean hasChanged;
    public final List<MediaEntry> entries = new ArrayList();
    /** The same list as entries, under the name the capture flow reads. */
    public final List<MediaEntry> items = entries;
    /** Whether the captured media loops as a GIF (the boomerang's loop), until capture starts again. */
    public boolean gifLoop;
    /** Where the media was taken, offered as its location sticker; null when unknown. */
    public Venue location;
    /** What the media was reshared from (a post or story id); null for a new capture. */
    public String reshareSource;
    public int index;
    public QuickCaptureSessionLog stickerState;
    public GifOverlayState gifState;
    public DrawingOverlayState drawingState;
    public TextLayoutData textOverlay;
    /** The counters of the camera session this stack belongs to; null outside the camera. */
    public CaptureSessionLogger logger;

    public MediaStack(PollingStickerData mentionSpan) {
        this.owner = mentionSpan;
    }

    /**
     * These getters read entries at index. They throw when entries is empty or index is out of
     * range.
     */
    public final MediaItemInfo getCurrentPhoto() {
        // Null when the current entry is a video.
        return this.entries.get(this.index).photo;
    }

    /**
     * Replaces all entries with a single photo and resets the cursor to it.
     */
    public final void setPhoto(MediaItemInfo photo) {
        this.entries.clear();
        this.index = 0;
        this.entries.add(new MediaEntry(photo));
    }

    public final VideoClip getCurrentVideo() {
        return this.entries.get(this.index).video;
    }

    public final MediaType getCurrentMediaType() {
        return this.entries.get(this.index).type;
    }

    /**
     * Checks sticker, then gif, then drawing, and returns null if none is set. textState is never
     * consulted.
     */
    public final CaptureSession getActiveOverlay() {
        if (this.stickerState != null) {
            return this.stickerState.commonLoggingContext;
        } else if (this.gifState != null) {
            return this.gifState.commonLoggingContext;
        } else if (this.drawingState != null) {
            return this.drawingState.commonLoggingContext;
        } else {
            return null;
        }
    }

    public final CaptureSessionLogger getLogger() {
        return this.logger;
    }

    /** The current entry's kind (getCurrentMediaType under the name its readers use). */
    public final MediaType getMediaType() {
        return getCurrentMediaType();
    }

    /** The current photo (getCurrentPhoto under the names its readers use). */
    public final MediaItemInfo getPhoto() {
        return getCurrentPhoto();
    }

    public final MediaItemInfo getMediaItemInfo() {
        return getCurrentPhoto();
    }

    /** The current video (getCurrentVideo under the name its readers use). */
    public final VideoClip getVideo() {
        return getCurrentVideo();
    }

    /** The logging context of the media being edited (getActiveOverlay under its readers' names). */
    public final CaptureSession getSession() {
        return getActiveOverlay();
    }

    public final CaptureSession getCurrentSession() {
        return getActiveOverlay();
    }
}
