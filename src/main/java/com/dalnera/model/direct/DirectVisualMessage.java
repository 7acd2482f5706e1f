package com.dalnera.model.direct;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.dalnera.model.mediatype.MediaType;

/**
 * The photo or video of a direct visual message. A message being sent is built from its pending
 * media and shows the local files; a received one carries the remote image and video URLs.
 */
public class DirectVisualMessage {
    public MediaType mediaType;
    public PendingMedia pendingMedia;
    /** The photo file, or a video's cover image. */
    public String filePath;
    public String videoPath;
    public String thumbnailPath;
    public String imageUrl;
    public String videoUrl;
    public float aspectRatio;
    public int rotation;
    /** Whether the video must be shown flipped horizontally, as front-camera recordings are. */
    public boolean mirrored;

    public DirectVisualMessage() {
    }

    /**
     * Takes the type, files, aspect ratio and orientation of the pending media. Its files are
     * rendered upright, so the message is not mirrored.
     */
    public DirectVisualMessage(PendingMedia pendingMedia) {
        this.pendingMedia = pendingMedia;
        this.mediaType = pendingMedia.mediaType;
        this.filePath = pendingMedia.imageFilePath;
        this.thumbnailPath = pendingMedia.imageFilePath;
        this.videoPath = pendingMedia.videoFilePath;
        this.aspectRatio = pendingMedia.aspectPostCrop;
        this.rotation = pendingMedia.orientation != null ? pendingMedia.orientation : 0;
    }
}
