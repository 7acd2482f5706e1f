/*
 * Answers upload questions about a PendingMedia by switching on its share type and reading
 * AccessExperiments flags and values. isShareable and isShareTypeEnabled give yes-or-no answers,
 * isTrimRequired compares the clip length with a per-type duration threshold and also needs a
 * per-type segment flag, and the two render-time getters return per-type experiment values. The
 * methods keep no state and can be called in any order. In every method but isShareable, a share
 * type that its switch does not list throws IllegalArgumentException.
 */
package com.bririnix.pendingmedia.service.sharing;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.PendingMediaItem;
import com.bririnix.pendingmedia.model.types.ShareType;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.experiments.AccessExperiments;

import java.util.concurrent.TimeUnit;

/**
 * Decides from the share type and experiment settings how a PendingMedia item may be shared
 * and uploaded.
 */
public class ShareEligibility {

    private static final Class<?> TAG = ShareEligibility.class;

    /**
     * Returns true if this PendingMedia is a candidate for sharing.
     */
    public static boolean isShareable(PendingMedia pm) {
        // An empty or null image path rules the media out before its share type is looked at.
        if (TextUtils.isEmpty(pm.imageFilePath)) {
            return false;
        }

        switch(pm.getShareType()) {
            case FOLLOWERS_SHARE:
                // Followers shares qualify only while the coverframe feed experiment is off.
                return !AccessExperiments.videoServerCoverframeFeedEnabled.get();
            case DIRECT_SHARE:
                return false;
            default:
                // Share types without a case here, such as the reel and story types, are always
                // shareable.
                return true;
        }
    }

    public static boolean isShareTypeEnabled(PendingMedia pendingMedia) {
        boolean showShareTypeInput;
        // Carousel media take this branch before the share type is read, so a carousel never
        // reaches the throwing default.
        if (pendingMedia.carouselChildren != null) {
            // Carousel uploads are governed by a single setting, whatever their share type.
            showShareTypeInput = AccessExperiments.fbuploadSidecarVideoEnabled.get();
        } else {
            ShareType shareType = pendingMedia.getShareType();
            switch (shareType) {
                case FOLLOWERS_SHARE:
                    showShareTypeInput = AccessExperiments.fbuploadFollowersShareEnabled.get();
                    break;
                case DIRECT_SHARE:
                    showShareTypeInput = AccessExperiments.fbuploadDirectShareEnabled.get();
                    break;
                case DIRECT_STORY_SHARE:
                    showShareTypeInput = AccessExperiments.fbuploadStoryShareEnabled.get();
                    break;
                case REEL_SHARE:
                    showShareTypeInput = AccessExperiments.fbuploadReelShareEnabled.get();
                    break;
                case REEL_SHARE_AND_DIRECT_STORY_SHARE:
                    showShareTypeInput = AccessExperiments.fbuploadReelAndDirectStoryShareEnabled.get();
                    break;
                case LIVE_VIDEO_REACTION:
                    showShareTypeInput = AccessExperiments.fbuploadLiveVideoReactionEnabled.get();
                    break;
                case UNKNOWN:
                    showShareTypeInput = AccessExperiments.fbuploadUnknownEnabled.get();
                    break;
                default:
                    throw new IllegalArgumentException("wrong share type " + shareType);
            }
        }
        return showShareTypeInput;
    }

    /**
     * Returns whether or not we'll want to trim this video to be an acceptable size.
     * This is only supported on Lollipop and later, and not for carousels.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isTrimRequired(PendingMedia pendingMedia) {
        // Pre-Lollipop devices and carousels go straight to the false branch at the end.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && pendingMedia.carouselChildren == null) {
            PendingMediaItem item = pendingMedia.stitchedVideoInfo;
            // Worked example: startMs 2000 and endMs 65000 give 63000 ms.
            final int clipDuration = item.endMs - item.startMs;
            long maxDurationMs;
            ShareType shareType = pendingMedia.getShareType();
            switch (shareType) {
                case DIRECT_SHARE:
                case LIVE_VIDEO_REACTION:
                    // This is 31,536,000,000 ms, which is above the largest int, so clipDuration
                    // can never reach it and these two types never need a trim.
                    maxDurationMs = TimeUnit.DAYS.toMillis(365);
                    break;
                case FOLLOWERS_SHARE:
                case UNKNOWN:
                    // The experiment value is in seconds: 60 gives 60000 ms.
                    maxDurationMs = TimeUnit.SECONDS.toMillis(
                            AccessExperiments.segmentDurationThresholdFeed.get()
                    );
                    break;
                case REEL_SHARE:
                case DIRECT_STORY_SHARE:
                case REEL_SHARE_AND_DIRECT_STORY_SHARE:
                    maxDurationMs = TimeUnit.SECONDS.toMillis(
                            AccessExperiments.segmentDurationThresholdStoryRaven.get()
                    );
                    break;
                default:
                    throw new IllegalArgumentException("unsupported share type: " + shareType);
            }


            // A non-positive duration is only reported; the method still goes on and compares it
            // with the threshold.
            if (clipDuration <= 0) {
                String uploadId = "uploadid:" + pendingMedia.uploadId;
                // Report that no clip duration was set.
                ErrorLogger.getInstance().softReport("clip_duration_not_set", uploadId, false, 1000);
            }

            // The comparison is inclusive: a 60000 ms clip against a 60000 ms threshold counts as
            // exceeding.
            boolean exceedsMaxDuration = clipDuration >= maxDurationMs;

            boolean segmentEnabled;
            ShareType enabledShareType = pendingMedia.getShareType();
            switch (enabledShareType) {
                case DIRECT_SHARE:
                    segmentEnabled = AccessExperiments.segmentDirectEnabled.get();
                    break;
                case FOLLOWERS_SHARE:
                    segmentEnabled = AccessExperiments.segmentEnabledFeed.get();
                    break;
                case REEL_SHARE:
                case DIRECT_STORY_SHARE:
                case REEL_SHARE_AND_DIRECT_STORY_SHARE:
                    segmentEnabled = AccessExperiments.segmentEnabledStoryRaven.get();
                    break;
                case LIVE_VIDEO_REACTION:
                    segmentEnabled = AccessExperiments.segmentLiveVideoReactionEnabled.get();
                    break;
                case UNKNOWN:
                    segmentEnabled = AccessExperiments.segmentEnabledUnknown.get();
                    break;
                default:
                    throw new IllegalArgumentException("wrong share type " + enabledShareType);
            }
            // A trim needs both a long enough clip and the segment flag for that share type.
            return exceedsMaxDuration && segmentEnabled;
        } else {
            return false;
        }
    }

    /**
     * Returns the experiment-configured maximum render time for the share type of this media.
     */
    public static long getMaxRenderTimeMs(PendingMedia pendingMedia) {
        long maxRenderTimeMs;
        ShareType shareType = pendingMedia.getShareType();
        switch (shareType) {
            case FOLLOWERS_SHARE:
            case UNKNOWN:
                // The maximum comes from the minimum-segment-duration setting for this share
                // group.
                maxRenderTimeMs = AccessExperiments.minSegmentDurationFeed.get();
                break;
            case DIRECT_STORY_SHARE:
            case REEL_SHARE:
            case REEL_SHARE_AND_DIRECT_STORY_SHARE:
                maxRenderTimeMs = AccessExperiments.minSegmentDurationStoryRaven.get();
                break;
            // Direct shares and live video reactions have no render time here and throw.
            default:
                throw new IllegalArgumentException("unsupported share type: " + shareType);
        }
        return maxRenderTimeMs;
    }

    /**
     * Returns the experiment-configured minimum render time for the share type of this media.
     */
    public static long getMinRenderTimeMs(PendingMedia pendingMedia) {
        long minRenderTimeMs;
        ShareType shareType = pendingMedia.getShareType();
        switch (shareType) {
            case FOLLOWERS_SHARE:
            case UNKNOWN:
                // The minimum comes from the target-segment-duration setting for this share group.
                minRenderTimeMs = AccessExperiments.targetSegmentDurationFeed.get();
                break;
            case DIRECT_STORY_SHARE:
            case REEL_SHARE:
            case REEL_SHARE_AND_DIRECT_STORY_SHARE:
                minRenderTimeMs = AccessExperiments.targetSegmentDurationStoryRaven.get();
                break;
            // As in getMaxRenderTimeMs, only feed and story share types are accepted; any other
            // type throws.
            default:
                throw new IllegalArgumentException("unsupported share type: " + shareType);
        }
        return minRenderTimeMs;
    }
}
