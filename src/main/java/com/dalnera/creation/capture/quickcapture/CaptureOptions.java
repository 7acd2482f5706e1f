/*
 * A chained builder for a capture screen's settings: every setter and enable or disable switch
 * returns CaptureOptions, so calls link into one expression that ends in build(), which yields the
 * CaptureConfigData. The interface fixes only the names and parameter types; nothing in it sets an
 * order between calls, and it says nothing about what a value repeated by a later call does to an
 * earlier one.
 */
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

public interface CaptureOptions {
    CaptureOptions enableOneTap();

    CaptureOptions setCameraFacing(int cameraFacing);

    CaptureOptions setCropRect(RectF cropRect);

    /**
     * The duration here is a long; the similar setEntryViewBounds takes an int.
     */
    CaptureOptions setZoomRects(RectF zoomStartRect, RectF zoomEndRect, boolean animateIn, boolean animateOut, long zoomDuration);

    /**
     * mediaPosition goes with the feed item, as the index of a media within it.
     */
    CaptureOptions setFeedItem(FeedItem feedItem, int mediaPosition);

    /**
     * This overload takes the gallery Medium; the one further down takes the format Medium, and
     * Java picks between them by the argument's static type, so a null argument needs a cast.
     */
    CaptureOptions setMedium(Medium medium);

    CaptureOptions setCropMode(CropMode cropMode);

    CaptureOptions setPollingSticker(PollingStickerData stickerData);

    CaptureOptions setReplyViewModel(DirectVisualMessageReplyViewModel replyViewModel);

    CaptureOptions setCreationMode(CreationMode creationMode);

    /**
     * The user is given both by name and as a model, along with two flags for the gallery button
     * and broadcast ownership.
     */
    CaptureOptions setUser(String userName, User userModel, boolean showGalleryButton, boolean isBroadcastOwner);

    CaptureOptions setSwipeToDismiss(boolean swipeToDismiss);

    /**
     * The array is typed as CaptureMode even though the parameter is called filterDefs.
     */
    CaptureOptions setFilterDefs(CaptureMode[] filterDefs);

    CaptureOptions enableSwipeDown();

    CaptureOptions setMaxVideoDuration(int maxVideoDuration);

    CaptureOptions setDescriptionText(String descriptionText);

    CaptureOptions setShowGrid(boolean showGrid);

    CaptureOptions enableTextMode();

    CaptureOptions setToolMode(int mode);

    CaptureOptions setLocationName(String locationName);

    CaptureOptions setShowFaceFilter(boolean showFaceFilter);

    CaptureOptions enableBoomerang();

    CaptureOptions setKeepOpen(boolean keepOpen);

    CaptureOptions enableLive();

    CaptureOptions setMuteAudio(boolean muteAudio);

    CaptureOptions enableHandsFree();

    CaptureOptions enableRewind();

    CaptureOptions enableNormal();

    /**
     * Ends the chain; it is the only method that does not return CaptureOptions.
     */
    CaptureConfigData build();

    /** Like setZoomRects: the on-screen bounds the camera opens from and closes to. */
    CaptureOptions setEntryViewBounds(RectF startBounds, RectF endBounds, boolean animateIn, boolean animateOut, int duration);

    CaptureOptions setEntryPoint(String entryPoint);

    /** Where the text format sits among the formats. */
    CaptureOptions setMedium(com.dalnera.creation.capture.quickcapture.format.Medium formatMedium);

    CaptureOptions setCreationCallbacks(CreationTarget creationTarget);

    CaptureOptions setCaptureSource(String captureSource);

    CaptureOptions setTextFormatConfig(TextFormatConfigWrapper textFormatConfig);

    CaptureOptions setOpenCameraWhenPartiallyVisible(boolean open);

    CaptureOptions setStoryShareEnabled(boolean enabled);

    CaptureOptions setGalleryEnabled(boolean enabled);

    /** Like setPollingSticker. */
    CaptureOptions setStickerData(PollingStickerData stickerData);

    CaptureOptions enablePhotoCapture();

    CaptureOptions enableVideoCapture();

    CaptureOptions enableGallery();

    CaptureOptions enableEffects();

    CaptureOptions enableTextCapture();

    CaptureOptions enableStories();

    CaptureOptions enableFlash();

    CaptureOptions enableFocusTap();

    /**
     * The disable, hide and skip switches take no arguments, like the enable ones, so each call
     * can only turn its switch one way.
     */
    CaptureOptions disableCameraCapture();

    CaptureOptions disableDirectShare();

    CaptureOptions hideCameraControls();

    CaptureOptions skipCaptureScreen();
}
