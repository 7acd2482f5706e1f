package com.dalnera.creation.base;

/**
 * One item (photo or video) of a creation session. type is a {@link MediaSessionType}; a photo item
 * has a photo session (photoSession, also named photo), a video item a video session.
 */
public final class MediaSession {
    public final int type;
    public final String path;
    public final PhotoSession photoSession;
    public final PhotoSession photo;
    public final VideoSession video;
    public final CropInfo cropInfo = new CropInfo();

    public MediaSession(String path, boolean isVideo) {
        this.path = path;
        this.type = isVideo ? MediaSessionType.VIDEO : MediaSessionType.PHOTO;
        this.photoSession = isVideo ? null : new PhotoSession(path);
        this.photo = this.photoSession;
        this.video = isVideo ? new VideoSession(path) : null;
    }

    /** The key the item's pending media is stored under: its path. */
    public String getKey() {
        return this.path;
    }
}
