/*
 * Fills one CaptureConfigData through chained setters and hands that same object out from build().
 * The activity, container, fragment, capture listener, lifecycle delegate, user session and
 * caption setters throw NullPointerException on null. All of them except the caption setter return
 * the concrete builder type, so they chain with each other. The remaining options come from
 * CaptureOptions, return that interface and store values without checks. Later calls overwrite
 * earlier ones field by field, and several methods write the same field. build() checks one
 * conflicting pair of settings before returning.
 */
package com.dalnera.creation.capture.quickcapture;

import android.app.Activity;
import android.graphics.RectF;
import android.view.ViewGroup;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.util.checks.Assertions;
import com.dalnera.common.gallery.Medium;
import com.dalnera.creation.capture.quickcapture.mode.CaptureMode;
import com.dalnera.creation.capture.quickcapture.lifecycle.LifecycleDelegate;
import com.dalnera.creation.capture.quickcapture.listener.CaptureListener;
import com.dalnera.creation.capture.quickcapture.polling.PollingStickerData;
import com.dalnera.model.direct.DirectVisualMessageReplyViewModel;
import com.dalnera.user.account.User;
import com.dalnera.service.session.UserSession;
import com.dalnera.util.creation.modes.CreationMode;
import com.dalnera.util.creation.model.CreationTarget;
import com.dalnera.creation.capture.quickcapture.state.CaptureStateHolder;

public final class CaptureConfigBuilder implements CaptureOptions {
    /**
     * This is the single config object that every setter writes into. It is created along with the
     * builder, and build() returns this same instance, so each builder produces at most one
     * CaptureConfigData.
     */
    private CaptureConfigData config = new CaptureConfigData();

    public final CaptureConfigBuilder setActivity(Activity activity) {
        // The value must be non-null at the moment it is set. The same explicit check repeats in
        // every setter that returns CaptureConfigBuilder except setCaptureStateHolder.
        if (activity == null) {
            throw new NullPointerException();
        }
        this.config.activity = activity;
        return this;
    }

    public final CaptureConfigBuilder setContainer(ViewGroup container) {
        if (container == null) {
            throw new NullPointerException();
        }
        this.config.container = container;
        return this;
    }

    public final CaptureConfigBuilder setFragment(BaseFragment fragment) {
        if (fragment == null) {
            throw new NullPointerException();
        }
        this.config.fragment = fragment;
        return this;
    }

    public final CaptureConfigBuilder setCaptureListener(CaptureListener listener) {
        if (listener == null) {
            throw new NullPointerException();
        }
        this.config.captureListener = listener;
        return this;
    }

    public final CaptureConfigBuilder setLifecycleDelegate(LifecycleDelegate delegate) {
        if (delegate == null) {
            throw new NullPointerException();
        }
        this.config.lifecycleDelegate = delegate;
        return this;
    }

    public final CaptureConfigBuilder setUserSession(UserSession userSession) {
        if (userSession == null) {
            throw new NullPointerException();
        }
        this.config.userSession = userSession;
        return this;
    }

    /**
     * Unlike the setters above, this returns the interface type. Chaining after it reaches only
     * CaptureOptions methods, unless the result is cast back.
     */
    public final CaptureOptions setCaptionText(String captionText) {
        if (captionText == null) {
            throw new NullPointerException();
        }
        this.config.captionText = captionText;
        return this;
    }

    @Override
    public final CaptureOptions enableOneTap() {
        // The enable and disable methods only ever set their flag to true, and nothing in this
        // builder sets those flags back to false. Once called, the option stays on for this
        // builder.
        this.config.enableOneTap = true;
        return this;
    }

    @Override
    public final CaptureOptions setCameraFacing(int cameraFacing) {
        // Stored as given with no range check. CaptureConfigData starts cameraFacing at -1 when
        // this is never called.
        this.config.cameraFacing = cameraFacing;
        return this;
    }

    @Override
    public final CaptureOptions setCropRect(RectF cropRect) {
        // No null check here. A null is stored and replaces any earlier crop rect, and the same
        // holds for every CaptureOptions setter below.
        this.config.cropRect = cropRect;
        return this;
    }

    @Override
    public final CaptureOptions setZoomRects(RectF zoomStartRect, RectF zoomEndRect, boolean animateIn, boolean animateOut, long zoomDuration) {
        // All five zoom values are written together. A second call replaces both rects, both
        // animation flags and the duration at once.
        this.config.zoomStartRect = zoomStartRect;
        this.config.zoomEndRect = zoomEndRect;
        this.config.animateIn = animateIn;
        this.config.animateOut = animateOut;
        this.config.zoomDuration = zoomDuration;
        return this;
    }

    @Override
    public final CaptureOptions setMedium(Medium medium) {
        this.config.medium = medium;
        return this;
    }

    @Override
    public final CaptureOptions setCropMode(CropMode cropMode) {
        this.config.cropMode = cropMode;
        return this;
    }

    @Override
    public final CaptureOptions setPollingSticker(PollingStickerData stickerData) {
        this.config.stickerData = stickerData;
        return this;
    }

    @Override
    public final CaptureOptions setFeedItem(FeedItem feedItem, int mediaPosition) {
        this.config.feedItem = feedItem;
        // The feed item and its media position are stored as a pair. mediaPosition is not checked
        // against the item and stays 0 if this is never called.
        this.config.mediaPosition = mediaPosition;
        return this;
    }

    @Override
    public final CaptureOptions setReplyViewModel(DirectVisualMessageReplyViewModel replyViewModel) {
        this.config.replyViewModel = replyViewModel;
        return this;
    }

    @Override
    public final CaptureOptions setCreationMode(CreationMode creationMode) {
        this.config.creationMode = creationMode;
        return this;
    }

    @Override
    public final CaptureOptions setUser(String userName, User userModel, boolean showGalleryButton, boolean isBroadcastOwner) {
        // This also writes allowGallery and allowVideoPreview, so the last call wins between it,
        // setGalleryEnabled and enableGallery. Example: setGalleryEnabled(false) followed by
        // setUser(name, user, true, false) leaves allowGallery true.
        this.config.userName = userName;
        this.config.userModel = userModel;
        this.config.allowGallery = showGalleryButton;
        this.config.allowVideoPreview = isBroadcastOwner;
        return this;
    }

    @Override
    public final CaptureOptions setSwipeToDismiss(boolean swipeToDismiss) {
        this.config.swipeToDismiss = swipeToDismiss;
        return this;
    }

    @Override
    public final CaptureOptions setFilterDefs(CaptureMode[] filterDefs) {
        // Replaces the default CaptureModes.DEFAULT_MODES. Only the array reference is stored, so
        // later changes to the caller's array show up in the config.
        this.config.filterDefs = filterDefs;
        return this;
    }

    @Override
    public final CaptureOptions enableSwipeDown() {
        // This also turns swipe-up off. Whatever came before, swipeUpEnabled is false after this
        // call.
        this.config.swipeDownEnabled = true;
        this.config.swipeUpEnabled = false;
        return this;
    }

    @Override
    public final CaptureOptions setMaxVideoDuration(int maxVideoDuration) {
        // Overrides the default of 1. The value is stored without a range check, so zero or
        // negative durations pass through.
        this.config.maxVideoDuration = maxVideoDuration;
        return this;
    }

    @Override
    public final CaptureOptions setDescriptionText(String descriptionText) {
        this.config.descriptionText = descriptionText;
        return this;
    }

    @Override
    public final CaptureOptions setShowGrid(boolean showGrid) {
        this.config.showGrid = showGrid;
        return this;
    }

    @Override
    public final CaptureOptions enableTextMode() {
        this.config.textMode = true;
        return this;
    }

    @Override
    public final CaptureOptions setToolMode(int mode) {
        // Overrides the default of 0, with no range check.
        this.config.toolMode = mode;
        return this;
    }

    @Override
    public final CaptureOptions setLocationName(String locationName) {
        this.config.locationName = locationName;
        return this;
    }

    @Override
    public final CaptureOptions setShowFaceFilter(boolean showFaceFilter) {
        this.config.showFaceFilter = showFaceFilter;
        return this;
    }

    @Override
    public final CaptureOptions enableBoomerang() {
        this.config.boomerang = true;
        return this;
    }

    @Override
    public final CaptureOptions setKeepOpen(boolean keepOpen) {
        this.config.keepOpen = keepOpen;
        return this;
    }

    @Override
    public final CaptureOptions enableLive() {
        this.config.live = true;
        return this;
    }

    @Override
    public final CaptureOptions setMuteAudio(boolean muteAudio) {
        this.config.muteAudio = muteAudio;
        return this;
    }

    @Override
    public final CaptureOptions enableHandsFree() {
        this.config.handsFree = true;
        return this;
    }

    @Override
    public final CaptureOptions enableRewind() {
        this.config.rewind = true;
        return this;
    }

    @Override
    public final CaptureOptions enableNormal() {
        this.config.normal = true;
        return this;
    }

    /**
     * The main activity's camera state holder. Accepts null, and returns the builder so the
     * required setters can follow.
     */
    public final CaptureConfigBuilder setCaptureStateHolder(CaptureStateHolder holder) {
        this.config.captureStateHolder = holder;
        return this;
    }

    @Override
    public final CaptureOptions setEntryViewBounds(RectF startBounds, RectF endBounds, boolean animateIn, boolean animateOut, int duration) {
        // Forwards to setZoomRects, widening the int duration to the long zoomDuration field. For
        // example, 300 is stored as 300L.
        return setZoomRects(startBounds, endBounds, animateIn, animateOut, duration);
    }

    @Override
    public final CaptureOptions setStickerData(PollingStickerData stickerData) {
        // Alias of setPollingSticker. Both write stickerData, so whichever is called later wins.
        return setPollingSticker(stickerData);
    }

    @Override
    public final CaptureOptions setEntryPoint(String value) {
        this.config.entryPoint = value;
        return this;
    }

    @Override
    public final CaptureOptions setMedium(com.dalnera.creation.capture.quickcapture.format.Medium value) {
        // This setMedium overload takes the format Medium type and fills formatMedium rather than
        // medium. Because both overloads take one reference argument, a bare null argument does
        // not compile without a cast.
        this.config.formatMedium = value;
        return this;
    }

    @Override
    public final CaptureOptions setCreationCallbacks(CreationTarget value) {
        this.config.creationTarget = value;
        return this;
    }

    @Override
    public final CaptureOptions setCaptureSource(String value) {
        this.config.captureSource = value;
        return this;
    }

    @Override
    public final CaptureOptions setTextFormatConfig(TextFormatConfigWrapper value) {
        this.config.textFormatConfig = value;
        return this;
    }

    @Override
    public final CaptureOptions setOpenCameraWhenPartiallyVisible(boolean value) {
        this.config.openCameraWhenPartiallyVisible = value;
        return this;
    }

    @Override
    public final CaptureOptions setStoryShareEnabled(boolean value) {
        this.config.storyShareEnabled = value;
        return this;
    }

    /**
     * Sets allowGallery, which starts true.
     */
    @Override
    public final CaptureOptions setGalleryEnabled(boolean value) {
        this.config.allowGallery = value;
        return this;
    }

    @Override
    public final CaptureOptions enablePhotoCapture() {
        this.config.photoCapture = true;
        return this;
    }

    @Override
    public final CaptureOptions enableVideoCapture() {
        this.config.videoCapture = true;
        return this;
    }

    @Override
    public final CaptureOptions enableEffects() {
        this.config.effects = true;
        return this;
    }

    @Override
    public final CaptureOptions enableTextCapture() {
        this.config.textCapture = true;
        return this;
    }

    @Override
    public final CaptureOptions enableStories() {
        this.config.stories = true;
        return this;
    }

    @Override
    public final CaptureOptions enableFlash() {
        this.config.flash = true;
        return this;
    }

    @Override
    public final CaptureOptions enableFocusTap() {
        this.config.focusTap = true;
        return this;
    }

    @Override
    public final CaptureOptions disableCameraCapture() {
        this.config.cameraCaptureDisabled = true;
        return this;
    }

    @Override
    public final CaptureOptions disableDirectShare() {
        this.config.directShareDisabled = true;
        return this;
    }

    @Override
    public final CaptureOptions hideCameraControls() {
        this.config.cameraControlsHidden = true;
        return this;
    }

    @Override
    public final CaptureOptions skipCaptureScreen() {
        this.config.skipCaptureScreen = true;
        return this;
    }

    @Override
    public final CaptureOptions enableGallery() {
        // Writes the same field as setGalleryEnabled(true) and setUser's showGalleryButton
        // argument.
        this.config.allowGallery = true;
        return this;
    }

    @Override
    public final CaptureConfigData build() {
        // This is the only cross-field check. When swipeToDismiss is on, cropMode.type must not be
        // 2, or checkState is given false along with the message below. When swipeToDismiss is
        // off, cropMode is not inspected.
        if (this.config.swipeToDismiss) {
            Assertions.checkState(this.config.cropMode.type != 2, "Cant enable swipe to dismiss *and* swipe down text mode at the same time");
        }
        // Returns the live config rather than a copy. Setter calls made on this builder after
        // build() change the object already returned.
        return this.config;
    }
}
