package com.dalnera.creation.base;

/**
 * One item (photo or video) of a creation session. type is a {@link MediaSessionType}; a photo item
 * has a photo session (photoSession, also named photo), a video item a video session. key is what
 * the item's pending media is stored under.
 */
public final class MediaSession {
    public final int type;
    public final String path;
    public final PhotoSession photoSession;
    public final PhotoSession photo;
    public final VideoSession video;
    public final CropInfo cropInfo = new CropInfo();
    private final String key;

    public MediaSession(String path, boolean isVideo) {
        this(path, isVideo, path);
    }

    public MediaSession(String path, boolean isVideo, String key) {
        this.path = path;
        this.key = key;
        this.type = isVideo ? MediaSessionType.VIDEO : MediaSessionType.PHOTO;
        this.photoSession = isVideo ? null : new PhotoSession(path);
        this.photo = this.photoSession;
        this.video = isVideo ? new VideoSession(key) : null;
    }

    /** The key the item's pending media is stored under (a photo's is its path). */
    public String getKey() {
        return this.key;
    }
}
