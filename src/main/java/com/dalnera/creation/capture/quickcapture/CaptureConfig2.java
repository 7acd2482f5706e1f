package com.dalnera.creation.capture.quickcapture;

import android.graphics.RectF;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.gallery.Medium;
import com.dalnera.creation.capture.quickcapture.mode.CaptureMode;
import com.dalnera.creation.capture.quickcapture.polling.PollingStickerData;
import com.dalnera.model.direct.DirectVisualMessageReplyViewModel;
import com.dalnera.user.account.User;
import com.dalnera.util.creation.modes.CreationMode;
import com.dalnera.util.creation.model.CreationTarget;

/**
 * Chainable capture options. In CaptureConfigBuilder every method returns the same builder.
 */
public interface CaptureConfig2 {
    CaptureConfig2 enableOneTap();

    CaptureConfig2 setCameraFacing(int cameraFacing);

    CaptureConfig2 setCropRect(RectF cropRect);

    /**
     * The start and end rects, the animate flags and the duration are set together in a single
     * call.
     */
    CaptureConfig2 setZoomRects(RectF zoomStartRect, RectF zoomEndRect, boolean animateIn, boolean animateOut, long zoomDuration);

    CaptureConfig2 setFeedItem(FeedItem feedItem, int mediaPosition);

    CaptureConfig2 setMedium(Medium medium);

    CaptureConfig2 setCropMode(CropMode cropMode);

    CaptureConfig2 setPollingSticker(PollingStickerData stickerData);

    CaptureConfig2 setReplyViewModel(DirectVisualMessageReplyViewModel replyViewModel);

    CaptureConfig2 setCreationMode(CreationMode creationMode);

    CaptureConfig2 setUser(String userName, User userModel, boolean showGalleryButton, boolean isBroadcastOwner);

    CaptureConfig2 setSwipeToDismiss(boolean swipeToDismiss);

    CaptureConfig2 setFilterDefs(CaptureMode[] filterDefs);

    /**
     * In CaptureConfigBuilder this also turns swipe-up off.
     */
    CaptureConfig2 enableSwipeDown();

    CaptureConfig2 setMaxVideoDuration(int maxVideoDuration);

    CaptureConfig2 setDescriptionText(String descriptionText);

    CaptureConfig2 setShowGrid(boolean showGrid);

    CaptureConfig2 enableTextMode();

    CaptureConfig2 setToolMode(int mode);

    CaptureConfig2 setLocationName(String locationName);

    CaptureConfig2 setShowFaceFilter(boolean showFaceFilter);

    CaptureConfig2 enableBoomerang();

    CaptureConfig2 setKeepOpen(boolean keepOpen);

    CaptureConfig2 enableLive();

    CaptureConfig2 setMuteAudio(boolean muteAudio);

    CaptureConfig2 enableHandsFree();

    CaptureConfig2 enableRewind();

    CaptureConfig2 enableNormal();

    /**
     * Returns the accumulated data. CaptureConfigBuilder rejects swipeToDismiss together with
     * cropMode.type 2.
     */
    CaptureConfigData build();

    /** Like setZoomRects: the on-screen bounds the camera opens from and closes to. */
    CaptureConfig2 setEntryViewBounds(RectF startBounds, RectF endBounds, boolean animateIn, boolean animateOut, int duration);

    CaptureConfig2 setEntryPoint(String entryPoint);

    /** Where the text format sits among the formats. */
    CaptureConfig2 setMedium(com.dalnera.creation.capture.quickcapture.format.Medium formatMedium);

    CaptureConfig2 setCreationCallbacks(CreationTarget creationTarget);

    CaptureConfig2 setCaptureSource(String captureSource);

    CaptureConfig2 setTextFormatConfig(TextFormatConfigWrapper textFormatConfig);

    CaptureConfig2 setOpenCameraWhenPartiallyVisible(boolean open);

    CaptureConfig2 setStoryShareEnabled(boolean enabled);

    CaptureConfig2 setGalleryEnabled(boolean enabled);

    /** Like setPollingSticker. */
    CaptureConfig2 setStickerData(PollingStickerData stickerData);

    CaptureConfig2 enablePhotoCapture();

    CaptureConfig2 enableVideoCapture();

    CaptureConfig2 enableGallery();

    CaptureConfig2 enableEffects();

    CaptureConfig2 enableTextCapture();

    CaptureConfig2 enableStories();

    CaptureConfig2 enableFlash();

    CaptureConfig2 enableFocusTap();

    CaptureConfig2 disableCameraCapture();

    CaptureConfig2 disableDirectShare();

    CaptureConfig2 hideCameraControls();

    CaptureConfig2 skipCaptureScreen();
}
