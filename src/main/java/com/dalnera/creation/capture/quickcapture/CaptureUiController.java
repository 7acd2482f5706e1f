/*
 * Drives the quick capture screen from the capture state machine. onStateChanged runs in two
 * passes: first it tears down what the old state set up, and only for PRE_CAPTURE and
 * POST_CAPTURE; then it sets up the new state by writing straight into the fields of the many
 * collaborators it was built with. Last, it moves a value toward 1 for CAPTURING_PHOTO and
 * POST_CAPTURE and toward 0 otherwise, and the override a() passes each new value to the
 * QuickCaptureListener list as transition progress. On post-capture entry,
 * savePendingCaptureIntent stores the capture mode and media type in app preferences.
 */
package com.dalnera.creation.capture.quickcapture;

import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.settings.prefs.AppPreferences;
import android.view.View;
import android.view.ViewStub;

import com.facebook.l.f;
import com.facebook.l.h;
import com.facebook.l.v;
import com.bririnix.android.R;
import com.bririnix.camera.mpfacade.DeviceSupportChecker;
import com.bririnix.camera.mpfacade.EffectListEvent;
import com.bririnix.camera.mpfacade.GenericEvent;
import com.bririnix.camera.mpfacade.SimpleEvent;
import com.dalnera.creation.photo.edit.controls.FilterController;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;
import com.bririnix.statemachine.StateListener;
import com.bririnix.statemachine.StateMachine;
import com.bririnix.video.clip.Clip;
import com.dalnera.analytics.navigation.NavigationLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.eventbus.EventListener;
import com.dalnera.common.capture.CaptureAction;
import com.dalnera.config.ExperimentFlags;
import com.dalnera.creation.capture.quickcapture.faceeffectui.FaceEffectUi;
import com.dalnera.creation.capture.quickcapture.mode.CaptureMode;
import com.dalnera.creation.capture.quickcapture.pending.PendingMediaTracker;
import com.dalnera.creation.capture.quickcapture.session.CaptureMediaType;
import com.dalnera.creation.capture.quickcapture.state.CaptureSession;
import com.dalnera.creation.capture.quickcapture.sharelocation.ShareLocationSession;
import com.dalnera.creation.capture.quickcapture.sharelocation.ShareLocationStore;
import com.dalnera.creation.capture.quickcapture.textoverlay.MediaStack;
import com.dalnera.creation.capture.quickcapture.transition.PostCaptureTransition;
import com.dalnera.creation.capture.quickcapture.transition.PreCaptureTransition;
import com.dalnera.creation.capture.quickcapture.upload.UploadController;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.animation.AnimationBuilder;
import com.dalnera.ui.snackbar.SnackBarEvent;
import com.dalnera.ui.snackbar.SnackBarHolder;
import com.dalnera.ui.widget.interactive.DrawableConfig;
import com.dalnera.ui.widget.interactive.DrawableTransform;
import com.dalnera.ui.widget.interactive.InteractiveDrawableContainer;
import com.dalnera.util.media.MediaItemInfo;
import com.dalnera.util.media.VideoClip;

import java.util.ArrayList;
import java.util.List;

/**
 * Controls most of the capture UI based on the capture state.
 */
public final class CaptureUiController implements h, StateListener {
    /**
     * Shared by all instances: the static block sets it once from f.c, and the constructor applies
     * it to each instance's value object.
     */
    public static final f SPRING_CONFIG;

    static {
        f config = f.c;
        SPRING_CONFIG = config;
    }

    private final View rootView;
    public final StateMachine<CaptureAction> stateEmitter;
    /**
     * The captured items. On POST_CAPTURE entry its size picks the single-item path or the
     * multi-item path, and its gifLoop flag is read and then cleared on every PRE_CAPTURE entry.
     */
    private final MediaStack session;
    private final ShareOptionsBar shutterController;
    private final FilterController filterController;
    private final DefaultPrefsTask focusController;
    /**
     * Each progress value from a() reaches these in list order.
     */
    public final List<QuickCaptureListener> listeners = new ArrayList<>();
    private final CaptureModeHolder captureModeController;
    private final QuickCapturePhotoController previewController;
    private final TextOverlayController textModeController;
    private final ViewModeToggleViews overlayController;
    private final FormatNuxController mediaPickerController;
    private final UserSession userSession;
    private final QuickCaptureController cameraViewController;
    private final CapturedVideoController videoRecorder;
    private final UploadController mediaCaptureController;
    private final FaceEffectUi faceEffectController;
    private final InteractiveDrawableContainer photoContainer;
    private final InteractiveDrawableContainer videoContainer;
    /**
     * When false, every state change sets the value straight to its target through a(), whatever
     * the transition asks for.
     */
    private final boolean animated;
    /**
     * Read only on PRE_CAPTURE entry, when the previous state was not a gif-loop post-capture:
     * true calls showModes(true), false calls hideModes(false).
     */
    private final boolean forceShow;
    private final GestureCallbackHolder drawerController;
    /**
     * Null until getSnackBar first runs.
     */
    private SnackBarHolder snackBarStub;
    /**
     * Base of the navigation step numbers that get logged: entering POST_CAPTURE logs it plus 1,
     * and going back to PRE_CAPTURE logs it plus 2; with 3 these are 4 and 5.
     */
    private final int mediaPictureTaken;
    /**
     * Registered for SnackBarEvent on each PRE_CAPTURE entry and unregistered on UNINITIALIZED
     * entry.
     */
    private final EventListener<SnackBarEvent> activityEventListener = new ActivityEventListener(this);
    private final CaptureEntryController entryController;
    private final PostCaptureController postCaptureController;
    private final InteractiveController interactiveController;
    private final GalleryStripController galleryStripController;
    final QuickCaptureStateCallback stateCallback;
    private final com.facebook.l.e spring;

    /**
     * The constructor only stores its arguments. interactiveController, galleryStripController and
     * drawerController are checked for null before use, as is drawerController.callback; the
     * others are used without checks in the states that reach them, so they must be non-null.
     */
    public CaptureUiController(MediaStack session, StateMachine stateEmitter, UserSession userSession, View rootView,
            CaptureEntryController entryController, PostCaptureController postCaptureController,
            ShareOptionsBar shutterController, UploadController mediaCaptureController,
            QuickCapturePhotoController previewController, CapturedVideoController videoRecorder,
            TextOverlayController textModeController, DefaultPrefsTask focusController,
            ViewModeToggleViews overlayController, CaptureModeHolder captureModeController,
            QuickCaptureController cameraViewController, FaceEffectUi faceEffectController,
            GestureCallbackHolder drawerController, FormatNuxController mediaPickerController,
            FilterController filterController, InteractiveController interactiveController,
            GalleryStripController galleryStripController, InteractiveDrawableContainer photoContainer,
            InteractiveDrawableContainer videoContainer, boolean animated, boolean forceShow, int mediaPictureTaken) {
        this.session = session;
        this.stateEmitter = stateEmitter;
        this.userSession = userSession;
        this.rootView = rootView;
        this.entryController = entryController;
        this.postCaptureController = postCaptureController;
        this.shutterController = shutterController;
        this.mediaCaptureController = mediaCaptureController;
        this.previewController = previewController;
        this.videoRecorder = videoRecorder;
        this.textModeController = textModeController;
        this.focusController = focusController;
        this.overlayController = overlayController;
        this.captureModeController = captureModeController;
        this.cameraViewController = cameraViewController;
        this.faceEffectController = faceEffectController;
        this.drawerController = drawerController;
        this.mediaPickerController = mediaPickerController;
        this.filterController = filterController;
        this.interactiveController = interactiveController;
        this.galleryStripController = galleryStripController;
        this.photoContainer = photoContainer;
        this.videoContainer = videoContainer;
        this.mediaPictureTaken = mediaPictureTaken;
        this.animated = animated;
        this.forceShow = forceShow;
        this.stateCallback = new QuickCaptureStateCallback(this);
        // this controller is passed as the argument of the last a call in the chain. The returned
        // object then gets its b field set to true and SPRING_CONFIG applied, and the object that
        // call returns is the one kept.
        com.facebook.l.e newSpring = v.c().a().a(this);
        newSpring.b = true;
        this.spring = newSpring.a(SPRING_CONFIG);
    }

    /**
     * Based on the state of the capture flow, update the UI.
     */
    @Override
    public final void onStateChanged(Object fromState, Object toState, Object event) {
        // The casts assume a machine whose states are CaptureAction; any other state type throws
        // ClassCastException here, before any UI changes.
        CaptureAction oldState = (CaptureAction) fromState;
        CaptureAction newState = (CaptureAction) toState;

        //cleanup the old state
        switch (oldState) {
            // Leaving PRE_CAPTURE: the format dial is enabled again, except when the machine is
            // shutting down to UNINITIALIZED. Face effects are hidden, and the interactive
            // controller is detached from the pre-capture container and from the touch handler, so
            // it gets no input until PRE_CAPTURE is entered again.
            case PRE_CAPTURE:
                if (newState != CaptureAction.UNINITIALIZED) {
                    this.captureModeController.setEnabled(true);
                }
                this.faceEffectController.hide();
                if (this.interactiveController != null) {
                    InteractiveController interactive = this.interactiveController;
                    interactive.preCaptureContainer.listeners.remove(interactive);
                    interactive.touchHandler.setListener(null);
                    interactive.preCaptureActive = false;
                }
                // Made visible again only on PRE_CAPTURE entry, and there only if there is a
                // drawable, the overlay is not hidden, or text is present.
                this.photoContainer.visible = false;
                break;
            // Leaving POST_CAPTURE ends the post-capture session and clears the pending effect id.
            // The gallery strip is touched only once its view has been inflated.
            case POST_CAPTURE:
                PostCaptureSession.end();
                AnalyticsPrefs.getInstance(this.userSession).setPendingEffectId("");
                this.videoContainer.visible = false;
                if (this.galleryStripController != null) {
                    GalleryStripController galleryStripController = this.galleryStripController;
                    if (galleryStripController.galleryStrip.viewHolder.inflatedView != null) {
                        galleryStripController.galleryStrip.viewHolder.getView().setEnabled(false);
                    }
                }
                if (this.interactiveController != null) {
                    this.interactiveController.postCaptureActive = false;
                }
                this.filterController.enabled = false;

                // A pending media left by this post-capture is marked discarded, but stays in the
                // store. The tracker's key and info are then cleared in every case, even when the
                // store no longer holds that key, so the next capture does not inherit them.
                PendingMediaTracker tracker = PendingMediaTracker.getInstance();
                if (tracker.mediaKey != null) {
                    PendingMedia pendingMedia = PendingMediaStore.getInstance().get(tracker.mediaKey);
                    if (pendingMedia != null) {
                        pendingMedia.discarded = true;
                    }
                }
                tracker.mediaInfo = null;
                tracker.mediaKey = null;
                break;
            default:
                break;

        }

        boolean animate;
        switch (newState) {
            // Mirrors the register done on PRE_CAPTURE entry, so snack bar events stop reaching
            // this controller once it is torn down.
            case UNINITIALIZED:
                EventBus.instance.unregister(SnackBarEvent.class, this.activityEventListener);
                this.mediaCaptureController.reset();
                animate = true;
                break;
            case PRE_CAPTURE: {
                // The event must be a PreCaptureTransition; another type throws
                // ClassCastException, and a null event throws NullPointerException on the field
                // read. fromBack marks a return from post-capture, where the current capture
                // session must exist and is marked not completed.
                boolean fromBack = ((PreCaptureTransition) event).fromBack;
                EventBus.instance.register(SnackBarEvent.class, this.activityEventListener);
                if (fromBack) {
                    CaptureSession session = this.session.getCurrentSession();
                    if (session == null) {
                        throw new NullPointerException();
                    }
                    session.completed = false;
                    // The navigation logged depends on the item count. With exactly 1 item it logs
                    // "back" from the photo or the video controller, picked by media type; with
                    // more than 1 it logs from the upload controller; with 0 it logs nothing.
                    if (this.session.items.size() <= 1) {
                        if (this.session.items.size() == 1) {
                            // Both controllers have to be AnalyticsSession instances, or this cast
                            // throws.
                            AnalyticsSession controller = (AnalyticsSession) (this.session.getMediaType() == MediaType.PHOTO ? this.previewController : this.videoRecorder);
                            NavigationLogger.logNavigation(controller, this.mediaPictureTaken + 2, "back", null);
                            NavigationLogger.setEntryPoint(controller, this.entryController.getEntryPoint());
                            NavigationLogger.logEnter(this.cameraViewController);
                        }
                    } else {
                        NavigationLogger.logNavigation(this.mediaCaptureController, this.mediaPictureTaken + 2, "back", null);
                        NavigationLogger.setEntryPoint(this.mediaCaptureController, this.entryController.getEntryPoint());
                        NavigationLogger.logEnter(this.cameraViewController);

                    }
                }
                // Puts post-capture back to its default state: inactive, both bars on DEFAULT, the
                // caption shown and reset, drawing turned off, and any selected sticker
                // deselected.
                PostCaptureController postCaptureController = this.postCaptureController;
                postCaptureController.active = false;
                postCaptureController.topBarController.setState(TopBarState.DEFAULT);
                postCaptureController.bottomBarController.setState(BottomBarState.DEFAULT);
                if (postCaptureController.captionController != null) {
                    postCaptureController.captionController.viewHolder.container.setVisibility(View.VISIBLE);
                    postCaptureController.captionController.reset();
                }
                if (postCaptureController.drawingController != null) {
                    postCaptureController.drawingController.setActive(false);
                }
                StickerController stickerController = postCaptureController.stickerController;
                if (stickerController.selectedSticker != null) {
                    stickerController.select(null, null);
                }
                // Clears the photo's pending media and saved flag before its reset, and unprepares
                // and hides the video before its reset, so the next capture starts without them.
                QuickCapturePhotoController previewController = this.previewController;
                previewController.pendingMedia = null;
                previewController.saved = false;
                previewController.reset();
                CapturedVideoController videoRecorder = this.videoRecorder;
                videoRecorder.prepared = false;
                videoRecorder.setVisible(false);
                videoRecorder.reset();
                this.mediaCaptureController.reset();
                this.mediaCaptureController.mediaView.setVisible(false);
                // Text mode is shown and made active only when the TEXT format is picked;
                // otherwise it is just made inactive.
                if (this.captureModeController.currentMode == CaptureMode.TEXT) {
                    this.textModeController.show();
                    this.textModeController.setActive(true);
                } else {
                    this.textModeController.setActive(false);
                }
                this.focusController.reset();
                this.captureModeController.reset();

                QuickCaptureController cameraViewController = this.cameraViewController;
                // On each entry, selectedIndex goes back to -1 and the camera's event listeners
                // are registered. GenericEvent is registered only when the device passes
                // DeviceSupportChecker.
                cameraViewController.selectedIndex = -1;
                EventBus.instance.register(SimpleEvent.class, cameraViewController.simpleEventListener);
                EventBus.instance.register(EffectListEvent.class, cameraViewController.effectListListener);
                if (DeviceSupportChecker.isDeviceSupported(cameraViewController.context.getApplicationContext())) {
                    EventBus.instance.register(GenericEvent.class, cameraViewController.genericEventListener);
                }
                cameraViewController.refresh();
                // In this class, isActive is cleared on POST_CAPTURE entry and in one
                // CAPTURING_PHOTO case. The guard keeps a repeated PRE_CAPTURE entry from
                // resetting the tray and shutter again, and from applying a pending effect twice.
                if (!cameraViewController.isActive) {
                    cameraViewController.isActive = true;
                    QuickCaptureController.applyVisibility(QuickCaptureController.defaultVisibility(), cameraViewController.trayView);
                    cameraViewController.shutterButton.reset();
                    cameraViewController.shutterButton.setEnabled(true);
                    QuickCaptureController.setVisible(true, cameraViewController.shutterButton);
                    if (cameraViewController.pendingEffectApply) {
                        cameraViewController.applyPendingEffect();
                    }
                }

                // The pre-capture container shows when there is an interactive drawable, the
                // interactive overlay is not hidden, or text mode has text.
                boolean shouldShowInteractiveDrawableContainer = this.interactiveController != null && (this.interactiveController.drawable != null || !this.interactiveController.hidden);
                this.photoContainer.visible = shouldShowInteractiveDrawableContainer || this.textModeController.hasText();
                AnimationBuilder.show(false, this.photoContainer);
                if (this.interactiveController != null) {
                    InteractiveController interactive = this.interactiveController;
                    // Move the drawable from the post-capture container back to the pre-capture one
                    if (interactive.postCaptureContainer.hasDrawable(interactive.drawableId)) {
                        // The transform is read before the removal so the drawable keeps its
                        // placement in the other container. addDrawable returns a new id, which
                        // replaces drawableId; later hasDrawable checks depend on that.
                        DrawableTransform transform = interactive.postCaptureContainer.getDrawableTransform(interactive.drawableId);
                        interactive.postCaptureContainer.removeDrawable(interactive.drawable);
                        DrawableConfig config = interactive.buildConfig(false);
                        interactive.drawableId = interactive.preCaptureContainer.addDrawable(interactive.drawable, config);
                        interactive.preCaptureContainer.applyDrawableTransform(interactive.drawableId, transform);
                    }
                    // Re-attaches what leaving PRE_CAPTURE detached, so the overlay takes touches
                    // again.
                    interactive.preCaptureContainer.listeners.add(interactive);
                    interactive.touchHandler.setListener(interactive);
                    interactive.preCaptureActive = true;
                }
                this.focusController.setActive(false);
                // gifLoop is used up here: it is read and then cleared on every entry.
                // showModes(false) runs only when coming back from POST_CAPTURE with gifLoop set.
                boolean hadGifLoop = this.session.gifLoop;
                this.session.gifLoop = false;
                if (oldState == CaptureAction.POST_CAPTURE && hadGifLoop) {
                    this.overlayController.showModes(false);
                } else if (forceShow) {
                    this.overlayController.showModes(true);
                } else {
                    this.overlayController.hideModes(false);
                }
                animate = true;
                break;
            }
            case CAPTURING_PHOTO: {
                // Post-capture is prepared for a photo with false here; on POST_CAPTURE entry it
                // is prepared again with the real media type and true.
                this.postCaptureController.prepare(MediaType.PHOTO, false);
                QuickCaptureController cameraViewController2 = this.cameraViewController;
                // The camera is deactivated only when it is recording video, no boomerang is
                // recording, and the shutter button is not activated. In every other case it stays
                // active while the photo is taken.
                if (cameraViewController2.camera != null && cameraViewController2.camera.isRecordingVideo() && (cameraViewController2.boomerangCapturer == null || !cameraViewController2.boomerangCapturer.isRecording()) && !cameraViewController2.shutterButton.isActivated()) {
                    QuickCaptureController cameraViewController3 = this.cameraViewController;
                    cameraViewController3.isActive = false;
                    cameraViewController3.deactivate();
                }
                // The shutter is locked and hidden while capturing, and the gallery strip is
                // disabled if inflated. POST_CAPTURE entry sets the shutter lock again from the
                // item count.
                this.shutterController.locked = true;
                this.shutterController.setVisible(false);
                if (this.galleryStripController != null) {
                    GalleryStripController galleryStripController = this.galleryStripController;
                    if (galleryStripController.galleryStrip.viewHolder.inflatedView != null) {
                        galleryStripController.galleryStrip.viewHolder.getView().setEnabled(false);
                    }
                }
                animate = true;
                break;
            }
            // Entering post-capture begins its session, closes the drawer if there is one,
            // deactivates the camera, dismisses the format NUX, and logs navigation step
            // mediaPictureTaken + 1.
            case POST_CAPTURE: {
                PostCaptureSession.begin();
                if (this.drawerController != null && this.drawerController.callback != null) {
                    this.drawerController.callback.dismiss(false, false);
                }
                QuickCaptureController cameraViewController4 = this.cameraViewController;
                cameraViewController4.isActive = false;
                cameraViewController4.deactivate();
                this.mediaPickerController.dismiss();
                NavigationLogger.logNavigation(this.cameraViewController, this.mediaPictureTaken + 1, null, null);
                // True for two or more items. The upload controller then handles the stack, by the
                // stack's own media type; otherwise the single item goes to the photo or video
                // controller. In both branches, a type other than PHOTO or VIDEO throws
                // UnsupportedOperationException.
                boolean hasReachedLimit = this.session.items.size() > 1;
                if (hasReachedLimit) {
                    NavigationLogger.markStart(this.mediaCaptureController);
                    NavigationLogger.logEnter(this.mediaCaptureController);
                    switch (mediaCaptureController.mediaStack.getMediaType()) {
                        case PHOTO:
                            mediaCaptureController.photoController.onPostCapture();
                            break;
                        case VIDEO:
                            mediaCaptureController.videoController.onPostCapture();
                            break;
                        default:
                            throw new UnsupportedOperationException("Unknown captured media type");
                    }
                } else {
                    MediaType mediaType = this.session.getMediaType();
                    switch (mediaType) {
                        case PHOTO: {
                            this.session.getCurrentSession().setMediaType(CaptureMediaType.PHOTO);
                            NavigationLogger.markStart(this.previewController);
                            NavigationLogger.logEnter(this.previewController);
                            MediaItemInfo photo = this.session.getPhoto();
                            savePendingCaptureIntent(photo.fromGallery, MediaType.PHOTO);
                            UserSession analyticsSession = this.userSession;
                            MediaStack shareLocationPresenter = this.session;
                            // A location session is stored only for a photo taken on the camera
                            // (not from the gallery, not a reshare) while a location is set. A
                            // stored session for an equal photo is kept as it is, so entering
                            // post-capture again for the same photo does not replace it.
                            if (shareLocationPresenter.location != null && shareLocationPresenter.reshareSource == null && !photo.fromGallery) {
                                ShareLocationSession shareLocationSession = ShareLocationStore.get(analyticsSession);
                                if (shareLocationSession == null || shareLocationSession.photo == null || !shareLocationSession.photo.equals(photo)) {
                                    shareLocationSession = new ShareLocationSession(photo);
                                    shareLocationSession.setLocation(shareLocationPresenter.location);
                                    ShareLocationStore.put(analyticsSession, shareLocationSession);
                                }
                            }
                            this.previewController.onPostCapture();
                            break;
                        }
                        case VIDEO: {
                            VideoClip video = this.session.getVideo();
                            this.session.getCurrentSession().setMediaType(CaptureMediaType.VIDEO);
                            // The session's video format is read from the clip at the recorded
                            // file path.
                            this.session.getCurrentSession().videoFormat = Clip.fromPath(video.filePath).format;
                            NavigationLogger.markStart(this.videoRecorder);
                            NavigationLogger.logEnter(this.videoRecorder);
                            savePendingCaptureIntent(video.fromGallery, MediaType.VIDEO);
                            UserSession analyticsSession = this.userSession;
                            MediaStack shareLocationPresenter = this.session;
                            // Same rule as for a photo, but compared on the stored session's
                            // video.
                            if (shareLocationPresenter.location != null && shareLocationPresenter.reshareSource == null && !video.fromGallery) {
                                ShareLocationSession shareLocationSession = ShareLocationStore.get(analyticsSession);
                                if (shareLocationSession == null || shareLocationSession.video == null || !shareLocationSession.video.equals(video)) {
                                    shareLocationSession = new ShareLocationSession(video);
                                    shareLocationSession.setLocation(shareLocationPresenter.location);
                                    ShareLocationStore.put(analyticsSession, shareLocationSession);
                                }
                            }
                            this.videoRecorder.onPostCapture();
                            break;
                        }
                        default:
                            throw new UnsupportedOperationException("Unknown media type");
                    }
                }
                // With one item the shutter is locked and hidden; with two or more it is unlocked
                // and shown, so more captures can be added.
                this.shutterController.locked = !hasReachedLimit;
                this.shutterController.setVisible(!hasReachedLimit);
                this.postCaptureController.prepare(this.session.getMediaType(), true);
                this.videoContainer.visible = true;
                AnimationBuilder.show(false, this.videoContainer);
                if (this.galleryStripController != null) {
                    GalleryStripController galleryStripController = this.galleryStripController;
                    if (galleryStripController.galleryStrip.viewHolder.inflatedView != null) {
                        galleryStripController.galleryStrip.viewHolder.getView().setEnabled(true);
                    }
                    // With a gallery strip present, media is loaded and the experiment exposure is
                    // logged on every POST_CAPTURE entry.
                    galleryStripController.loadMedia();
                    ExperimentFlags.galleryStripExperiment.logExposure();
                }
                if (this.interactiveController != null) {
                    InteractiveController interactive = this.interactiveController;
                    // Move the drawable from the pre-capture container to the post-capture one
                    if (interactive.preCaptureContainer.hasDrawable(interactive.drawableId)) {
                        DrawableTransform transform = interactive.preCaptureContainer.getDrawableTransform(interactive.drawableId);
                        interactive.preCaptureContainer.removeDrawable(interactive.drawable);
                        DrawableConfig config = interactive.buildConfig(false);
                        interactive.drawableId = interactive.postCaptureContainer.addDrawable(interactive.drawable, config);
                        interactive.postCaptureContainer.applyDrawableTransform(interactive.drawableId, transform);
                    }
                    interactive.postCaptureActive = true;
                }
                // The event must be a PostCaptureTransition, or this cast throws; only
                // POST_CAPTURE lets the event turn animation off.
                animate = ((PostCaptureTransition) event).animate;
                break;
            }
            default:
                animate = true;
                break;
        }

        // Coming from UNINITIALIZED, a(0.0) runs whatever the new state is. Otherwise the target
        // is 1 for CAPTURING_PHOTO and POST_CAPTURE and 0 for the rest. b is used only when both
        // animated and animate are true, a otherwise; for example, POST_CAPTURE with animate false
        // on the event gives a(1.0).
        if (oldState == CaptureAction.UNINITIALIZED) {
            this.spring.a(0.0);
        } else {
            float endValue;
            if (newState == CaptureAction.CAPTURING_PHOTO || newState == CaptureAction.POST_CAPTURE) {
                endValue = 1.0F;
            } else {
                endValue = 0.0F;
            }
            if (animated && animate) {
                this.spring.b(endValue);
            } else {
                this.spring.a(endValue);
            }
        }
    }


    @Override
    public final void a(com.facebook.l.e spring) {
        // The value read from spring.d.a is narrowed to float and passed to each listener. size()
        // is read again on each pass, so a listener added during the loop is also called.
        float value = (float) spring.d.a;
        for (int i = 0; i < this.listeners.size(); i++) {
            this.listeners.get(i).onTransitionProgress(value);
        }
    }

    /**
     * b, c and d, the other overrides of h, do nothing.
     */
    @Override
    public final void b(com.facebook.l.e spring) {
    }

    @Override
    public final void c(com.facebook.l.e spring) {
    }

    @Override
    public final void d(com.facebook.l.e spring) {
    }

    /**
     * Imported media records IMPORT. Otherwise NORMAL, BOOMERANG, HANDSFREE, REVERSE and TEXT
     * record themselves, and any other format records UNKNOWN; a SUPERZOOM video, for example,
     * stores UNKNOWN's analyticsName with VIDEO's identifier.
     */
    private void savePendingCaptureIntent(boolean imported, MediaType mediaType) {
        CaptureMode captureMode;

        if (imported) {
            captureMode = CaptureMode.IMPORT;
        } else {
            switch (captureModeController.currentMode) {
                case NORMAL:
                    captureMode = CaptureMode.NORMAL;
                    break;
                case BOOMERANG:
                    captureMode = CaptureMode.BOOMERANG;
                    break;
                case HANDSFREE:
                    captureMode = CaptureMode.HANDSFREE;
                    break;
                case REVERSE:
                    captureMode = CaptureMode.REVERSE;
                    break;
                case TEXT:
                    captureMode = CaptureMode.TEXT;
                    break;
                default:
                    captureMode = CaptureMode.UNKNOWN;
                    break;
            }
        }

        // is_reply is stored as whether a gallery strip controller was given to this controller.
        boolean isReply = this.galleryStripController != null;
        AppPreferences prefs = AppPreferences.getInstance();
        String captureModeName = captureMode.analyticsName;
        String identifier = mediaType.identifier;
        // All three keys go into one edit, so they are written together.
        prefs.prefs.edit().putString("pending_capture_intent_capture_mode", captureModeName)
                .putString("pending_capture_intent_media_type", identifier).putBoolean("pending_capture_intent_is_reply", isReply).apply();
    }

    public final SnackBarHolder getSnackBar() {
        // The first call binds the stub found under R.id.snack_bar in rootView; later calls return
        // the same holder without looking it up again.
        if (this.snackBarStub == null) {
            this.snackBarStub = new SnackBarHolder();
            this.snackBarStub.bind((ViewStub) this.rootView.findViewById(R.id.snack_bar));
        }

        return this.snackBarStub;
    }
}
