/*
 * Mutable, package-private holder of field values that CaptureConfigBuilder fills and returns from
 * build(). It has no methods, so nothing keeps its fields consistent beyond the single check in
 * build().
 */
package com.dalnera.creation.capture.quickcapture;

import android.app.Activity;
import android.graphics.RectF;
import android.view.ViewGroup;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.gallery.Medium;
import com.dalnera.creation.capture.quickcapture.mode.CaptureMode;
import com.dalnera.creation.capture.quickcapture.capturemode.CaptureModes;
import com.dalnera.creation.capture.CaptureConfig;
import com.dalnera.creation.capture.quickcapture.filter.FilterHolder;
import com.dalnera.creation.capture.quickcapture.lifecycle.LifecycleDelegate;
import com.dalnera.creation.capture.quickcapture.listener.CaptureListener;
import com.dalnera.creation.capture.quickcapture.polling.PollingStickerData;
import com.dalnera.model.direct.DirectVisualMessageReplyViewModel;
import com.dalnera.user.account.User;
import com.dalnera.service.session.UserSession;
import com.dalnera.util.creation.modes.CreationMode;
import com.dalnera.util.creation.model.CreationTarget;
import com.dalnera.creation.capture.quickcapture.state.CaptureStateHolder;

public final class CaptureConfigData {
    /**
     * Starts true. setGalleryEnabled, enableGallery and setUser all write it, and the last call
     * wins.
     */
    boolean allowGallery = true;
    boolean allowVideoPreview;
    boolean animateIn;
    boolean animateOut;
    CaptureListener captureListener;
    /**
     * Stays -1 until setCameraFacing is called.
     */
    int cameraFacing = -1;
    String captionText;
    /**
     * Default mode list, replaced wholesale by setFilterDefs.
     */
    CaptureMode[] filterDefs = CaptureModes.DEFAULT_MODES;
    Activity activity;
    FeedItem feedItem;
    BaseFragment fragment;
    String descriptionText;
    ViewGroup container;
    /**
     * CaptureConfigBuilder has no setter for filterHolder, showProgress, ready, captureConfig or
     * showShutter. They stay at their Java defaults of null or false unless something else writes
     * them.
     */
    FilterHolder filterHolder;
    String locationName;
    PollingStickerData stickerData;
    boolean showProgress;
    boolean showGrid = true;
    boolean showFaceFilter;
    int mediaPosition;
    LifecycleDelegate lifecycleDelegate;
    boolean keepOpen;
    boolean normal;
    boolean rewind;
    boolean handsFree;
    boolean live;
    boolean boomerang;
    boolean muteAudio;
    boolean textMode;
    int toolMode = 0;
    DirectVisualMessageReplyViewModel replyViewModel;
    boolean ready;
    boolean enableOneTap;
    /**
     * Only enableSwipeDown writes these two fields, setting swipe-down true and swipe-up false.
     */
    boolean swipeUpEnabled;
    boolean swipeDownEnabled;
    boolean swipeToDismiss;
    UserSession userSession;
    String userName;
    User userModel;
    CreationMode creationMode;
    Medium medium;
    RectF zoomStartRect;
    RectF zoomEndRect;
    long zoomDuration;
    /**
     * Non-null by default. build() reads cropMode.type whenever swipeToDismiss is set.
     */
    CropMode cropMode = CropMode.DEFAULT;
    CaptureConfig captureConfig;
    RectF cropRect;
    boolean showShutter;
    /**
     * Stays 1 until setMaxVideoDuration overrides it.
     */
    int maxVideoDuration = 1;
    CaptureStateHolder captureStateHolder;
    String entryPoint;
    /**
     * Kept separate from medium. It is filled by the format Medium overload of setMedium and holds
     * DEFAULT until then.
     */
    com.dalnera.creation.capture.quickcapture.format.Medium formatMedium = com.dalnera.creation.capture.quickcapture.format.Medium.DEFAULT;
    CreationTarget creationTarget;
    String captureSource;
    TextFormatConfigWrapper textFormatConfig;
    boolean openCameraWhenPartiallyVisible;
    /** The share bar offers the story buttons ("your story"): the story camera shares to the story unless a caller says otherwise. */
    boolean storyShareEnabled = true;
    boolean photoCapture;
    boolean videoCapture;
    boolean effects;
    boolean textCapture;
    boolean stories;
    boolean flash;
    boolean focusTap;
    boolean cameraCaptureDisabled;
    boolean directShareDisabled;
    boolean cameraControlsHidden;
    boolean skipCaptureScreen;
}
