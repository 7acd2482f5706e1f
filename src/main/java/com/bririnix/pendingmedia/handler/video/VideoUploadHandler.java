package com.bririnix.pendingmedia.handler.video;

import com.bririnix.pendingmedia.handler.ImageUploadHandler;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.types.ShareType;
import com.dalnera.model.mediatype.MediaType;

/**
 * Shares an uploaded camera capture to the user's story (REEL_SHARE): media/configure_to_story/,
 * with ?video=1 for a video. The reply and its post are read as for a feed post.
 */
public class VideoUploadHandler extends ImageUploadHandler {

    @Override
    public ShareType getShareType() {
        return ShareType.REEL_SHARE;
    }

    @Override
    protected String getPath(PendingMedia media) {
        return media.mediaType == MediaType.VIDEO ? "media/configure_to_story/?video=1" : "media/configure_to_story/";
    }
}
