package com.dalnera.creation.capture.quickcapture;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.dalnera.common.share.ShareSource;
import com.dalnera.creation.capture.quickcapture.state.CaptureSession;
import com.dalnera.creation.capture.quickcapture.upload.UploadResult;
import com.dalnera.service.session.UserSession;

import java.util.UUID;

/**
 * Puts on a story's pending media what its capture added (from the upload result: people and
 * branded content tags, interactive stickers, whether timed layers move) and how it is shared (to
 * Facebook too, the capture's logging key, the layout it was made in, the attribution it came
 * with), before the media is configured.
 */
final class ShareMetadataHelper {
    private ShareMetadataHelper() {
    }

    static void addShareMetadata(PendingMedia media, UploadResult upload, CaptureSession session, boolean shareToFacebook,
            String sessionKey, String stickerId, String layoutId, String extraInfo, ShareSource shareSource) {
        media.peopleTags = upload.feedItems;
        media.brandedContentTag = upload.brandedContentTag;
        media.reelInteractives = upload.reelItems;
        media.hasAnimatedSticker = upload.timedDrawables != null && !upload.timedDrawables.isEmpty();
        media.facebookEnabled = shareToFacebook;
        media.captureWaterfallId = sessionKey;
        if (layoutId != null) {
            media.captureType = layoutId;
        }
        if (extraInfo != null) {
            media.appAttributionId = extraInfo;
        }
        if (session != null) {
            session.facebookStoryEnabled = shareToFacebook;
        }
    }

    /** A new key that ties the logs of one share by this account together. */
    static String getSessionKey(UserSession userSession) {
        return userSession.userId + "_" + UUID.randomUUID();
    }
}
