/*
 * Decides whether a pending video must be rendered before sharing, and can point its output at the
 * stitched source directly. needsRender returns false only when all of these hold: the share type
 * is in the allowed set, there are no render flags, no transcode is needed, the source check is
 * skipped by experiment or sourceType is 1, and the MIME type is supported.
 */
package com.bririnix.pendingmedia.service.video;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.types.ShareType;
import com.bririnix.video.transcode.codec.VideoCodec;
import com.dalnera.experiments.AccessExperiments;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class VideoShareValidator {
    /**
     * Stitched videos with any MIME type outside this set must be rendered.
     */
    static final Set<String> supportedMimeTypes = new HashSet(Arrays.asList(new String[]{"video/mp4", VideoCodec.CODEC_VIDEO_H264.mimeType, VideoCodec.CODEC_VIDEO_MPEG4.mimeType}));

    public static boolean needsRender(PendingMedia pendingMedia) {
        boolean result = true;
        // Share types that may skip rendering; some are only allowed behind experiments.
        Collection hashSet = new HashSet(Arrays.asList(new ShareType[]{ShareType.UNKNOWN, ShareType.FOLLOWERS_SHARE}));
        if (AccessExperiments.expandDirectShareEnabled.getValue().booleanValue()) {
            hashSet.add(ShareType.DIRECT_SHARE);
        }
        if (AccessExperiments.expandDirectStoryShareEnabled.getValue().booleanValue()) {
            hashSet.add(ShareType.DIRECT_STORY_SHARE);
        }
        if (AccessExperiments.expandReelAndDirectShareEnabled.getValue().booleanValue()) {
            hashSet.add(ShareType.REEL_SHARE_AND_DIRECT_STORY_SHARE);
        }
        if (AccessExperiments.expandReelShareEnabled.getValue().booleanValue()) {
            hashSet.add(ShareType.REEL_SHARE);
        }
        // For example, FOLLOWERS_SHARE always gets past this check, while DIRECT_SHARE passes only
        // when its experiment is on.
        if (!hashSet.contains(pendingMedia.getShareType())) {
            return true;
        }
        // Any nonzero render flag or a required transcode forces a render whatever the share type.
        if (pendingMedia.renderFlags != 0 || pendingMedia.stitchedVideoInfo.needsTranscode) {
            return true;
        }
        int mediaSourceType = pendingMedia.sourceType;
        if (AccessExperiments.omitSourceTypeCheckEnabled.getValue().booleanValue() || mediaSourceType == 1) {
            result = false;
        }
        // For example, sourceType 1 with video/mp4 gives false || false, so no render is needed.
        // sourceType 2 with the experiment off returns true.
        return result || !supportedMimeTypes.contains(pendingMedia.stitchedVideoInfo.getMimeType());
    }

    public static void applyVideoSource(PendingMedia pendingMedia) {
        if (pendingMedia.stitchedVideoInfo == null) {
            throw new NullPointerException();
        }
        // The output path becomes the stitched file itself.
        pendingMedia.setOutputFilePath(pendingMedia.stitchedVideoInfo.filePath);
    }
}
