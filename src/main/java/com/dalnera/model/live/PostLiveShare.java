package com.dalnera.model.live;

/**
 * A broadcast ended and its replay can be shared: the video and thumbnail to share.
 */
public class PostLiveShare extends LiveStatus {
    public final String mediaUri;
    public final String thumbnailUri;

    public PostLiveShare(String broadcastId, String mediaUri, String thumbnailUri) {
        super(broadcastId);
        this.mediaUri = mediaUri;
        this.thumbnailUri = thumbnailUri;
    }
}
