package com.dalnera.creation.capture.quickcapture;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.MemoryFile;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.audience.AudienceController;
import com.bririnix.mainactivity.navbadge.BadgeHost;
import com.bririnix.camera.capture.CaptureController;
import com.bririnix.camera.mpfacade.CameraEffectFacade;
import com.bririnix.camera.pipeline.VideoCaptureController;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.PendingRecipient;
import com.bririnix.pendingmedia.model.types.ShareType;
import com.bririnix.pendingmedia.service.MediaUploadManager;
import com.bririnix.reels.data.model.ReelShareType;
import com.bririnix.statemachine.QueuedEvent;
import com.bririnix.statemachine.StateMachine;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.capture.CaptureAction;
import com.dalnera.common.gallery.Medium;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.lifecycle.base.LifecycleListener;
import com.dalnera.common.ui.widget.keyboard.KeyboardDetector;
import com.dalnera.creation.capture.quickcapture.event.DiscardEvent;
import com.dalnera.creation.capture.quickcapture.event.FeedTextLayouts;
import com.dalnera.creation.capture.quickcapture.events.CaptureDoneEvent;
import com.dalnera.creation.capture.quickcapture.event.CaptureResetEvent;
import com.dalnera.creation.capture.quickcapture.event.ShutterPressedEvent;
import com.dalnera.creation.capture.quickcapture.event.StopCaptureEvent;
import com.dalnera.creation.capture.quickcapture.events.CancelCaptureEvent;
import com.dalnera.creation.capture.quickcapture.events.ComposeDismissedEvent;
import com.dalnera.creation.capture.quickcapture.events.ShowCommentsEvent;
import com.dalnera.creation.capture.quickcapture.events.OpenCaptureEvent;
import com.dalnera.creation.capture.quickcapture.events.ViewPressedEvent;
import com.dalnera.creation.capture.quickcapture.faceeffectui.FaceEffectUi;
import com.dalnera.creation.capture.quickcapture.launch.InitialState;
import com.dalnera.creation.capture.quickcapture.mode.CaptureMode;
import com.dalnera.creation.capture.quickcapture.logging.CaptureSessionLogger;
import com.dalnera.creation.capture.quickcapture.picker.RecipientPickerResult;
import com.dalnera.creation.capture.quickcapture.polling.PollingStickerController;
import com.dalnera.creation.capture.quickcapture.preview.PageTracker;
import com.dalnera.creation.capture.quickcapture.preview.PhotoLoadCallback;
import com.dalnera.creation.capture.quickcapture.preview.QuickCapturePreviewController;
import com.dalnera.creation.capture.quickcapture.preview.VideoLoadCallback;
import com.dalnera.creation.capture.quickcapture.state.PostSource;
import com.dalnera.creation.capture.quickcapture.textoverlay.MediaEntry;
import com.dalnera.creation.capture.quickcapture.textoverlay.MediaStack;
import com.dalnera.creation.capture.quickcapture.tray.Page;
import com.dalnera.creation.capture.quickcapture.tray.PageListener;
import com.dalnera.creation.capture.result.CaptureResult;
import com.dalnera.model.direct.DirectVisualMessageTarget;
import com.dalnera.model.mediatype.Audience;
import com.dalnera.permissions.PermissionCallback;
import com.dalnera.permissions.PermissionStatus;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.animation.AnimationBuilder;
import com.dalnera.ui.dialog.DialogBuilder;
import com.dalnera.ui.swipenavigation.SwipeNavigationState;
import com.dalnera.ui.widget.interactive.DrawableItem;
import com.dalnera.ui.widget.interactive.InteractiveDrawableContainer;
import com.dalnera.ui.swipenavigation.SwipeVisibilityCurve;
import com.dalnera.ui.widget.camerabutton.CameraButton;
import com.dalnera.util.creation.model.CreationTarget;
import com.dalnera.util.orientation.OrientationListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * One quick capture screen, made from a {@link CaptureConfigData}: it holds the screen's views, its
 * capture state machine and session log, the share bar's state (selected recipients, the media being
 * shared) and, while a boomerang records, the frame capture session fed by the camera.
 */
public final class CameraSession implements PermissionCallback, AnalyticsSession {
    /** Page index of the camera's own page in the swipe navigation. */
    public static final int PAGE_CAMERA = 3;
    /** The request code of the recipient picker that the share bar's send button opens. */
    static final int REQUEST_RECIPIENT_PICKER = 4218;
    /** The request code of the device's picker that the gallery button opens. */
    static final int REQUEST_GALLERY = 4219;
    /** The modal name of the recipient picker (direct's sheet of people and threads). */
    static final String RECIPIENT_PICKER = "direct_private_story_recipient_picker";
    /** The modal name of the broadcaster's live screen. */
    static final String LIVE_BROADCAST = "live_broadcast";
    /** The extra under which the share activity forwards another app's share to the main activity. */
    static final String EXTRA_SHARE_INTENT = "ShareHandlerActivity.EXTRA_SHARE_INTENT";

    public final CaptureConfigData config;
    public final Activity activity;
    public final BaseFragment fragment;
    public final UserSession userSession;
    public final ViewGroup container;
    public String entryPoint;
    public InitialState initialState;
    /** Told of the camera's badge (the main tab bar), set by the main activity. */
    public BadgeHost badgeHost;
    public CreationTarget creationTarget;
    public SwipeNavigationState swipeController;
    public int currentPage = PAGE_CAMERA;

    // The capture screen.
    public final StateMachine<CaptureAction> stateMachine;
    public final CaptureSessionLogger sessionLogger;
    public final MediaStack mediaStack;
    public final CaptureModeHolder modeSelector;
    public final DialController dialController = new DialController();
    public final CameraControls cameraControls;
    public final View topControls;
    public final View bottomControls;
    public final View captureControls;
    public final View cameraEvents;
    public final CameraButton shutterButton;
    public PostCaptureEditor previewOverlay;
    public TextOverlayController textOverlay;
    /** The text tool's eyedropper, whose tool shows beside the palette while a text is typed. */
    public EyedropperController eyedropper;
    public final InteractiveDrawableContainer drawableContainer;
    public final KeyboardDetector keyboardDetector = new KeyboardDetector();
    public final OrientationListener orientationListener;
    public QuickCapturePhotoController captureState;
    public QuickCaptureController dragController;
    public CaptureController captureController;
    public VideoCaptureController recorder;
    public FaceEffectUi touchHandler;
    public StickerController stickerManager;
    public PreviewStartedListener previewListener;
    public LiveStartController liveStartController;
    public CameraReadyListener cameraReadyListener;
    public GalleryStripController galleryController;
    /** The preview of several media at once, with the tray of their thumbnails. */
    public QuickCapturePreviewController multiMediaPreview;
    public boolean recording;
    public MediaAction pendingPermissionAction;

    // The share bar.
    public final List<DirectVisualMessageTarget> selectedUsers = new ArrayList<>();
    public final MediaHolder mediaHolder = new MediaHolder();
    public final RecipientChecker recipientChecker = new RecipientChecker();
    public final ViewController viewController = new ViewController();
    /** The share bar's buttons (your story, close friends, send), shown over a captured media. */
    public final ShareOptionsBar shareBar;

    // The boomerang frame capture, filled when the camera opens (FrameCaptureOpenCallback).
    public FrameCamera camera;
    public IgCameraRecordingState callback;
    public final Executor executor = Executors.newSingleThreadExecutor();
    public boolean boomerang;
    public boolean cancelled;
    public boolean frontFacing;
    public MemoryFile[] frameBuffers;
    public Rect previewSize;
    public String sessionId;
    public int displayRotation;
    public int frameRotation;
    public int width;
    public int height;
    public double maxAspectRatio = 16.0 / 9.0;
    public int frameLimit;
    public File outputFile;
    public com.facebook.optic.dg encoderConfig;
    public CaptureResult captureResult;
    public CaptureControllerHolder frameCallback;

    // The zoom level and torch toggle over the preview (the flash button's ToggleClickListener).
    public final ZoomIndicator zoomController = new ZoomIndicator();
    public TorchControl torchController;

    /** Hands the screen's resume, pause and teardown on to the camera (dragController). */
    final LifecycleListener cameraLifecycleListener = new LifecycleListener() {
        @Override
        public void onResume() {
            if (CameraSession.this.dragController != null) {
                CameraSession.this.dragController.onCameraResume();
            }
        }

        @Override
        public void onPause() {
            if (CameraSession.this.dragController != null) {
                CameraSession.this.dragController.onCameraPause();
            }
        }

        @Override
        public void onDestroyView() {
            CameraSession.this.keyboardDetector.stop();
            if (CameraSession.this.dragController != null) {
                CameraSession.this.dragController.onCameraReleased();
            }
        }
    };

    public CameraSession(CaptureConfigData config) {
        this.config = config;
        this.activity = config.activity;
        this.fragment = config.fragment;
        this.userSession = config.userSession;
        this.container = config.container;
        this.entryPoint = config.entryPoint;
        this.creationTarget = config.creationTarget;
        this.boomerang = config.boomerang;
        this.stateMachine = new StateMachine<>("QuickCaptureController", CaptureAction.UNINITIALIZED);
        this.stateMachine
                .addTransition(CaptureAction.UNINITIALIZED, OpenCaptureEvent.class, CaptureAction.PRE_CAPTURE)
                .addTransition(CaptureAction.HIDDEN, OpenCaptureEvent.class, CaptureAction.PRE_CAPTURE)
                .addTransition(CaptureAction.PRE_CAPTURE, ShutterPressedEvent.class, CaptureAction.CAPTURE)
                .addTransition(CaptureAction.CAPTURE, StopCaptureEvent.class, CaptureAction.POST_CAPTURE)
                .addTransition(CaptureAction.PRE_CAPTURE, StopCaptureEvent.class, CaptureAction.POST_CAPTURE)
                .addTransition(CaptureAction.PRE_CAPTURE, FeedTextLayouts.class, CaptureAction.POST_CAPTURE)
                .addTransition(CaptureAction.POST_CAPTURE, ShowCommentsEvent.class, CaptureAction.POLLING_STICKER_COMPOSE)
                .addTransition(CaptureAction.POLLING_STICKER_COMPOSE, ComposeDismissedEvent.class, CaptureAction.POST_CAPTURE)
                .addTransition(CaptureAction.CAPTURE, CaptureResetEvent.class, CaptureAction.PRE_CAPTURE)
                .addTransition(CaptureAction.POST_CAPTURE, DiscardEvent.class, CaptureAction.PRE_CAPTURE)
                .addTransition(CaptureAction.POST_CAPTURE, CancelCaptureEvent.class, CaptureAction.PRE_CAPTURE)
                .addTransition(CaptureAction.POST_CAPTURE, CaptureDoneEvent.class, CaptureAction.PRE_CAPTURE)
                .addTransition(CaptureAction.POST_CAPTURE, CaptureResetEvent.class, CaptureAction.PRE_CAPTURE)
                .addTransition(CaptureAction.POST_CAPTURE, ViewPressedEvent.class, CaptureAction.RECIPIENT_PICKER)
                .addTransition(CaptureAction.RECIPIENT_PICKER, RecipientPickerResult.class, CaptureAction.POST_CAPTURE)
                .addTransition(CaptureAction.RECIPIENT_PICKER, DiscardEvent.class, CaptureAction.POST_CAPTURE)
                .addTransition(CaptureAction.RECIPIENT_PICKER, CaptureDoneEvent.class, CaptureAction.PRE_CAPTURE);
        this.mediaStack = new MediaStack(config.stickerData);
        // The edit is of a captured or picked media: with none in the stack, nothing enters it.
        this.stateMachine.guards.put(CaptureAction.POST_CAPTURE, to -> !this.mediaStack.entries.isEmpty());
        // The session's log carries the counters of its media (the media stack's logging context).
        this.sessionLogger = new CaptureSessionLogger(new QuickCaptureSessionLog(new com.dalnera.creation.capture.quickcapture.state.CaptureSession()));
        this.mediaStack.stickerState = this.sessionLogger.sessionLog;
        this.sessionLogger.sessionLog.entryPoint = config.entryPoint;
        this.sessionLogger.sessionLog.startTimeMs = System.currentTimeMillis();
        this.mediaStack.logger = this.sessionLogger;
        // A preview shows its first frame (a captured video's once it plays): the log notes when, once per camera start.
        this.previewListener = () -> {
            if (this.sessionLogger.firstFrameTime == null) {
                this.sessionLogger.firstFrameTime = SystemClock.elapsedRealtime();
            }
        };
        // The text editor's bars: the text overlay slides them out in IDLE and fades them in to edit.
        this.topControls = this.container.findViewById(R.id.text_overlay_top_controls);
        this.bottomControls = this.container.findViewById(R.id.text_overlay_bottom_controls);
        this.captureControls = this.container.findViewById(R.id.camera_capture_controls);
        this.cameraEvents = this.container.findViewById(R.id.camera_preview_container);
        // The view of the capture's overlay over the preview, which text editing pauses and resumes.
        CaptureOverlayController.OverlayView overlayView = new CaptureOverlayController.OverlayView(this.activity);
        ((ViewGroup) this.cameraEvents).addView(overlayView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.mediaStack.getActiveOverlay().overlayController = new CaptureOverlayController(overlayView);
        this.shutterButton = (CameraButton) this.container.findViewById(R.id.camera_shutter_button);
        this.cameraControls = new CameraControls(this.container.findViewById(R.id.camera_flash_button));
        this.torchController = new TorchControl(this.cameraControls.flashToggle);
        this.modeSelector = new CaptureModeHolder(this.container.findViewById(R.id.camera_mode_selector), config.filterDefs);
        this.galleryController = new GalleryStripController(this.fragment, this.userSession, this.container);
        this.cameraReadyListener = new CameraReadyListener(this.activity, this.galleryController);
        // The capture controllers: the edit overlay first (the text overlay shows it on entering
        // IDLE), then the text overlay, then the camera, which asks the text overlay for the mode.
        this.orientationListener = new OrientationListener(this.activity);
        this.drawableContainer = (InteractiveDrawableContainer) this.container.findViewById(R.id.quick_capture_drawable_container);
        this.shareBar = new ShareOptionsBar(this.container, new AudienceController(this.fragment.getActivity(), this.userSession),
                this.activity.getResources().getDimension(R.dimen.quick_capture_shutter_translation_y), 0, config.storyShareEnabled,
                new com.dalnera.creation.capture.quickcapture.share.SecondaryButtonViews(this.container.findViewById(R.id.send_to_button_container),
                        this.container.findViewById(R.id.send_to_button)), this.userSession, this);
        this.previewOverlay = new PostCaptureEditor(config.effects, this.mediaStack, this.stateMachine, this.userSession,
                this.fragment.getLoaderManager(), this.container, this.drawableContainer, null, null, null, null, this.shareBar, null,
                null, null, this.fragment, this.orientationListener, true, null, this);
        this.textOverlay = new TextOverlayController(false, this.mediaStack, this.container,
                (ViewGroup) this.container.findViewById(R.id.text_overlay_edit_text_container), this.drawableContainer, this,
                this.keyboardDetector, this.userSession, new TextOverlaySettings(), config.replyViewModel,
                false, config.replyViewModel != null);
        TextFormatConfig textFormat = config.textFormatConfig != null ? config.textFormatConfig.config : null;
        if (textFormat != null && textFormat.focusedHintRes != 0) {
            this.textOverlay.focusedHint = new SpannableStringBuilder(this.activity.getString(textFormat.focusedHintRes));
            this.textOverlay.unfocusedHint = new SpannableStringBuilder(this.activity.getString(textFormat.unfocusedHintRes));
            this.textOverlay.refreshHints();
        }
        this.dragController = new QuickCaptureController(this.mediaStack, this.stateMachine, this.activity, this.userSession,
                this.container, (ViewGroup) this.captureControls, (ViewGroup) this.container.findViewById(R.id.camera_bottom_controls),
                this, new TooltipController(this.userSession), this.modeSelector, this.textOverlay,
                CameraEffectFacade.create(this.activity, this.userSession), 0, config.animateIn, false, true, config.live,
                false, config.textCapture, false, true, false, this.orientationListener,
                new EffectOrientation(this.orientationListener), config.captureConfig, config.captureSource);
        if (config.live) {
            // The Live mode's go-live button, which the shutter presses: it opens the broadcaster's screen.
            View goLive = new View(this.activity);
            goLive.setOnClickListener(view -> openLiveBroadcast());
            this.liveStartController = new LiveStartController(goLive);
        }
        this.previewOverlay.tooltipController = this.dragController.tooltipController;
        this.modeSelector.listeners.add(this.dragController);
        // The post-capture previews: each hears the state machine and takes the media it is made for.
        PinchGestureHandler pinchHandler = new PinchGestureHandler(this.activity);
        this.touchHandler = new FaceEffectUi(this.container);
        this.captureState = new QuickCapturePhotoController(this.mediaStack, this.stateMachine, this.activity, this.container, this,
                this.previewOverlay, this.textOverlay, this.stickerManager, null, new ProgressHandler(this.shareBar), this.userSession,
                pinchHandler, this.touchHandler);
        CapturedVideoController videoPreview = new CapturedVideoController(this.mediaStack, this.stateMachine, this.activity, this.container,
                this, this.previewOverlay, null, null, new ShareStatsTracker(), this.userSession, pinchHandler, this.touchHandler);
        // The eyedropper picks a colour from the media shown; the video preview hands it to the edit target.
        this.eyedropper = new EyedropperController(this.container, this.drawableContainer, null);
        this.eyedropper.addListener(videoPreview);
        // The share bar showing over the opened video has its clip play once the player starts.
        this.shareBar.callbacks.add(videoPreview);
        // Several media picked at once: the tray under the preview shows them, and a tap shows one.
        this.multiMediaPreview = new QuickCapturePreviewController(this.mediaStack, this.stateMachine, this.activity, this.container,
                null, this.captureState, videoPreview, new QuickCaptureEditor(this.previewOverlay.stickerEventBus,
                this.previewOverlay.editController, this.previewOverlay.brandedContentTagController));
        this.container.findViewById(R.id.gallery_preview_button).setOnClickListener(view -> openGalleryPicker());
        // The sticker tray's poll: its composer over the media, whose poll goes on the sticker layer.
        new PollingStickerController(this.stateMachine, this.container, this.keyboardDetector, this.previewOverlay.stickerEventBus);
        this.keyboardDetector.start(this.activity);
        if (config.cameraControlsHidden) {
            AnimationBuilder.hide(false, (View) this.container.findViewById(R.id.camera_top_controls), this.captureControls);
        }
        if (config.lifecycleDelegate != null) {
            config.lifecycleDelegate.baseDelegate.add(this.cameraLifecycleListener);
        }
        // A captured or picked photo shows in its preview, with the share bar and the edit's tools,
        // where it is edited and shared; the share bar and the tools leave with it.
        showEditTools(false);
        this.stateMachine.addListener((from, to, event) -> {
            if (to == CaptureAction.PRE_CAPTURE) {
                showEditTools(false);
                startAfresh(from);
            }
            if (to == CaptureAction.RECIPIENT_PICKER) {
                openRecipientPicker();
            }
            if (to == CaptureAction.PRE_CAPTURE && !this.multiMediaPreview.pageTracker.pageList.isEmpty()) {
                setPages(new ArrayList<Medium>());
            }
            if (to == CaptureAction.POST_CAPTURE && from != CaptureAction.RECIPIENT_PICKER && from != CaptureAction.POLLING_STICKER_COMPOSE) {
                // The editing of the media begins: its tools, and the sticker groups near the device for the tray.
                this.previewOverlay.enterMode(this.mediaStack.getCurrentMediaType(), true);
                showEditTools(true);
                if (this.mediaStack.getCurrentMediaType() == com.dalnera.creation.capture.quickcapture.MediaType.PHOTO) {
                    this.captureState.showPreview();
                } else if (this.mediaStack.entries.size() == 1) {
                    this.multiMediaPreview.videoController.onPostCapture();
                }
            }
            // The share bar shows over the media once its preview is open; it stays while the recipient picker is over it.
            if (to == CaptureAction.PRE_CAPTURE || to == CaptureAction.POST_CAPTURE && from != CaptureAction.RECIPIENT_PICKER) {
                this.shareBar.setVisible(to == CaptureAction.POST_CAPTURE);
            }
        });
    }

    /**
     * The camera shows again, afresh (CaptureUiController's PRE_CAPTURE): the previews and the
     * share bar forget the media they had, so the next capture is its own; a media left takes its
     * placed items and typed text with it. The text overlay is open only in the Type format.
     */
    private void startAfresh(Object from) {
        this.captureState.pendingMedia = null;
        this.captureState.saved = false;
        this.captureState.reset();
        CapturedVideoController videoPreview = this.multiMediaPreview.videoController;
        videoPreview.prepared = false;
        videoPreview.sharing = false;
        videoPreview.reset();
        this.mediaHolder.captureSession = null;
        if (from == CaptureAction.POST_CAPTURE || from == CaptureAction.RECIPIENT_PICKER) {
            this.textOverlay.removeTextDrawable();
            for (DrawableItem item : new ArrayList<>(this.drawableContainer.getItems())) {
                this.drawableContainer.removeDrawable(item.drawable);
            }
        }
        if (this.modeSelector.currentMode == CaptureMode.TEXT) {
            this.textOverlay.show();
            this.textOverlay.setActive(true);
        } else {
            this.textOverlay.setActive(false);
        }
    }

    /**
     * The edit's tools over the media (the edit buttons, link, cancel and done): shown once its edit
     * begins (enterMode fades the edit buttons in), gone before a capture.
     */
    private void showEditTools(boolean shown) {
        View[] tools = {this.container.findViewById(R.id.weblink_button), this.container.findViewById(R.id.done_button)};
        if (shown) {
            AnimationBuilder.show(false, tools);
            return;
        }
        this.previewOverlay.modeEntered = false;
        this.previewOverlay.setControlsAlpha(0.0F);
        AnimationBuilder.hide(false, tools);
    }

    /** The gallery button: the device's picker, where one medium or several are picked. */
    final void openGalleryPicker() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"})
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        this.fragment.startActivityForResult(pick, REQUEST_GALLERY);
    }

    /**
     * The media picked in the device's picker, as the gallery strip read them: one becomes the
     * captured media; several are read in the order picked and go on the tray, the first shown.
     */
    public final void onGalleryPicked(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<Medium> picked = new ArrayList<>();
        for (Uri uri : uris) {
            // The picker's content link is looked up in the media store for its file.
            Cursor cursor = this.activity.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            String path = cursor != null && cursor.moveToFirst() ? cursor.getString(0) : uri.getPath();
            if (cursor != null) {
                cursor.close();
            }
            for (Medium medium : this.galleryController.media) {
                if (medium.path.equals(path)) {
                    picked.add(medium);
                }
            }
        }
        if (picked.size() == 1) {
            this.galleryController.pick(picked.get(0));
        } else if (picked.size() > 1) {
            TreeMap<Integer, MediaEntry> loaded = new TreeMap<>();
            for (int i = 0; i < picked.size(); i++) {
                int position = i;
                GalleryStripController.read(picked.get(i), item -> {
                    if (item instanceof com.dalnera.util.media.VideoClip) {
                        new PhotoLoadCallback(this.multiMediaPreview, loaded, position, picked.size()).onSuccess(item);
                    } else {
                        new VideoLoadCallback(this.multiMediaPreview, loaded, position, picked.size()).onSuccess(item);
                    }
                }, new ToastingLoadCallback((QuickCaptureFragment) this.fragment, i));
            }
            setPages(picked);
        }
    }

    /** The tray's pages become the media given; the tray shows when there are several. */
    private void setPages(List<Medium> media) {
        PageTracker pages = this.multiMediaPreview.pageTracker;
        pages.pageList.clear();
        for (Medium medium : media) {
            pages.pageList.add(new Page(medium));
        }
        for (PageListener listener : new ArrayList<>(pages.observers)) {
            listener.onPageChanged();
        }
    }

    /**
     * Opens the recipient picker over the camera for the media shown; its result comes back to the
     * camera's fragment (onRecipientsPicked).
     */
    final void openRecipientPicker() {
        if (this.config.replyViewModel != null) {
            // A camera that answers a direct thread sends to that thread: no one is picked.
            ArrayList<DirectVisualMessageTarget> targets = new ArrayList<>();
            targets.add(this.config.replyViewModel.threadInfo);
            onRecipientsPicked(Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("bundle_extra_parcelable_story_share_targets", targets));
            return;
        }
        android.os.Bundle args = new android.os.Bundle();
        args.putString("AuthHelper.USER_ID", this.userSession.userId);
        if (this.captureState.pendingMedia != null) {
            args.putString("DirectPrivateStoryRecipientFragment.PENDING_MEDIA_KEY", this.captureState.pendingMedia.key);
        }
        new com.bririnix.modal.TransparentModalRequest(com.bririnix.modal.ModalActivity.class, RECIPIENT_PICKER, args, this.activity,
                this.userSession.userId).startForResult(this.fragment, REQUEST_RECIPIENT_PICKER);
    }

    /** Opens the broadcaster's screen (the live plugin's modal) for the account. */
    final void openLiveBroadcast() {
        android.os.Bundle args = new android.os.Bundle();
        args.putString("AuthHelper.USER_ID", this.userSession.userId);
        new com.bririnix.modal.TransparentModalRequest(com.bririnix.modal.ModalActivity.class, LIVE_BROADCAST, args, this.activity,
                this.userSession.userId).start(this.activity);
    }

    /** The recipient picker closed: the capture goes back to its preview, sharing to the picked recipients. */
    public final void onRecipientsPicked(int resultCode, Intent data) {
        BackgroundExecutor.execute(new QueuedEvent(this.stateMachine, new RecipientPickerResult(resultCode, data)));
    }

    /**
     * The swipe navigation moved: the camera page starts its camera once it is fully shown (or
     * partly, when the config opens the camera then), and stops it once the page is gone.
     */
    public final void onSwipeStateChanged(SwipeNavigationState state) {
        SwipeVisibilityCurve curve = state.calculator;
        float visibility = curve.getLeftVisibility(state.position);
        if (visibility == 1.0F || (visibility > 0.0F && this.config.openCameraWhenPartiallyVisible)) {
            setCameraActive(true);
        } else if (visibility == 0.0F) {
            setCameraActive(false);
        }
    }

    /**
     * Activates the camera (the first time, its permissions are asked for and, once granted, the
     * camera opens) or deactivates it; nothing happens when it already is so.
     */
    public final void setCameraActive(boolean active) {
        QuickCaptureController camera = this.dragController;
        if (camera == null || camera.isActive == active) {
            return;
        }
        if (active) {
            BackgroundExecutor.execute(new QueuedEvent(this.stateMachine, new OpenCaptureEvent()));
            camera.isActive = true;
            camera.onCameraActivated();
            camera.startCameraSession();
        } else {
            camera.onCameraDeactivated();
        }
    }

    /**
     * The camera has recorded a video: it becomes the one media of the stack, and the capture moves
     * on to its preview.
     */
    public final void onMediaCaptured(com.dalnera.util.media.CapturedMedia media) {
        onCaptured(new com.dalnera.creation.capture.quickcapture.textoverlay.MediaEntry(media));
    }

    /** The camera has taken a photo (saved from the picture or the preview): as onMediaCaptured. */
    public final void onCaptured(com.dalnera.util.media.MediaItemInfo photo) {
        onCaptured(new com.dalnera.creation.capture.quickcapture.textoverlay.MediaEntry(photo));
    }

    /** The camera's photo, saved as a clip with its crop and rotation: as onMediaCaptured. */
    public final void onPhotoCaptured(com.dalnera.util.media.VideoClip photo) {
        onCaptured(new com.dalnera.creation.capture.quickcapture.textoverlay.MediaEntry(photo));
    }

    private void onCaptured(com.dalnera.creation.capture.quickcapture.textoverlay.MediaEntry entry) {
        this.mediaStack.entries.clear();
        this.mediaStack.index = 0;
        this.mediaStack.entries.add(entry);
        this.mediaStack.hasChanged = true;
        BackgroundExecutor.post(new QueuedEvent(this.stateMachine, new StopCaptureEvent()));
    }

    /**
     * Another app's photo or video, forwarded to the main activity under the share activity's
     * extra while the camera shows: the shared file is copied and becomes the captured media, once.
     */
    public final void handleShareIntent() {
        Intent intent = this.activity.getIntent();
        Intent share = intent != null ? (Intent) intent.getParcelableExtra(EXTRA_SHARE_INTENT) : null;
        Uri uri = share != null ? (Uri) share.getParcelableExtra(Intent.EXTRA_STREAM) : null;
        if (uri == null) {
            return;
        }
        intent.removeExtra(EXTRA_SHARE_INTENT);
        boolean video = share.getType() != null && share.getType().startsWith("video/");
        BackgroundExecutor.execute(() -> {
            File file = new File(this.activity.getCacheDir(), "share_" + System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
            try (InputStream in = this.activity.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException | RuntimeException e) {
                return;
            }
            if (video) {
                com.dalnera.util.media.VideoClip clip;
                try {
                    clip = GalleryStripController.readClip(file, 0L);
                } catch (RuntimeException e) {
                    return;
                }
                BackgroundExecutor.postOnUiThread(() -> onPhotoCaptured(clip));
            } else {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getPath(), bounds);
                if (bounds.outWidth <= 0) {
                    return;
                }
                com.dalnera.util.media.MediaItemInfo photo = new com.dalnera.util.media.MediaItemInfo(bounds.outWidth,
                        bounds.outHeight, file, false, 0L, file.lastModified());
                BackgroundExecutor.postOnUiThread(() -> onCaptured(photo));
            }
        });
    }

    /** The logging name of the camera opened for a page's result request type. */
    public static String fromRequestType(String requestType) {
        return requestType == null || requestType.isEmpty() ? "quick_capture" : "quick_capture_" + requestType.toLowerCase(Locale.US);
    }

    /** The kind of share that the direct targets and the story option make. */
    public static ShareType getShareType(List<DirectVisualMessageTarget> recipients, ReelShareType reelShareType) {
        boolean direct = recipients != null && !recipients.isEmpty();
        boolean story = reelShareType != null && reelShareType != ReelShareType.NONE;
        if (direct && story) {
            return ShareType.REEL_SHARE_AND_DIRECT_STORY_SHARE;
        }
        return direct ? ShareType.DIRECT_STORY_SHARE : ShareType.REEL_SHARE;
    }

    /** Every recipient of the direct targets, once each, in order. */
    public static List<PendingRecipient> buildRecipients(List<DirectVisualMessageTarget> recipients, ReelShareType reelShareType) {
        Set<PendingRecipient> all = new LinkedHashSet<>();
        if (recipients != null) {
            for (DirectVisualMessageTarget target : recipients) {
                all.addAll(target.recipients);
            }
        }
        return new ArrayList<>(all);
    }

    /** Shows or hides the camera's controls for the state the screen is in. */
    public static void updateControls(CameraSession session) {
        boolean capturing = session.stateMachine.currentState == CaptureAction.CAPTURE || session.recording;
        session.cameraControls.flashToggle.setEnabled(!capturing && session.stateMachine.currentState != CaptureAction.POST_CAPTURE);
        if (session.captureControls != null) {
            session.captureControls.setEnabled(!capturing);
        }
    }

    /** Asks before a share that reaches the listed recipients; the listener acts on a confirm. */
    public static void showConfirmation(CameraSession session, DialogInterface.OnClickListener confirmListener) {
        new DialogBuilder(session.activity)
                .setMessage(session.activity.getString(R.string.quick_capture_share_confirmation))
                .setPositiveButton(R.string.share, confirmListener)
                .setNegativeButton(R.string.cancel, null)
                .build().show();
    }

    /** Opens the story's share options (audience, recipients) for the current media. */
    public static void openStoryShareOptions(CameraSession session) {
        session.viewController.shareBarShown = true;
        BackgroundExecutor.execute(new QueuedEvent(session.stateMachine, new ViewPressedEvent()));
    }

    /** Saves the current media to the gallery once the storage permission is held. */
    public static void saveMedia(CameraSession session) {
        session.pendingPermissionAction = null;
        if (session.mediaStack.getCurrentMediaType() == com.dalnera.creation.capture.quickcapture.MediaType.VIDEO) {
            session.saveVideo();
        } else if (session.captureState != null) {
            session.captureState.saveCapture(true, null);
        }
    }

    /**
     * The video shown is copied into the device's movies and its gallery, as its preview's save:
     * the preview's media holds the file and the request while it runs, and SaveVideoCallback
     * shows "Processing", then how it went.
     */
    final void saveVideo() {
        CapturedVideoController preview = this.multiMediaPreview.videoController;
        PendingMedia media = preview.pendingMedia;
        File source = new File(this.mediaStack.getCurrentVideo().filePath);
        File target = new File(com.dalnera.util.video.VideoFiles.newVideoFileName(this.activity, System.nanoTime(), "mp4", true));
        media.savedVideoFile = target;
        media.saveRequest = new com.dalnera.common.task.LoadTask<>(() -> {
            SaveToGalleryTask.copy(source, target);
            com.bririnix.pendingmedia.storage.MediaStorage.saveToGallery(this.activity, target.getPath(), "video/mp4");
            return target;
        });
        media.setSaveListener(new SaveVideoCallback(preview, new com.dalnera.ui.dialog.LoadingDialog(this.activity)));
        com.dalnera.common.task.AnalyticsPoster.schedule(media.saveRequest, com.dalnera.common.util.concurrent.BackgroundExecutors.get());
    }

    /** Runs the action that waited for the storage permission, once it is granted. */
    @Override
    public final void onPermissionsResult(Map<String, PermissionStatus> results) {
        if (this.pendingPermissionAction == MediaAction.SAVE_MEDIA
                && PermissionStatus.GRANTED.equals(results.get("android.permission.WRITE_EXTERNAL_STORAGE"))) {
            saveMedia(this);
        }
        this.pendingPermissionAction = null;
    }

    public final boolean onBackPressed() {
        return handleBackPressed();
    }

    /** Discards a captured media on back; with nothing captured the screen lets the back press go. */
    public final boolean handleBackPressed() {
        CaptureAction state = this.stateMachine.currentState;
        if (state == CaptureAction.POST_CAPTURE || state == CaptureAction.MEDIA_EDIT || state == CaptureAction.RECIPIENT_PICKER) {
            BackgroundExecutor.execute(new QueuedEvent(this.stateMachine, new DiscardEvent()));
            return true;
        }
        return false;
    }

    /** Leaves the screen: the exit is logged and the hosting activity finishes. */
    public final void close(String reason) {
        this.sessionLogger.sessionLog.eventName = reason;
        this.cancelled = true;
        this.cameraReadyListener.registry.unregister();
        this.activity.finish();
    }

    /** Called when the share bar's exit animation ends. */
    public final void dismiss(String action) {
        this.viewController.shareBarShown = false;
        this.sessionLogger.sessionLog.eventName = action;
        BackgroundExecutor.execute(new QueuedEvent(this.stateMachine, new CaptureDoneEvent()));
    }

    public final void setSwipeController(SwipeNavigationState swipeController) {
        this.swipeController = swipeController;
    }

    /** Where the camera was opened from, for the session log. */
    public final void setEntryPoint(String entryPoint) {
        this.entryPoint = entryPoint;
        this.sessionLogger.sessionLog.entryPoint = entryPoint;
    }

    /** The camera screen, as navigation logging names it. */
    @Override
    public final String getModuleName() {
        return "reel_composer_camera";
    }

    public final void setCreationTarget(CreationTarget creationTarget) {
        this.creationTarget = creationTarget;
    }

    /** Dims the screen behind the share bar: alpha of 0..1 over the given colour. */
    public final void updateBackground(float alpha, int color) {
        int a = Math.max(0, Math.min(255, (int) (alpha * 255)));
        this.container.setBackgroundColor(Color.argb(a, Color.red(color), Color.green(color), Color.blue(color)));
    }

    /** Rebinds the share bar to the selected recipients. */
    public final void refresh() {
        this.viewController.recipientCount = this.selectedUsers.size();
    }

    /** Hands the media to the upload queue for the given targets and leaves the share bar. */
    public final void share(PendingMedia media, Bitmap frame, List<DirectVisualMessageTarget> recipients, ReelShareType reelShareType,
                            PostSource postSource, Object source, boolean recycled) {
        if (media == null) {
            return;
        }
        this.mediaHolder.captureSession = media;
        media.setShareType(getShareType(recipients, reelShareType));
        // Shared: uploaded and configured to its targets. A photo still rendering is only kept
        // with that target; the render's end starts its upload (GalleryCallback).
        MediaUploadManager.initialize(this.activity);
        if (media.readyForUpload) {
            MediaUploadManager.enqueue(media);
        } else {
            media.targetStatus = com.bririnix.pendingmedia.model.MediaStatus.CONFIGURED;
            media.shareTimestampMs = System.currentTimeMillis();
            MediaUploadManager.addPendingMedia(media);
        }
        if (frame != null && recycled) {
            frame.recycle();
        }
        // A camera that answers someone tells its opener where the media went (the story viewer's reply camera).
        if (this.config.replyViewModel != null) {
            this.activity.setResult(Activity.RESULT_OK, new Intent().putExtra("bundle_extra_user_story_target", reelShareType)
                    .putParcelableArrayListExtra("bundle_extra_parcelable_story_share_targets", new ArrayList<>(recipients != null ? recipients : new ArrayList<DirectVisualMessageTarget>())));
        }
        dismiss("share");
    }

    /** Shares the current media to the story (null: the media that the screen holds). */
    public final void shareToStory(PendingMedia media) {
        PendingMedia target = media != null ? media : this.mediaHolder.getCurrentMedia();
        if (target == null && this.stateMachine.currentState == CaptureAction.POST_CAPTURE
                && this.mediaStack.getCurrentMediaType() == com.dalnera.creation.capture.quickcapture.MediaType.PHOTO) {
            // The photo in the preview: rendered, uploaded and added to the story from the camera.
            this.captureState.shareToStory(new ArrayList<DirectVisualMessageTarget>(this.selectedUsers), ReelShareType.ALL,
                    com.bririnix.reels.options.AddToMasOption.NOT_PROMPTED, false, PostSource.POSTED_FROM_CAMERA, null);
            return;
        }
        if (target == null && this.stateMachine.currentState == CaptureAction.POST_CAPTURE
                && this.mediaStack.getCurrentMediaType() == com.dalnera.creation.capture.quickcapture.MediaType.VIDEO) {
            // The clip in the preview: published to the story from the camera, as its picker's result is.
            this.multiMediaPreview.videoController.publishMedia(new ArrayList<DirectVisualMessageTarget>(this.selectedUsers), ReelShareType.ALL,
                    com.bririnix.reels.options.AddToMasOption.NOT_PROMPTED, false, PostSource.POSTED_FROM_CAMERA, null);
            return;
        }
        share(target, null, new ArrayList<DirectVisualMessageTarget>(this.selectedUsers), ReelShareType.ALL, null, this, false);
    }

    /** Shares the current media to the close-friends story. */
    public final void shareToFavorites() {
        PendingMedia target = this.mediaHolder.getCurrentMedia();
        if (target != null) {
            target.audience = Audience.FAVORITES;
        }
        share(target, null, new ArrayList<DirectVisualMessageTarget>(this.selectedUsers), ReelShareType.FAVORITES, null, this, false);
    }

    /** Ends the frame capture; success keeps the frames, failure drops the output. */
    public final void finish(boolean success) {
        this.cancelled = true;
        if (this.callback != null) {
            this.callback.setRecording(false);
        }
        if (!success && this.captureResult != null) {
            this.captureResult.release();
            this.captureResult = null;
        }
        this.frameBuffers = null;
    }

    /** The camera that feeds the boomerang frame capture. */
    public interface FrameCamera {
        Rect getPreviewSize();

        int getDisplayRotation();

        int getFrameRotation(int displayRotation);

        com.facebook.optic.bj getFacing();

        boolean isOpen();

        void setFrameCallback(CaptureControllerHolder callback);
    }

    /** Told when frame capture starts and ends. */
    public interface IgCameraRecordingState {
        void setRecording(boolean recording);
    }

    /** The camera's flash toggle. */
    public static final class CameraControls {
        public final View flashToggle;

        CameraControls(View flashToggle) {
            this.flashToggle = flashToggle;
        }
    }

    /** The dial (speed, timer, ...) that is open over the preview, if any. */
    public static final class DialController {
        public Dial activeDial;
    }

    /** An open dial; a dismissed one closes on its next frame. */
    public static final class Dial {
        public boolean dismissed;
    }

    /** The media the share bar acts on. */
    public static final class MediaHolder {
        public PendingMedia captureSession;

        public PendingMedia getCurrentMedia() {
            return this.captureSession;
        }
    }

    /** Finds the direct recipients that must confirm before a share reaches them. */
    public static final class RecipientChecker {
        /**
         * The titles of the selected group threads: a story kept to close friends is not sent to a
         * whole group unasked.
         */
        public List<String> getRecipientsToConfirm(List<DirectVisualMessageTarget> selected, PendingMedia media, Audience audience) {
            List<String> names = new ArrayList<>();
            if (media == null || audience != Audience.FAVORITES) {
                return names;
            }
            for (DirectVisualMessageTarget target : selected) {
                if (target.isGroup) {
                    names.add(target.threadTitle);
                }
            }
            return names;
        }
    }

    /** The share bar's views. */
    public static final class ViewController {
        public boolean shareBarShown;
        public int recipientCount;
        public RecipientNotice recipientNotice;

        public RecipientNotice getRecipientNotice() {
            return this.recipientNotice;
        }
    }

    /** Lists the recipients that a confirmation is about. */
    public interface RecipientNotice {
        void show(List<String> recipients);
    }

    /** How far the camera is zoomed in (0 when not at all), shown over the preview while zoomed. */
    public static final class ZoomIndicator {
        public float progress;
        public View view;

        /** The zoom goes back to none and its level is hidden. */
        public void dismiss(boolean animate) {
            this.progress = 0.0f;
            if (this.view != null) {
                AnimationBuilder.hide(animate, this.view);
            }
        }
    }

    /** The torch toggle of the camera controls, shown again once the zoom is dismissed. */
    public static final class TorchControl {
        public final View view;

        TorchControl(View view) {
            this.view = view;
        }

        public boolean isShowing() {
            return this.view != null && this.view.getVisibility() == View.VISIBLE;
        }

        public void show() {
            if (this.view != null) {
                AnimationBuilder.show(true, this.view);
            }
        }
    }
}
