/*
 * Runs the quick capture camera screen: it builds the camera controller once permissions are
 * granted, wires the shutter, flash, switch-camera, face effect, text mode and top buttons, and
 * keeps them in step with the capture mode and the camera's state. Shutter taps, volume keys and
 * the camera button all lead to onShutterPressed, which posts a ShutterPressedEvent to the shared
 * state machine and then branches by mode into boomerang, reverse, hands-free, superzoom, live or
 * photo capture. The state machine calls back through onTransition and allow, both registered in
 * the constructor, to hide controls while recording, number photos and update effect badges. The
 * usual order is startCameraSession, onPermissionsResult, startCamera, then onCameraResume and
 * onCameraActivated, with onCameraPause and onCameraDeactivated undoing it through stopCamera.
 * Several fields are aliases of one object under a second name, so a change to one is a change to
 * all of them.
 */
package com.dalnera.creation.capture.quickcapture;

import com.dalnera.prefs.user.AnalyticsPrefs;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.l.f;
import com.facebook.l.h;
import com.facebook.l.k;
import com.facebook.l.v;
import com.bririnix.android.R;
import com.bririnix.camera.capture.CaptureController;
import com.bririnix.camera.capture.PreviewCaptureController;
import com.bririnix.camera.capture.CameraPreviewController;
import com.bririnix.camera.capture.ResultCallback;
import com.bririnix.camera.effect.model.CameraEffect;
import com.bririnix.camera.effect.model.EffectType;
import com.bririnix.camera.effect.mq.support.MqSupport;
import com.bririnix.camera.logging.CameraLogger;
import com.bririnix.camera.mpfacade.CameraEffectFacade;
import com.bririnix.camera.mpfacade.ColorEnhanceConfig;
import com.bririnix.camera.mpfacade.EffectListEvent;
import com.bririnix.camera.mpfacade.GenericEvent;
import com.bririnix.camera.mpfacade.MpFacadeSupport;
import com.bririnix.camera.mpfacade.SimpleEvent;
import com.bririnix.camera.mpfacade.touch.TouchEventForwardingView;
import com.bririnix.direct.fragment.recipientpicker.DirectPrivateStoryRecipientFragment;
import com.bririnix.pendingmedia.model.types.EffectTag;
import com.bririnix.statemachine.StateMachine;
import com.bririnix.statemachine.TransitionGuard;
import com.bririnix.statemachine.TransitionListener;
import com.bririnix.statemachine.QueuedEvent;
import com.dalnera.common.analytics.intf.Analytics;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.analytics.perf.PerfLogger;
import com.dalnera.common.core.checks.Preconditions;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.common.util.concurrent.ExecutorProvider;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.common.capture.CaptureAction;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.common.ui.widget.blur.BlurDrawable;
import com.dalnera.common.ui.widget.blur.BlurDrawableConfig;
import com.dalnera.common.ui.widget.touch.DragStateBuilder;
import com.dalnera.common.util.DeviceUtil;
import com.dalnera.common.util.DisplayMetricsUtil;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.experiments.QuickExperiment;
import com.dalnera.creation.capture.CameraCallbacks;
import com.dalnera.creation.capture.CaptureConfig;
import com.dalnera.creation.capture.quickcapture.event.CaptureResetEvent;
import com.dalnera.creation.capture.quickcapture.event.ShutterPressedEvent;
import com.dalnera.creation.capture.quickcapture.faceeffectui.CameraFaceEffectButton;
import com.dalnera.creation.capture.quickcapture.faceeffectui.FaceEffectButtonListener;
import com.dalnera.creation.capture.quickcapture.logging.CaptureSessionLogger;
import com.dalnera.creation.capture.quickcapture.state.CaptureSession;
import com.dalnera.creation.capture.quickcapture.logging.MediaSource;
import com.dalnera.creation.capture.quickcapture.mode.CaptureMode;
import com.dalnera.creation.capture.quickcapture.textoverlay.MediaStack;
import com.dalnera.location.intf.LocationProvider;
import com.dalnera.location.intf.LocationUpdateListener;
import com.dalnera.permissions.EmptyStateTouchListener;
import com.dalnera.permissions.PermissionCallback;
import com.dalnera.permissions.PermissionEmptyStateController;
import com.dalnera.permissions.PermissionStatus;
import com.dalnera.permissions.PermissionHelper;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.animation.AnimationBuilder;
import com.dalnera.ui.dialog.LoadingDialog;
import com.dalnera.ui.theme.ThemeAttributes;
import com.dalnera.ui.widget.camerabutton.CameraButton;
import com.dalnera.ui.widget.camerabutton.CameraButtonMode;
import com.dalnera.ui.widget.countdowntimer.CountdownTimerView;
import com.dalnera.ui.widget.volume.VolumeIndicator;
import com.dalnera.ui.widget.tooltippopup.TooltipType;
import com.dalnera.util.media.CapturedMedia;
import com.dalnera.util.orientation.OrientationListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One instance serves one capture screen and its views; it is itself the listener the camera, the
 * drawer, the format dial, the state machine and the permission helper call back into.
 */
public final class QuickCaptureController
  implements View.OnKeyListener, AnalyticsSession, CameraListenerAlias, CaptureDrawerListener, FaceEffectButtonListener, FaceEffectPickerHost, CameraLifecycleListener, TransitionGuard, TransitionListener, PermissionCallback, CaptureFormatListener
{
  /**
   * Static, so it is shared by every controller in the process; onTransition pre-increments it on
   * each entry into TAKING_PHOTO, so the first photo gets 1, the next 2, and captureId stays -1
   * until then.
   */
  private static int captureIdCounter = 0;
  /**
   * The three permissions onPermissionsResult and onKey check; location is not among them, so a
   * denied location never keeps the camera from starting.
   */
  public static final String[] cameraPermissions = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO",
      "android.permission.WRITE_EXTERNAL_STORAGE"};
  /**
   * The set that is actually requested; it adds fine location so that onPermissionsResult can
   * start location updates, but only the first three entries decide whether the camera starts.
   */
  private static final String[] cameraPermissionsWithLocation = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO",
      "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION"};
  /**
   * Static spring configuration handed to the camera cover's spring in the constructor, shared by
   * all instances.
   */
  public static final f shutterSpringConfig = f.a(40.0, 7.0);
  public Drawable coverDrawable;
  public DirectPrivateStoryRecipientFragment recipientPicker;
  /**
   * Read by onCameraResume before starting the preview, by onZoomChanged, onCaptureDrawerProgress
   * and onKey; onCameraDeactivated clears it.
   */
  public boolean isActive;
  /**
   * Makes startCameraSession request permissions only on its first call.
   */
  boolean permissionsRequested;
  /**
   * Set by startCameraSession; onPermissionsResult ignores results that arrive before it is set.
   */
  public boolean isStarted;
  /**
   * The latest zoom progress, clamped to 0..1 by onZoomChanged.
   */
  public float blurProgress;
  public float dragOffset;
  /**
   * The file startVideoRecording passes to the camera; it must be set before a recording starts.
   */
  public File videoOutputFile;
  private CameraCallbacks cameraCallbacks;
  private PermissionEmptyStateController permissionEmptyStateView;
  public com.facebook.optic.dg lastVideoResult;
  public LoadingDialog processingDialog;
  public CountdownTimerView countdownTimerView;
  private BlurDrawable blurDrawable;
  private CaptureReadyRunnable captureReadyRunnable;
  public boolean hasEffectRenderer;
  /**
   * True from the first onCameraActivated until stopCamera or onCameraClosed; startCamera uses it
   * to pick between onCameraResume and resumePreview, and a later activation while it is true
   * hides the camera cover.
   */
  public boolean isPreviewActive;
  public boolean permissionDeniedPermanently;
  /**
   * Set by switchCamera and cleared by clearSwitchingCamera when the new facing arrives.
   */
  public boolean isSwitchingCamera;
  public boolean startedFromShutter;
  /**
   * Keeps requestPermissions from opening a second request while one is outstanding;
   * onPermissionsResult clears it.
   */
  private boolean permissionRequestPending;
  public boolean screenFlashEnabled;
  /**
   * Set while the selfie flash fades in; onShutterPressed ignores photo presses while it is true,
   * and onPreviewFrameGrabbed clears it.
   */
  public boolean isTakingPhoto;
  /**
   * Set when a volume key starts a recording and cleared when one stops it or resetAfterRecording
   * runs.
   */
  public boolean handsFreeKeyRecording;
  /** A shutdown asked for the camera's release once its preview stops (CameraShutdownCallback). */
  public boolean shutdownPending;
  /** Between onCameraResume and onCameraPause: a resumed screen keeps its camera. */
  public boolean isResumed;
  /** Run once when the released camera is closed, before onCameraClosed. */
  public com.dalnera.ui.host.PendingAction pendingCloseAction;
  /** Told that the camera opened, when a host wants to know (the init callback checks it). */
  public com.bririnix.camera.capture.CameraInitialisedListener initListener;
  /** A photo is taken from the preview always under this experiment, else when usePreviewCapture. */
  public final QuickExperiment<Boolean> previewCaptureMode = AccessExperiments.cameraForceAlwaysPreviewCaptureEnabled;
  /** The preview carries the effects (an effect renderer draws it), so a photo is taken from it. */
  public boolean usePreviewCapture;
  /** A tap focuses there (the screen's config, showGrid). */
  public boolean isGridEnabled = true;
  /** Loads the effects' assets once the effect list arrives. */
  public final EffectPreloader effectPreloader;
  /** The selfie flash's fade back out after the photo. */
  public final SelfieFlashHelper selfieFlashHelper = new SelfieFlashHelper();
  /** Ends the selfie flash (brightness back to the system's, the overlay faded out), posted once the photo is taken. */
  public final Runnable screenFlashRunnable = new DimScreenRunnable(this);
  /** The same runnable, under the name the preview capture posts. */
  public final Runnable selfieFlashOverlayRunnable = screenFlashRunnable;
  public boolean pendingCapture;
  public int lastRotation;
  private boolean recordingStartLogged;
  /**
   * Null until startCamera first runs; many methods test it, and some (switchCamera,
   * updateFlashButton, startVideoRecording) expect it to exist.
   */
  public CaptureController camera;
  public BoomerangCapturer boomerangCapturer;
  public ReverseCaptureController reverseCaptureController;
  final EventReceiver<GenericEvent> effectEventListener = new CameraConfigEventListener(this);
  final EventReceiver<SimpleEvent> mqEventListener = new CameraStateEventListener(this);
  final EventReceiver<EffectListEvent> effectListListener = new EffectListEventListener(this);
  private final EventReceiver<Event> refreshListener = new RefreshEventListener(this);
  /**
   * Passed to setFlashMode by onEffectApplied and turnOffFlash.
   */
  public final ResultCallback<Void> flashCallback = new LoadResultCallback(this);
  /** The same callback as flashCallback, under the name the camera start callback reads. */
  public final ResultCallback<Void> flashModeCallback = flashCallback;
  private final LocationUpdateListener locationListener = new OneShotLocationListener(this);
  /**
   * Handed to mainHandler when the root view has no size yet, and removed again by stopCamera
   * while no camera exists.
   */
  private final Runnable startCameraRunnable = new LongPressRemover(this);
  public final TaskScheduler executor = ExecutorProvider.newExecutor();
  /** The same executor as executor, under the name the photo capture tasks read. */
  public final TaskScheduler cameraExecutor = executor;
  /**
   * Flash mode names such as "on" and "torch"; needsScreenFlash, isFlashSupported and
   * onEffectApplied read it, and an empty list means no hardware flash.
   */
  public final List<String> supportedFlashModes = new ArrayList<>();
  public final Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * Last id taken from captureIdCounter; -1 until the first photo.
   */
  public int captureId = -1;
  public final MediaStack mediaStack;
  public final StateMachine<CaptureAction> stateMachine;
  /** The same machine as stateMachine, under the name the capture runnables read. */
  public final StateMachine<CaptureAction> eventBus;
  public final Activity activity;
  public final UserSession userSession;
  public final ViewGroup rootView;
  public final CameraSession cameraSession;
  /** The same session as cameraSession, under the name the capture callbacks read. */
  public final CameraSession captureSession;
  /** The same session, under the name the photo save task reads. */
  public final CameraSession quickCaptureController;
  public final CaptureModeHolder captureModeHolder;
  private final TextOverlayController textOverlayController;
  public final CameraEffectFacade effectFacade;
  /** The same facade as effectFacade, under the names the preview's touch forwarding and the capture callbacks read. */
  public final CameraEffectFacade effectManager;
  public final CameraEffectFacade effectController;
  private final float drawerOffset;
  private final boolean animateCameraCover;
  public final boolean embeddedMode;
  public final boolean showTopButtons;
  private final boolean preferFrontCameraInTextMode;
  private final boolean keepFaceEffectButtonVisible;
  public final boolean liveModeEnabled;
  public final boolean liveFaceFiltersEnabled;
  public ViewStub handsFreeCountdownStub;
  private final VolumeIndicator volumeIndicator;
  public final OrientationListener orientationListener;
  public final EffectOrientation effectOrientation;
  public CaptureConfig captureConfig;
  private String captureSource;
  private final ViewStub cameraStub;
  public final ImageView blurOverlay;
  public final View selfieFlashOverlay;
  public final ScreenDimState screenDimState;
  public final Runnable hideRunnable;
  public final Runnable showRunnable;
  public final Runnable captureRunnable;
  public final View leftLayout;
  private final View captureControls;
  final View bottomControls;
  public final CameraButton shutterButton;
  private final TouchEventForwardingView touchForwardingView;
  private final TouchForwardingListener touchForwardingListener;
  private final ImageView settingsGearButton;
  public final CameraFaceEffectButton faceEffectButton;
  public final CameraMqBadgeController faceEffectButtonController;
  private final CameraFaceEffectController faceEffectController;
  private final ImageView homeButton;
  public final ColorFilterAlphaImageView flashButton;
  public final ColorFilterAlphaImageView switchCameraButton;
  public final ColorFilterAlphaImageView preLiveSwitchCameraButton;
  private final ViewGroup textModeIndicator;
  final View textModeTextIndicator;
  final View textModeArrow;
  public final TooltipController tooltipController;
  private final View sendButtonContainer;
  public final View cameraCover;
  final com.facebook.l.e cameraCoverSpring;
  private final h faceEffectSpringListener;
  private final com.facebook.l.e faceEffectSpring;
  public final View galleryPreviewButton;
  public final boolean isLowEndDevice;
  private final AudioManager audioManager;
  public boolean quickCaptureV2Enabled;
  private final boolean showEffectLoadingProgress;
  private final boolean effectBadgingEnabled;

  /**
   * Views that belong to optional features (top buttons, text mode indicator, pre-live switch
   * button, face effect spring) stay null when the feature is off, and later code tests the flag
   * or null before using them. The shutter stays disabled until startCamera has made a camera.
   */
  public QuickCaptureController(MediaStack mediaStack, StateMachine stateMachine, Activity activity,
      UserSession userSession, ViewGroup rootView, ViewGroup captureControls, ViewGroup bottomControls,
      CameraSession cameraSession, TooltipController tooltipController, CaptureModeHolder captureModeHolder,
      TextOverlayController textOverlayController, CameraEffectFacade effectFacade, int drawerOffset,
      boolean animateCameraCover, boolean embeddedMode, boolean showTopButtons, boolean liveModeEnabled,
      boolean liveFaceFiltersEnabled, boolean textModeEnabled, boolean hideFaceEffectSpring,
      boolean preferFrontCameraInTextMode, boolean keepFaceEffectButtonVisible,
      OrientationListener orientationListener, EffectOrientation effectOrientation,
      CaptureConfig captureConfig, String captureSource) {
    this.mediaStack = mediaStack;
    this.stateMachine = stateMachine;
    this.eventBus = stateMachine;
    // Registers this as a transition listener and as the guard for TAKING_PHOTO only, which is why
    // allow() throws for any other state.
    this.stateMachine.addListener(this).guards.put(CaptureAction.TAKING_PHOTO, this);
    this.activity = activity;
    this.userSession = userSession;
    this.rootView = rootView;
    this.cameraSession = cameraSession;
    this.captureSession = cameraSession;
    this.quickCaptureController = cameraSession;
    this.captureModeHolder = captureModeHolder;
    this.textOverlayController = textOverlayController;
    this.effectFacade = effectFacade;
    this.effectManager = effectFacade;
    this.effectController = effectFacade;
    this.effectPreloader = new EffectPreloader(effectFacade, this.executor);
    this.drawerOffset = drawerOffset;
    this.animateCameraCover = animateCameraCover;
    this.embeddedMode = embeddedMode;
    this.showTopButtons = showTopButtons;
    this.preferFrontCameraInTextMode = preferFrontCameraInTextMode;
    this.keepFaceEffectButtonVisible = keepFaceEffectButtonVisible;
    this.liveModeEnabled = liveModeEnabled;
    this.liveFaceFiltersEnabled = liveFaceFiltersEnabled;
    this.handsFreeCountdownStub = (ViewStub) rootView.findViewById(R.id.hands_free_countdown_stub);
    this.volumeIndicator = (VolumeIndicator) rootView.findViewById(R.id.camera_volume_indicator);
    this.orientationListener = orientationListener;
    this.effectOrientation = effectOrientation;
    this.captureConfig = captureConfig;
    this.captureSource = captureSource;
    this.cameraStub = (ViewStub) rootView.findViewById(R.id.camera_stub);
    this.blurOverlay = (ImageView) rootView.findViewById(R.id.camera_preview_blur_overlay);
    this.blurOverlay.setOnClickListener(new BlurOverlayClickListener(this));
    this.selfieFlashOverlay = rootView.findViewById(R.id.selfie_flash_overlay);
    this.screenDimState = new ScreenDimState();
    this.hideRunnable = new HideRunnable(this);
    this.showRunnable = new ShowRunnable(this);
    this.captureRunnable = new DelayedCaptureRunnable(this);
    this.leftLayout = rootView.findViewById(R.id.camera_left_layout);
    this.captureControls = captureControls;
    this.bottomControls = bottomControls;
    this.shutterButton = (CameraButton) rootView.findViewById(R.id.camera_shutter_button);
    // The same button, reached under the name the camera's open callback reads.
    this.cameraButton = this.shutterButton;
    this.context = activity;
    // The shutter caps a video at 15000 ms, that is 15 seconds.
    this.shutterButton.maxVideoDurationMs = 15000L;
    this.shutterButton.setEnabled(false);
    this.shutterButton.recordingListener = new ShutterRecordingListener(this);
    this.shutterButton.tapListener = new ShutterTapListener(this);
    this.shutterButton.longPressListener = new ShutterLongPressListener(this);
    this.shutterButton.releaseListener = new ShutterReleaseListener(this);
    // Lets the shutter run hands-free recordings that go on without the finger held down.
    this.shutterButton.supportsHandsFree = true;
    this.touchForwardingView = (TouchEventForwardingView) rootView.findViewById(R.id.touch_event_forwarding_view);
    this.touchForwardingListener = new TouchForwardingListener(this);
    // With showTopButtons off there is no settings gear and no home button; setSettingsGearEnabled
    // and onCaptureDrawerProgress need showTopButtons true.
    if (!this.showTopButtons) {
      this.settingsGearButton = null;
    } else {
      this.settingsGearButton = (ImageView) ((ViewStub) rootView.findViewById(R.id.camera_settings_gear_stub))
          .inflate();
      DragStateBuilder settingsGearBuilder = new DragStateBuilder(this.settingsGearButton);
      settingsGearBuilder.clickListener = new ReelSettingsClickListener(this);
      settingsGearBuilder.build();
    }
    this.faceEffectButton = (CameraFaceEffectButton) rootView.findViewById(R.id.camera_mq_button);
    this.trayView = this.faceEffectButton;
    this.faceEffectButtonController = new CameraMqBadgeController(this.faceEffectButton, this.executor);
    CameraMqBadgeController buttonController = this.faceEffectButtonController;
    // Schedules the badge controller's first update of the face effect button on the shared
    // executor.
    buttonController.scheduler.schedule(new FaceEffectButtonUpdateTask(buttonController));
    DragStateBuilder faceEffectBuilder = new DragStateBuilder(this.faceEffectButton);
    faceEffectBuilder.clickListener = new FaceEffectClickListener(this);
    faceEffectBuilder.build();
    this.faceEffectController = new CameraFaceEffectController(this.activity, this.captureSource, this.userSession,
        this.effectFacade, this.faceEffectButtonController, this.cameraSession, this.executor);
    if (!this.showTopButtons) {
      this.homeButton = null;
    } else {
      this.homeButton = (ImageView) ((ViewStub) rootView.findViewById(R.id.camera_home_button_stub)).inflate();
      DragStateBuilder homeBuilder = new DragStateBuilder(this.homeButton);
      homeBuilder.clickListener = new HomeClickListener(this);
      homeBuilder.build();
    }
    this.flashButton = (ColorFilterAlphaImageView) rootView.findViewById(R.id.camera_flash_button);
    DragStateBuilder flashBuilder = new DragStateBuilder(this.flashButton);
    flashBuilder.clickListener = new TorchToggleClickListener(this);
    flashBuilder.build();
    // One listener serves both the main and the pre-live switch buttons, so both turn the same
    // camera.
    SwitchCameraClickListener switchCameraClickListener = new SwitchCameraClickListener(this);
    this.switchCameraButton = (ColorFilterAlphaImageView) rootView.findViewById(R.id.camera_switch_button);
    DragStateBuilder switchCameraBuilder = new DragStateBuilder(this.switchCameraButton);
    switchCameraBuilder.clickListener = switchCameraClickListener;
    switchCameraBuilder.build();
    this.preLiveSwitchCameraButton = (ColorFilterAlphaImageView) rootView.findViewById(R.id.camera_switch_button_prelive);
    // With live face filters on, the layout must provide the pre-live switch button, or
    // checkNotNull stops construction with the message given; without them an existing button is
    // hidden.
    if (this.liveFaceFiltersEnabled) {
      Preconditions.checkNotNull(this.preLiveSwitchCameraButton, "Live face filters enable, but no camera switch button available");
      DragStateBuilder preLiveBuilder = new DragStateBuilder(this.preLiveSwitchCameraButton);
      preLiveBuilder.clickListener = switchCameraClickListener;
      preLiveBuilder.build();
    } else if (this.preLiveSwitchCameraButton != null) {
      AnimationBuilder.hide(false, this.preLiveSwitchCameraButton);
    }
    ViewStub textModeStub;
    // The drag indicator is inflated only when text mode is on; otherwise all three text mode
    // views stay null.
    if (textModeEnabled) {
      textModeStub = (ViewStub) rootView.findViewById(R.id.text_mode_drag_indicator_stub);
    } else {
      textModeStub = null;
    }
    if (textModeStub == null) {
      this.textModeIndicator = null;
      this.textModeTextIndicator = null;
      this.textModeArrow = null;
    } else {
      this.textModeIndicator = (ViewGroup) textModeStub.inflate();
      this.textModeTextIndicator = this.textModeIndicator.findViewById(R.id.text_mode_text_indicator);
      this.textModeArrow = this.textModeIndicator.findViewById(R.id.text_mode_arrow);
      DragStateBuilder textModeBuilder = new DragStateBuilder(this.textModeIndicator);
      textModeBuilder.clickListener = new CaptureModeClickListener(this);
      textModeBuilder.build();
    }
    this.tooltipController = tooltipController;
    this.sendButtonContainer = this.rootView.findViewById(R.id.capture_controls_send_button_container);
    this.cameraCover = rootView.findViewById(R.id.camera_cover);
    // The cover spring is built from shutterSpringConfig, and PreviewSpringListener reacts to its
    // value; showCameraCover and hideCameraCover drive it.
    com.facebook.l.a springSystem = v.c();
    com.facebook.l.e coverSpring = springSystem.a().a(shutterSpringConfig);
    coverSpring.b = true;
    this.cameraCoverSpring = coverSpring.a(new PreviewSpringListener(this));
    // The face effect button only slides on its own spring when there are no separate capture controls.
    boolean useFaceEffectSpring = captureControls == null && !hideFaceEffectSpring;
    this.faceEffectSpringListener = new SlideTransitionListener(this);
    com.facebook.l.e faceEffectSpring;
    // The face effect spring exists only under the condition above; showFaceEffectButton and
    // hideFaceEffectButton fall back to AnimationBuilder when it is null.
    if (!useFaceEffectSpring) {
      faceEffectSpring = null;
    } else {
      com.facebook.l.e spring = springSystem.a();
      spring.b = true;
      faceEffectSpring = spring.a(this.faceEffectSpringListener);
    }
    this.faceEffectSpring = faceEffectSpring;
    this.galleryPreviewButton = rootView.findViewById(R.id.gallery_preview_button);
    this.isLowEndDevice = DeviceUtil.isLowEndDevice(rootView.getContext());
    this.audioManager = (AudioManager) this.activity.getSystemService("audio");
    // The three experiment values are read once here, so a later change in the experiment does not
    // reach an existing controller.
    this.quickCaptureV2Enabled = AccessExperiments.quickCaptureV2.get().booleanValue();
    this.showEffectLoadingProgress = AccessExperiments.faceEffectLoadingProgress.get().booleanValue();
    this.effectBadgingEnabled = AccessExperiments.faceEffectBadging.get().booleanValue();
  }

  /**
   * Logs the position being switched to: a camera facing "back" is logged as "front" and the
   * reverse, while "unknown" (no camera) is logged as is. The switch count always grows, and a
   * switch during live is flagged too.
   */
  public static void switchCamera(QuickCaptureController controller) {
    String position = getCameraPositionName(controller);
    if (!position.equals("unknown")) {
      if (position.equals("back")) {
        position = "front";
      } else {
        position = "back";
      }
    }
    PerfLogger perfLogger = PerfLogger.instance;
    perfLogger.markerLogger.markerStart(17629187);
    perfLogger.markerLogger.markerAnnotate(17629187, "camera_position", position);
    if (CaptureMode.LIVE.equals(controller.getCaptureMode())) {
      controller.mediaStack.getLogger().switchedCameraDuringLive = true;
    }
    controller.mediaStack.getLogger().cameraSwitchCount++;
    controller.isSwitchingCamera = true;
    // isSwitchingCamera stays true until CameraSwitchCallback leads to clearSwitchingCamera.
    controller.camera.switchCamera(new CameraSwitchCallback(controller));
  }

  /**
   * BOOMERANG, REVERSE, HANDSFREE and NORMAL always allow face effects, LIVE only with
   * liveFaceFiltersEnabled, and any other mode, such as TEXT, SUPERZOOM or PORTRAIT, never.
   */
  public static boolean supportsFaceEffects(QuickCaptureController controller) {
    boolean supported;
    switch (controller.getCaptureMode()) {
      case BOOMERANG:
      case REVERSE:
      case HANDSFREE:
      case NORMAL:
        supported = true;
        break;
      case LIVE:
        supported = controller.liveFaceFiltersEnabled;
        break;
      default:
        supported = false;
        break;
    }
    return supported;
  }

  private boolean hasFrontCamera() {
    return this.camera != null && this.camera.hasFrontCamera();
  }

  public static void enableSettingsGear(QuickCaptureController controller) {
    setSettingsGearEnabled(controller, true);
  }

  // The front camera without a hardware flash lights the scene with the screen instead.
  public static boolean needsScreenFlash(QuickCaptureController controller) {
    // For example, a front camera whose modes are "off" and "torch" has no "on", so the screen
    // must light the photo.
    return controller.isFrontCamera() && !controller.supportedFlashModes.contains("on");
  }

  /**
   * True only when the screen flash is both needed and switched on by the user.
   */
  public static boolean isScreenFlashEnabled(QuickCaptureController controller) {
    return needsScreenFlash(controller) && controller.screenFlashEnabled;
  }

  /**
   * Stops the orientation sensor first; lastEventTime -1 marks that no reading is current.
   */
  public static void stopRecording(QuickCaptureController controller) {
    OrientationListener listener = controller.orientationListener;
    listener.sensorManager.unregisterListener(listener);
    listener.lastEventTime = -1L;
    controller.camera.stopVideoRecording(new StopRecordingCallback(controller));
  }

  /**
   * Builds the camera only on the first call; later calls only resume the preview, show the
   * tooltip and rehook the open listener. Any permission empty state is removed first, since
   * reaching here means the permissions were granted.
   */
  public static void startCamera(QuickCaptureController controller) {
    if (controller.permissionEmptyStateView != null) {
      PermissionEmptyStateController emptyStateView = controller.permissionEmptyStateView;
      emptyStateView.parent.removeView(emptyStateView.view);
      controller.permissionEmptyStateView = null;
    }
    if (controller.camera == null) {
      showCameraCover(controller);
      ViewStub stub = controller.cameraStub;
      CaptureController cameraController;
      // The experiment picks the camera implementation and its layout; only the one path gets the
      // preview and picture size limits and the fast preview and stable capture options, applied
      // together by applyConfig.
      if (AccessExperiments.useOpticCamera.get().booleanValue()) {
        stub.setLayoutResource(R.layout.optic_camera);
        View view = stub.inflate();
        CameraPreviewController opticCamera = new CameraPreviewController(view);
        cameraController = opticCamera;
        int previewSizeLimit = AccessExperiments.opticPreviewSizeLimit.get().intValue();
        opticCamera.getConfig().setPreviewSizeLimit(previewSizeLimit);
        int pictureSizeLimit = AccessExperiments.opticPictureSizeLimit.get().intValue();
        opticCamera.getConfig().setPictureSizeLimit(pictureSizeLimit);
        if (AccessExperiments.opticFastPreview.get().booleanValue()) {
          opticCamera.getConfig().fastPreview = true;
        }
        if (AccessExperiments.opticStableCapture.get().booleanValue()) {
          opticCamera.getConfig().stableCapture = true;
        }
        opticCamera.applyConfig();
      } else {
        stub.setLayoutResource(R.layout.oldcamera);
        View view = stub.inflate();
        cameraController = new PreviewCaptureController(view);
      }
      controller.camera = cameraController;
      controller.cameraCallbacks = new CameraCallbacks(controller.activity);
      controller.camera.setCameraCallbacks(controller.cameraCallbacks);
      // Where the effect engine is supported and creates a renderer, the renderer draws the
      // preview and the direct preview is turned off; without one the camera draws directly.
      if (MpFacadeSupport.isSupported(controller.activity)) {
        com.facebook.optic.de_2 renderer = controller.effectFacade.createRenderer(controller.camera, controller.camera.getTextureView());
        controller.hasEffectRenderer = renderer != null;
        controller.camera.setRenderer(renderer);
        controller.camera.setDirectPreviewEnabled(!controller.hasEffectRenderer);
      } else {
        controller.hasEffectRenderer = false;
      }
      // With a renderer, photos are taken from the rendered preview so that they carry the
      // effects.
      controller.usePreviewCapture = controller.hasEffectRenderer;
      controller.shutterButton.setEnabled(true);
      // Touch distances for the camera callbacks: the minimum is the display's density scale, the
      // maximum is unbounded.
      float distance = DisplayMetricsUtil.getDensityScale(controller.activity.getResources().getDisplayMetrics());
      controller.cameraCallbacks.minimumDistance = distance;
      controller.cameraCallbacks.maximumDistance = Integer.MAX_VALUE;
      // Facing is chosen after initialize: front when the device has one and either the stored
      // preference (front by default) or text mode asks for it. For example, preference false in
      // NORMAL gives BACK, preference false in TEXT gives FRONT, and no front camera gives BACK
      // whatever the preference.
      controller.camera.initialize();
      setCameraFacing(controller, controller.hasFrontCamera()
          && (AnalyticsPrefs.getInstance().prefs.getBoolean("quick_capture_front_camera", true)
          || controller.getCaptureMode() == CaptureMode.TEXT)
          ? com.facebook.optic.bj.FRONT : com.facebook.optic.bj.BACK);
      CaptureGestureListener gestureListener = new CaptureGestureListener(controller);
      GestureDetector detector = new GestureDetector(controller.activity, gestureListener);
      detector.setOnDoubleTapListener(gestureListener);
      controller.camera.setPreviewTouchListener(new ZoomTouchListener(controller, detector));
      controller.camera.setErrorListener(new CameraErrorListener(controller));
      // The boomerang capturer follows the renderer choice: the filtered one records the rendered
      // preview, the other the camera directly.
      controller.boomerangCapturer = controller.hasEffectRenderer
          ? new FilteredBoomerangCapturer(controller, controller.camera, controller.effectFacade)
          : new CameraBoomerangCapturer(controller.activity, controller, controller.camera, controller.effectFacade);
      CaptureModeHolder modeHolder = controller.captureModeHolder;
      CaptureMode reverseMode = CaptureMode.REVERSE;
      // A reverse controller is made only if the mode holder offers REVERSE; resetAfterRecording
      // stops it when the mode is REVERSE.
      if (modeHolder.supportedModes.contains(reverseMode)) {
        controller.reverseCaptureController = new ReverseCaptureController(controller, controller.camera,
            controller.effectFacade, controller.orientationListener);
      }
      // The blur reads from the camera's texture view with radius 15 and a downsample of 6 under
      // the experiment, else 15, and starts hidden until onZoomChanged shows it.
      int downsampleFactor = AccessExperiments.lowBlurDownsample.get().booleanValue() ? 6 : 15;
      BlurDrawableConfig blurConfig = new BlurDrawableConfig(controller.blurOverlay, controller.camera.getTextureView());
      blurConfig.blurRadius = 15;
      blurConfig.downsampleFactor = downsampleFactor;
      blurConfig.overlayColor = controller.rootView.getResources().getColor(R.color.white_30_transparent);
      controller.blurDrawable = new BlurDrawable(blurConfig);
      controller.blurDrawable.setVisible(false, false);
    }
    // The first start goes through onCameraResume, which starts the preview only while active;
    // once a preview has run, resumePreview picks it up again.
    if (!controller.isPreviewActive) {
      controller.onCameraResume();
    } else {
      controller.camera.resumePreview();
    }
    // The camera tooltip is skipped in LIVE and TEXT and where the theme attribute turns it off.
    if (controller.getCaptureMode() != CaptureMode.LIVE
        && controller.getCaptureMode() != CaptureMode.TEXT && ThemeAttributes.getBoolean(controller.activity,
        R.attr.quickCaptureControllerAllowCameraTooltip, true)) {
      controller.tooltipController.showTooltip(controller.rootView, controller.shutterButton, TooltipType.CAMERA);
    }
    controller.camera.setTouchEnabled(true);
    // Set on every call, after the camera exists, so CameraInitCallback hears about this opening.
    controller.camera.setOpenListener(new CameraInitCallback(controller));
  }

  /**
   * Does nothing unless animateCameraCover is set; the cover spring's listener reacts to the new
   * value.
   */
  public static void showCameraCover(QuickCaptureController controller) {
    if (controller.animateCameraCover) {
      controller.cameraCoverSpring.a(1.0, true);
    }
  }

  /**
   * Does nothing unless animateCameraCover is set.
   */
  public static void hideCameraCover(QuickCaptureController controller) {
    if (controller.animateCameraCover) {
      controller.cameraCoverSpring.b(0.0);
    }
  }

  static CaptureSessionLogger getSessionLogger(QuickCaptureController controller) {
    return controller.mediaStack.getLogger();
  }

  /** The logging context of the media being captured (its camera and torch state). */
  static CaptureSession getSessionLog(QuickCaptureController controller) {
    return controller.mediaStack.getSession();
  }

  /** getSessionLog, under the accessor name the capture runnables call. */
  /** The flash mode changed (or failed to): the flash button shows the camera's mode. */
  static void access$2600(QuickCaptureController controller) {
    updateFlashButton(controller);
  }

  static CaptureSession access$2100(QuickCaptureController controller) {
    return getSessionLog(controller);
  }

  /** How far the side buttons slide while the camera drawer opens (drawerOffset). */
  static float access$2400(QuickCaptureController controller) {
    return controller.drawerOffset;
  }

  /** setViewsVisible, under the accessor name the slide transition calls. */
  static void access$2500(boolean visible, View... views) {
    setViewsVisible(visible, views);
  }

  /**
   * The mode selector is locked and the event is queued to the state machine from a background
   * thread before any capture starts. The face effect button is disabled but left visible.
   */
  public static void onShutterPressed(QuickCaptureController controller) {
    controller.captureModeHolder.modeSelector.setEnabled(false);
    StateMachine<CaptureAction> machine = controller.stateMachine;
    ShutterPressedEvent event = new ShutterPressedEvent();
    BackgroundExecutor.post(new QueuedEvent(machine, event));
    deactivateFaceEffectButton(controller, false);
    switch (controller.getCaptureMode()) {
      // Boomerang disables the shutter right away so a second tap cannot start another boomerang
      // while this one records.
      case BOOMERANG:
        controller.startedFromShutter = true;
        controller.boomerangCapturer.start();
        controller.shutterButton.setEnabled(false);
        controller.shutterButton.startRecording();
        break;
      case REVERSE:
        controller.startedFromShutter = true;
        controller.shutterButton.startRecording();
        break;
      case HANDSFREE:
        controller.startedFromShutter = true;
        controller.shutterButton.startRecording();
        break;
      case SUPERZOOM:
        controller.startedFromShutter = true;
        controller.shutterButton.startRecording();
        break;
      // A live tap is counted; with a live start controller present, its countdown callback is
      // handed off with its handler and its start button is clicked at once.
      case LIVE:
        {
          CameraSession session = controller.cameraSession;
          session.mediaStack.getLogger().liveButtonTapCount++;
          if (session.liveStartController != null) {
            LiveStartController liveStartController = session.liveStartController;
            com.facebook.tools.dextr.runtime.a.e.a(liveStartController.handler, liveStartController.countdownRunnable);
            liveStartController.startButton.callOnClick();
          }
          break;
        }
      default:
        // Photo path: presses while a video records or a photo is being taken are ignored, and
        // portrait photos are counted apart from other photos.
        if (!controller.camera.isRecordingVideo() && !controller.isTakingPhoto) {
          switch (controller.getCaptureMode()) {
            case PORTRAIT:
              controller.mediaStack.getLogger().portraitPhotoCount++;
              break;
            default:
              controller.mediaStack.getLogger().photoCount++;
              break;
          }
          // With the flash button on and the screen flash in use, the photo waits:
          // SelfieFlashListener runs after the overlay has faded from 0 to 0.9 over 500 ms, and
          // the break skips the immediate captureRunnable below.
          if (controller.flashButton.isActivated() && isScreenFlashEnabled(controller)) {
            controller.isTakingPhoto = true;
            ScreenDimState dimState = controller.screenDimState;
            View flashOverlay = controller.selfieFlashOverlay;
            SelfieFlashListener flashListener = new SelfieFlashListener(controller);
            // Selfie flash: full brightness and a white overlay fading in before the photo is taken.
            Window window = ((Activity) flashOverlay.getContext()).getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.screenBrightness = 1.0F;
            window.setAttributes(attributes);
            // Resets any earlier fade before starting a new one on the same overlay.
            dimState.reset(flashOverlay);
            dimState.animator = ObjectAnimator.ofFloat(flashOverlay, "alpha", new float[]{0.0F, 0.9F});
            dimState.animator.setDuration(500L);
            dimState.animator.addListener(new ScreenFlashAnimatorListener(dimState, flashOverlay, flashListener));
            dimState.animator.start();
            break;
          }
          controller.captureRunnable.run();
        }
        break;
    }
    // Runs for every mode, so any shutter press dismisses the tooltip.
    controller.tooltipController.dismissTooltip();
  }

  /**
   * Hides the controls that must not be touched during a recording; the face effect button is
   * hidden here only when separate capture controls exist, since otherwise it follows its own
   * spring.
   */
  private void hideControlsForRecording() {
    if (!GalleryButtonConfig.isGalleryButtonHidden()) {
      AnimationBuilder.hide(false, this.galleryPreviewButton);
    }
    AnimationBuilder.hide(false, this.switchCameraButton);
    if (this.textModeIndicator != null) {
      AnimationBuilder.hide(false, this.textModeIndicator);
    }
    if (this.showTopButtons) {
      AnimationBuilder.hide(false, this.settingsGearButton, this.homeButton);
    }
    if (this.captureControls != null) {
      hideFaceEffectButton(false);
    }
  }

  /**
   * isResumed is recorded even while inactive, but the preview only starts when the screen is
   * active.
   */
  @Override
  public final void onCameraResume() {
    this.isResumed = true;
    if (this.isActive) {
      onCameraActivated();
      if (this.camera != null) {
        this.camera.startPreview();
      }
    }
  }

  /**
   * Gives "unknown" without a camera, otherwise "front" or "back"; switchCamera and format log
   * these strings.
   */
  public static String getCameraPositionName(QuickCaptureController controller) {
    return controller.camera == null ? "unknown"
        : controller.camera.getCameraFacing() == com.facebook.optic.bj.FRONT ? "front" : "back";
  }

  /**
   * Order matters: the boomerang and reverse captures are stopped and the recording UI reset
   * before stopCamera stops the preview under them. If the face effect picker is open, its badges
   * are refreshed too.
   */
  @Override
  public final void onCameraPause() {
    this.isResumed = false;
    if (this.boomerangCapturer != null && this.boomerangCapturer.isRecording()) {
      this.boomerangCapturer.stop(false);
    }
    if (this.reverseCaptureController != null && !this.reverseCaptureController.isFinished) {
      this.reverseCaptureController.stop();
    }
    if (this.shutterButton.isRecording || this.effectFacade.recording.get()) {
      resetAfterRecording();
    }
    this.screenDimState.reset(this.selfieFlashOverlay);
    stopCamera();
    if (this.effectBadgingEnabled && this.stateMachine.currentState == CaptureAction.SELECT_FACE_EFFECT) {
      this.faceEffectController.updateBadge();
    }
  }

  @Override
  public final void onFaceEffectsChanged() {
    this.faceEffectController.needsBadgeUpdate = true;
  }

  /**
   * Recording start is logged once per format for BOOMERANG and REVERSE; format() clears
   * recordingStartLogged so the next recording logs again.
   */
  public final void onRecordingProgress(float progress) {
    CaptureMode mode = getCaptureMode();
    if (!this.recordingStartLogged && (mode == CaptureMode.BOOMERANG
        || mode == CaptureMode.REVERSE)) {
      CameraLogger.logRecordingStarted(true);
      this.recordingStartLogged = true;
    }
    switch (mode) {
      case BOOMERANG:
        // Each boomerang progress tick flashes the overlay at alpha 0.25 and fades it to 0 in 71
        // ms, cancelling the previous fade first.
        this.shutterButton.setVideoRecordingProgress(progress);
        this.selfieFlashOverlay.setVisibility(View.VISIBLE);
        this.selfieFlashOverlay.animate().cancel();
        this.selfieFlashOverlay.setAlpha(0.25F);
        this.selfieFlashOverlay.animate().alpha(0.0F).setDuration(71L).start();
        break;
      default:
        break;
    }
  }

  /**
   * blurProgress is clamped, so 1.3 becomes 1.0 and -0.2 becomes 0.0. The blur and controls are
   * only updated when delta is not negative.
   */
  @Override
  public final void onZoomChanged(float progress, float delta) {
    this.blurProgress = (float) Math.min(Math.max(progress, 0.0), 1.0);
    if (!(delta < 0.0F)) {
      int alpha = (int) k.a(progress, 0.0, 1.0, 0.0, 255.0);
      if (this.blurDrawable != null) {
        BlurDrawable drawable = this.blurDrawable;
        drawable.needsRedraw = true;
        drawable.update();
        this.blurDrawable.hasAlphaBlend = alpha < 255;
        // Visibility 0 is VISIBLE and 4 INVISIBLE: the overlay shows for any alpha above 0 and
        // takes clicks only at 255.
        this.blurDrawable.setVisible(alpha > 0, false);
        this.blurOverlay.setVisibility(alpha > 0 ? 0 : 4);
        this.blurOverlay.setEnabled(alpha >= 255);
        this.blurOverlay.setImageDrawable(this.blurDrawable);
        this.blurOverlay.setImageAlpha(alpha);
      }
      if (this.isActive) {
        // While active, the bottom controls go invisible once progress reaches 1 and come back
        // below it.
        this.bottomControls.setVisibility(!(progress < 1.0F) ? 4 : 0);
      }
    }
  }

  /**
   * Moves the bottom controls up by distance times fraction; for example fraction 0.5 and distance
   * 200 give a translation of -100. The shutter shrinks only when separate capture controls exist.
   */
  @Override
  public final void onCaptureControlsOffset(float fraction, int distance) {
    this.bottomControls.setTranslationY(-distance * fraction);
    if (this.captureControls != null) {
      float scale = (float) k.a(fraction, 0.0, 1.0, 1.0, 0.75);
      this.shutterButton.setScaleX(scale);
      this.shutterButton.setScaleY(scale);
    }
  }

  /**
   * Color enhancement is rechecked on every effect change. The torch is managed only for the back
   * camera in NORMAL mode with the flash button on and an open camera.
   */
  @Override
  public final void onEffectApplied(CameraEffect effect) {
    applyColorEnhancement(this);
    if (this.flashButton.isActivated() && !isFrontCamera() && getCaptureMode() == CaptureMode.NORMAL && this.camera != null
        && this.camera.isOpen()) {
      boolean torchSupported = this.supportedFlashModes.contains("torch");
      // A real effect turns the torch on where the camera supports it and logs whether it did; no
      // effect turns a lit torch off.
      if (effect != null) {
        if (torchSupported) {
          this.camera.setFlashMode("torch", this.flashCallback);
        }
        this.mediaStack.getLogger().usedTorch = torchSupported;
      } else if ("torch".equals(this.camera.getFlashMode())) {
        this.camera.setFlashMode("off", new TorchOffCallback(this));
      }
    }
  }

  /**
   * The controls are updated from a runnable on the background executor, not in the caller's
   * frame.
   */
  static void postControlsUpdate(QuickCaptureController controller) {
    BackgroundExecutor.post(new UpdateControlsRunnable(controller));
  }

  /**
   * Starts a perf marker annotated with camera position and format name, and clears
   * recordingStartLogged so onRecordingProgress logs the next recording start.
   */
  public static void format(QuickCaptureController controller, CaptureMode mode) {
    String position = getCameraPositionName(controller);
    String captureFormat = getCaptureFormatName(mode);
    PerfLogger perfLogger = PerfLogger.instance;
    perfLogger.markerLogger.markerStart(17629190);
    perfLogger.markerLogger.markerAnnotate(17629190, "camera_position", position);
    perfLogger.markerLogger.markerAnnotate(17629190, "capture_format", captureFormat);
    controller.recordingStartLogged = false;
  }

  /**
   * A format was picked on the dial: it is logged, the text format shows or leaves the text
   * overlay, and the controls follow the format.
   */
  @Override
  public final void onFormatChanged(CaptureMode previous, CaptureMode current) {
    format(this, current);
    if (current == CaptureMode.TEXT) {
      this.textOverlayController.show();
    } else if (previous == CaptureMode.TEXT) {
      this.textOverlayController.setActive(false);
    }
    refresh();
  }

  /**
   * Scrolling between formats needs no work here; only the final choice in onFormatChanged does.
   */
  @Override
  public final void onFormatScroll(float amount, int modeAIndex, int modeBIndex, CaptureMode modeA, CaptureMode modeB) {
  }

  /**
   * The previous state is handled before the next, so leaving the face effect picker deactivates
   * its button before anything else happens.
   */
  @Override
  public final void onTransition(Object previous, Object next, Object payload) {
    boolean badgesChanged = false;
    CaptureAction previousAction = (CaptureAction) previous;
    CaptureAction nextAction = (CaptureAction) next;
    switch (previousAction) {
      case SELECT_FACE_EFFECT:
        this.faceEffectButton.setActivated(false);
        if (this.effectBadgingEnabled) {
          this.faceEffectController.updateBadge();
        }
        break;
      default:
        break;
    }
    switch (nextAction) {
      case TAKING_PHOTO:
        this.captureId = ++captureIdCounter;
        break;
      // Entering the picker marks the button seen and, with badging on, moves every unseen,
      // non-null effect whose badge state is 0 to 1 before refreshing the badge.
      case SELECT_FACE_EFFECT:
        this.faceEffectButton.setActivated(true);
        this.faceEffectButtonController.markSeen();
        if (this.effectBadgingEnabled) {
          CameraFaceEffectController effectController = this.faceEffectController;
          for (CameraEffect effect : effectController.effectFacade.getEffects()) {
            if (!effect.isSeen && !effect.isNullEffect()) {
              Integer badgeState = effect.badgeState;
              if (badgeState != null && badgeState.intValue() == 0) {
                effect.badgeState = 1;
                effectController.needsBadgeUpdate = true;
                badgesChanged = true;
              }
            }
          }
          if (badgesChanged) {
            effectController.needsBadgeUpdate = true;
          }
          this.faceEffectController.updateBadge();
        }
        break;
      // Hiding unregisters the effect event receivers; the face effect receiver is unregistered
      // only where face effects are enabled.
      case HIDDEN:
        {
          EventBus.instance.unregister(GenericEvent.class, this.effectEventListener);
          EventBus.instance.unregister(EffectListEvent.class, this.effectListListener);
          if (MqSupport.isEnabled(this.activity.getApplicationContext())) {
            EventBus.instance.unregister(SimpleEvent.class, this.mqEventListener);
          }
          if (!isFaceEffectsAvailable()) {
            PerfLogger.instance.markerLogger.markerEnd(17629191, (short) 4);
          }
          break;
        }
      // BOOMERANG, REVERSE and SUPERZOOM keep the flash button only for a shutter-started
      // recording with flash available; HANDSFREE keeps it whenever flash is available; NORMAL
      // always hides it.
      case VIDEO_RECORDING:
        switch (getCaptureMode()) {
          case BOOMERANG:
          case REVERSE:
          case SUPERZOOM:
            {
              hideControlsForRecording();
              boolean showFlash = this.startedFromShutter && this.flashButton.isEnabled();
              View[] views = {this.flashButton};
              if (showFlash) {
                AnimationBuilder.show(false, views);
                break;
              }
              AnimationBuilder.hide(false, views);
              break;
            }
          case HANDSFREE:
            {
              hideControlsForRecording();
              boolean enabled = this.flashButton.isEnabled();
              View[] views = {this.flashButton};
              if (enabled) {
                AnimationBuilder.show(false, views);
                break;
              }
              AnimationBuilder.hide(false, views);
              break;
            }
          case NORMAL:
            hideControlsForRecording();
            AnimationBuilder.hide(false, this.flashButton);
            break;
          default:
            break;
        }
        break;
      default:
        break;
    }
  }

  /**
   * Each of the three camera permissions is logged with its status; a missing entry is logged as
   * an error and counts as not granted. Location updates are requested whatever the outcome.
   */
  @Override
  public final void onPermissionsResult(Map<String, PermissionStatus> results) {
    this.permissionRequestPending = false;
    if (this.isStarted) {
      this.permissionDeniedPermanently = false;
      List<String> permissionTypes = new ArrayList<>();
      List<String> permissionActions = new ArrayList<>();
      String[] permissions = QuickCaptureController.cameraPermissions;
      boolean allGranted = true;
      for (String permission : permissions) {
        permissionTypes.add(permission);
        if (results.get(permission) != null) {
          permissionActions.add(results.get(permission).toString());
        } else {
          permissionActions.add("Error reading permission status");
        }
        if (!PermissionStatus.GRANTED.equals(results.get(permission))) {
          // With the experiment on, a storage refusal does not block the camera; the continue also
          // skips the don't-ask-again check for storage. For example CAMERA and RECORD_AUDIO
          // granted with storage denied still leaves allGranted true.
          if (permission.equals("android.permission.WRITE_EXTERNAL_STORAGE") && AccessExperiments.ignoreStoragePermission.get().booleanValue()) {
            continue;
          }
          allGranted = false;
        }
        if (PermissionStatus.DENIED_DONT_ASK_AGAIN.equals(results.get(permission))) {
          this.permissionDeniedPermanently = true;
        }
      }
      AnalyticsEvent event = AnalyticsEvent.obtain("story_camera_permissions",
          this).addStringList("permission_type", permissionTypes).addStringList("permission_action", permissionActions);
      Analytics.getInstance().logEvent(event);
      LocationProvider.getInstance().requestLocationUpdates(this.locationListener);
      if (allGranted) {
        // The camera is only built once the root view has a size; otherwise startCamera is not
        // called here and startCameraRunnable goes to mainHandler instead.
        if (this.rootView.getWidth() > 0 && this.rootView.getHeight() > 0) {
          startCamera(this);
        } else {
          com.facebook.tools.dextr.runtime.a.e.a(this.mainHandler, this.startCameraRunnable, 1471332748);
        }
        // Once granted, the camera ready listener registers itself and the gallery starts loading
        // its media.
        CameraSession session = this.cameraSession;
        CameraReadyListener readyListener = session.cameraReadyListener;
        readyListener.registry.register(readyListener);
        session.galleryController.loadMedia();
      } else {
        // The empty state view is built once and reused; later results only rebind it.
        if (this.permissionEmptyStateView == null) {
          Context context = this.rootView.getContext();
          String appName = ThemeAttributes.resolveString(context,
              com.gb.atnfas.R.color.dim_foreground_disabled_material_light);
          PermissionEmptyStateController emptyStateView = new PermissionEmptyStateController(this.rootView, R.layout.permission_empty_state_view).bind(results);
          String title = context.getString(R.string.camera_permission_rationale_title, appName);
          emptyStateView.titleView.setText(title);
          String message = context.getString(R.string.camera_permission_rationale_message,
              appName);
          emptyStateView.messageView.setText(message);
          emptyStateView.linkView.setText(R.string.camera_permission_rationale_link);
          emptyStateView.view.setOnTouchListener(new EmptyStateTouchListener(emptyStateView));
          this.permissionEmptyStateView = emptyStateView;
          PermissionLinkClickListener linkClickListener = new PermissionLinkClickListener(this);
          this.permissionEmptyStateView.linkView.setOnClickListener(linkClickListener);
        }
        this.permissionEmptyStateView.bind(results);
      }
    }
  }

  @Override
  public final void setShutterEnabled(boolean enabled) {
    this.shutterButton.setEnabled(enabled);
  }

  /**
   * Dismisses the processing dialog that onVideoRecordingStopped(true) showed, whether the capture
   * worked or not.
   */
  public final void onVideoCaptureComplete(boolean success, com.facebook.optic.dg result, boolean hasAudio) {
    if (this.processingDialog != null) {
      this.processingDialog.dismiss();
      this.processingDialog = null;
    }
    CameraLogger.logCaptureResult(success);
    if (success) {
      this.lastVideoResult = result;
      this.captureModeHolder.onCaptureSucceeded();
      this.mediaStack.getLogger().mediaSource = MediaSource.CAMERA;
      // One timestamp is used for both times of the media.
      long currentTimeMillis = System.currentTimeMillis();
      CapturedMedia media = new CapturedMedia(this.lastVideoResult.a, this.lastVideoResult.b, this.lastVideoResult.d, false,
          new File(result.c), false, currentTimeMillis, currentTimeMillis, hasAudio);
      switch (getCaptureMode()) {
        case BOOMERANG:
          media.isBoomerang = true;
          break;
        case REVERSE:
          media.isReversed = true;
          break;
        default:
          break;
      }
      media.metadata = result.e;
      // Effect details are attached only when a renderer drew the preview, since only then can the
      // effect be in the video.
      if (this.hasEffectRenderer) {
        attachEffectInfo(this, media);
      }
      this.cameraSession.onMediaCaptured(media);
    } else {
      onCaptureFailed();
    }
  }

  public static void setViewsVisible(boolean visible, View... views) {
    if (visible) {
      AnimationBuilder.show(false, views);
    } else {
      AnimationBuilder.hide(false, views);
    }
  }

  /**
   * Photos are allowed only in NORMAL mode; TAKING_PHOTO is the only guarded state, so any other
   * state reaching here throws.
   */
  @Override
  public final boolean allow(Object state) {
    CaptureAction action = (CaptureAction) state;
    switch (action) {
      case TAKING_PHOTO:
        return getCaptureMode() == CaptureMode.NORMAL;
      default:
        throw new UnsupportedOperationException("Unexpected camera state");
    }
  }

  /**
   * The camera has turned to facing: the switch is over, and the switch buttons name the other
   * camera.
   */
  static void onCameraFacingChanged(QuickCaptureController controller, com.facebook.optic.bj facing) {
    clearSwitchingCamera(controller);
    setCameraFacing(controller, facing);
  }

  /** The switch buttons can be used while an open camera can turn to the other side. */
  static void updateSwitchCameraButton(QuickCaptureController controller) {
    boolean enabled = controller.camera != null && controller.camera.isOpen() && controller.camera.canSwitchFacing();
    controller.switchCameraButton.setEnabled(enabled);
    if (controller.preLiveSwitchCameraButton != null) {
      controller.preLiveSwitchCameraButton.setEnabled(enabled);
    }
  }

  /** What the capture modes offer depends on the camera: portrait is checked again, and the controls follow. */
  static void refreshCaptureState(QuickCaptureController controller) {
    updatePortraitMode(controller);
    postControlsUpdate(controller);
  }

  /**
   * Always returns false after clearing the flag.
   */
  static boolean clearSwitchingCamera(QuickCaptureController controller) {
    controller.isSwitchingCamera = false;
    return false;
  }

  /**
   * getWidth returns int, so the division truncates: widths 1080 and 200 give 110, and 1085 and
   * 200 also give 110.
   */
  static float getControlSpacing(QuickCaptureController controller) {
    return (controller.bottomControls.getWidth() - controller.shutterButton.getWidth()) / 8;
  }

  /**
   * REVERSE is logged as "rewind"; every mode other than BOOMERANG and REVERSE is logged as
   * "normal".
   */
  public static String getCaptureFormatName(CaptureMode mode) {
    String name;
    switch (mode) {
      case BOOMERANG:
        name = "boomerang";
        break;
      case REVERSE:
        name = "rewind";
        break;
      default:
        name = "normal";
        break;
    }
    return name;
  }

  /**
   * For example progress 0.5 and drawerOffset 200 give the top buttons alpha 127 and a -100 shift;
   * they hide only at exactly 1.0 or in TEXT.
   */
  @Override
  public final void onCaptureDrawerProgress(float progress) {
    if (this.showTopButtons) {
      this.homeButton.setImageAlpha((int) ((1.0F - progress) * 255.0F));
      this.homeButton.setTranslationY(-progress * this.drawerOffset);
      this.settingsGearButton.setImageAlpha((int) ((1.0F - progress) * 255.0F));
      this.settingsGearButton.setTranslationY(-progress * this.drawerOffset);
      boolean showTopButtons = progress != 1.0F && getCaptureMode() != CaptureMode.TEXT;
      View[] views = {this.homeButton, this.settingsGearButton};
      if (showTopButtons) {
        AnimationBuilder.show(false, views);
      } else {
        AnimationBuilder.hide(false, views);
      }
    }
    // A visible send button moves by drawerOffset times one minus progress, and its height
    // shortens the controls' travel: with height 60, progress 0.5 moves them 0.5 times 140, so 70.
    int height;
    if (this.sendButtonContainer != null && this.sendButtonContainer.getVisibility() == View.VISIBLE) {
      height = this.sendButtonContainer.getHeight();
      this.sendButtonContainer.setTranslationY(this.drawerOffset * (1.0F - progress));
    } else {
      height = 0;
    }
    // The controls are only moved while active or still partly visible, so a hidden screen is left
    // alone.
    if (this.isActive || this.captureControls != null && this.captureControls.getAlpha() != 0.0F || this.bottomControls.getAlpha() != 0.0F) {
      float translation = progress * (this.drawerOffset - height);
      float alpha = 1.0F - progress;
      if (this.captureControls != null) {
        this.captureControls.setTranslationY(-translation);
        this.captureControls.setAlpha(alpha);
        float scale = (float) k.a(progress, 0.0, 1.0, 1.0, 0.75);
        this.shutterButton.setScaleX(scale);
        this.shutterButton.setScaleY(scale);
      }
      this.bottomControls.setTranslationY(translation);
      this.bottomControls.setAlpha(alpha);
    }
    // A control faded to alpha 0 becomes INVISIBLE (4) so it takes no touches; any other alpha
    // makes it VISIBLE (0).
    if (this.captureControls != null) {
      this.captureControls.setVisibility(this.captureControls.getAlpha() == 0.0F ? 4 : 0);
    }
    this.bottomControls.setVisibility(this.bottomControls.getAlpha() == 0.0F ? 4 : 0);
  }

  /**
   * The torch and boomerang overlay are cleared first; with showProgress a processing dialog waits
   * for onVideoCaptureComplete, otherwise the recording counts as failed.
   */
  public final void onVideoRecordingStopped(boolean showProgress) {
    turnOffFlash();
    this.shutterButton.stopRecording();
    this.selfieFlashOverlay.animate().cancel();
    this.selfieFlashOverlay.setVisibility(View.GONE);
    if (showProgress) {
      this.processingDialog = new LoadingDialog(this.activity);
      this.processingDialog.setMessage(this.activity.getString(R.string.processing));
      this.processingDialog.show();
    } else {
      onCaptureFailed();
    }
  }

  static void toggleViews(boolean visible, View[] views) {
    if (visible) {
      AnimationBuilder.show(false, views);
    } else {
      AnimationBuilder.hide(false, views);
    }
  }

  /**
   * An active text overlay wins over the holder's mode, so even a holder set to BOOMERANG reads as
   * TEXT while text mode is on.
   */
  public final CaptureMode getCaptureMode() {
    return this.textOverlayController.isTextModeActive() ? CaptureMode.TEXT : this.captureModeHolder.currentMode;
  }

  /** The capture mode of controller (getCaptureMode). */
  public static CaptureMode getCaptureModeOf(QuickCaptureController controller) {
    return controller.getCaptureMode();
  }

  /**
   * Entering text mode may switch to the front camera when it is preferred and the back one is in
   * use. With separate capture controls the whole panel hides, otherwise the gallery and flash
   * buttons hide one by one.
   */
  final void setTextModeControlsHidden(boolean hidden) {
    if (hidden) {
      if (this.preferFrontCameraInTextMode && !isFrontCamera() && hasFrontCamera()) {
        trySwitchCamera();
      }
      if (this.captureControls != null) {
        AnimationBuilder.hide(false, this.captureControls);
      } else {
        if (!GalleryButtonConfig.isGalleryButtonHidden()) {
          AnimationBuilder.hide(false, this.galleryPreviewButton);
        }
        AnimationBuilder.hide(false, this.flashButton);
      }
    } else if (this.captureControls != null) {
      AnimationBuilder.show(false, this.captureControls);
    } else {
      if (!GalleryButtonConfig.isGalleryButtonHidden()) {
        AnimationBuilder.show(false, this.galleryPreviewButton);
      }
      AnimationBuilder.show(false, this.flashButton);
    }
  }

  /**
   * Without a camera there is no texture view, so nothing moves; otherwise it moves from its
   * current translation to offset.
   */
  @Override
  public final void setPreviewOffset(int offset) {
    if (this.camera != null) {
      AnimationBuilder animator = AnimationBuilder.of(this.camera.getTextureView()).reset();
      animator.spring.b = true;
      animator.translateY(animator.view.getTranslationY(), offset).start();
    }
  }

  /**
   * The button hides in TEXT, or when effects are not ready unless keepFaceEffectButtonVisible is
   * set. Otherwise its progress and enabled state are updated, and a GONE button is shown:
   * animated outside LIVE, and in LIVE at once and only without separate capture controls.
   */
  final void updateFaceEffectButton() {
    if (!this.keepFaceEffectButtonVisible && !this.effectFacade.isReady() || getCaptureMode() == CaptureMode.TEXT) {
      hideFaceEffectButton(false);
    } else {
      this.faceEffectButton.setProgressActive(shouldShowEffectProgress());
      this.faceEffectButton.setEnabled(isFaceEffectsAvailable());
      if (this.faceEffectButton.getVisibility() == View.GONE) {
        CaptureSessionLogger logger = this.mediaStack.getLogger();
        if (logger != null) {
          logger.faceEffectInfo.buttonShown = true;
        }
        if (getCaptureMode() != CaptureMode.LIVE) {
          showFaceEffectButton(true);
        } else if (this.captureControls == null) {
          showFaceEffectButton(false);
        }
      }
    }
  }

  /**
   * Does nothing while the camera is closed. The button is activated for any flash mode other than
   * "off", or when the screen flash is on, and its content description reads disabled, on or off
   * to match.
   */
  static void updateFlashButton(QuickCaptureController controller) {
    if (controller.camera.isOpen()) {
      boolean flashSupported = controller.isFlashSupported();
      controller.flashButton.setEnabled(flashSupported);
      String flashMode = controller.camera.getFlashMode();
      boolean flashOn = flashMode != null && !flashMode.equals("off");
      controller.flashButton.setActivated(flashOn || isScreenFlashEnabled(controller));
      ColorFilterAlphaImageView flashButton;
      String description;
      if (!flashSupported) {
        flashButton = controller.flashButton;
        description = controller.activity.getString(R.string.flash_disabled_description);
      } else {
        flashButton = controller.flashButton;
        description = controller.flashButton.isActivated() ? controller.activity.getString(R.string.flash_on)
            : controller.activity.getString(R.string.flash_off);
      }
      flashButton.setContentDescription(description);
    }
  }

  /**
   * Without a spring the button is shown through AnimationBuilder; with one its target becomes
   * 1.0, and the non-animated path also hands the spring to faceEffectSpringListener itself.
   */
  private void showFaceEffectButton(boolean animate) {
    if (this.faceEffectSpring == null) {
      AnimationBuilder.show(animate, this.faceEffectButton);
    } else if (animate) {
      this.faceEffectSpring.b(1.0);
    } else {
      this.faceEffectSpring.a(1.0, true);
      this.faceEffectSpringListener.b(this.faceEffectSpring);
    }
  }

  /**
   * Returns the UI to its ready state: queues a CaptureResetEvent, shows the switch button only
   * with more than one camera, resets the shutter's recording state and progress, stops the effect
   * engine's recording and the orientation sensor.
   */
  final void resetAfterRecording() {
    StateMachine<CaptureAction> machine = this.stateMachine;
    CaptureResetEvent event = new CaptureResetEvent();
    BackgroundExecutor.post(new QueuedEvent(machine, event));
    boolean multipleCameras = Camera.getNumberOfCameras() > 1;
    View[] views = {this.switchCameraButton};
    if (multipleCameras) {
      AnimationBuilder.show(false, views);
    } else {
      AnimationBuilder.hide(false, views);
    }
    this.shutterButton.setEnabled(true);
    CameraButton button = this.shutterButton;
    button.isRecording = false;
    button.progressSpring.b(button.progressSpringListener);
    button.setVideoRecordingProgress(0.0F);
    button.scaleSpring.b(1.0);
    button.setMode(CameraButtonMode.READY_TO_SHOOT);
    this.effectFacade.setRecording(false);
    OrientationListener listener = this.orientationListener;
    listener.sensorManager.unregisterListener(listener);
    listener.lastEventTime = -1L;
    CaptureMode mode = getCaptureMode();
    switch (mode) {
      // REVERSE, HANDSFREE and SUPERZOOM also clear hands-free state, re-enable the settings gear,
      // cancel any countdown and bring back the face effect button once effects are ready.
      case REVERSE:
      case HANDSFREE:
      case SUPERZOOM:
        if (mode == CaptureMode.REVERSE) {
          this.reverseCaptureController.stop();
        }
        this.shutterButton.setHandsFreeRecordingInProgress(false);
        if (this.showTopButtons) {
          setSettingsGearEnabled(this, true);
        }
        this.handsFreeKeyRecording = false;
        if (this.countdownTimerView != null) {
          CountdownTimerView timerView = this.countdownTimerView;
          timerView.countdownLabel.cancelAnimation();
          timerView.countdownLabel.setVisibility(View.GONE);
          if (timerView.countdownTask != null) {
            timerView.countdownTask.handler.removeCallbacksAndMessages(null);
            timerView.countdownTask = null;
          }
        }
        if (this.effectFacade.isReady()) {
          showFaceEffectButton(true);
        }
        break;
      default:
        break;
    }
    // The capture is ended in the mode holder before the camera is told to stop recording.
    this.captureModeHolder.onCaptureEnded();
    this.camera.stopVideoRecording(new RecordingCallback(this));
  }

  private void hideFaceEffectButton(boolean animate) {
    if (this.faceEffectSpring == null) {
      AnimationBuilder.hide(animate, this.faceEffectButton);
    } else if (animate) {
      this.faceEffectSpring.b(0.0);
    } else {
      this.faceEffectSpring.a(0.0, true);
      this.faceEffectSpringListener.b(this.faceEffectSpring);
    }
  }

  /**
   * A disabled gear stays visible at half alpha; the gear must exist, so showTopButtons must be
   * true.
   */
  public static void setSettingsGearEnabled(QuickCaptureController controller, boolean enabled) {
    controller.settingsGearButton.setEnabled(enabled);
    controller.settingsGearButton.setAlpha(enabled ? 1.0F : 0.5F);
  }

  public static boolean hasMultipleCameras() {
    return Camera.getNumberOfCameras() > 1;
  }

  /**
   * Acts only on a visible button: without separate capture controls and with hide true it slides
   * away, otherwise it stays and is disabled.
   */
  public static void deactivateFaceEffectButton(QuickCaptureController controller, boolean hide) {
    if (controller.faceEffectButton.getVisibility() == View.VISIBLE) {
      if (controller.captureControls == null && hide) {
        controller.hideFaceEffectButton(true);
      } else {
        controller.faceEffectButton.setProgressActive(controller.shouldShowEffectProgress());
        controller.faceEffectButton.setEnabled(false);
      }
    }
  }

  /**
   * Recording formats need the torch, TEXT and LIVE never have flash, and photo formats need "on"
   * or the screen flash. For example a front camera with only "off" in NORMAL is supported through
   * the screen.
   */
  public final boolean isFlashSupported() {
    boolean supported = false;
    switch (getCaptureMode()) {
      case BOOMERANG:
      case REVERSE:
      case HANDSFREE:
      case SUPERZOOM:
        supported = this.supportedFlashModes.contains("torch");
        break;
      case TEXT:
      case LIVE:
        break;
      default:
        if (!this.supportedFlashModes.contains("on") && !needsScreenFlash(this)) {
          break;
        }
        supported = true;
        break;
    }
    return supported;
  }

  @Override
  public final String getModuleName() {
    return "reel_composer_camera";
  }

  public final boolean isFrontCamera() {
    return this.camera != null && this.camera.getCameraFacing() == com.facebook.optic.bj.FRONT;
  }

  /**
   * Unhooks touch forwarding so touches stop reaching the texture view, then stops the camera and
   * shows the cover.
   */
  @Override
  public final void onCameraDeactivated() {
    TouchEventForwardingView view = this.touchForwardingView;
    view.forwardTarget = null;
    view.captureHelper = null;
    this.isActive = false;
    stopCamera();
    showCameraCover(this);
    this.tooltipController.dismissTooltip();
  }

  /**
   * With a camera, the preview stops and its state listener is dropped, which onCameraActivated
   * sets again; without one, startCameraRunnable goes to mainHandler again. Location updates are
   * removed in both cases.
   */
  final void stopCamera() {
    if (this.camera != null) {
      this.isPreviewActive = false;
      this.camera.stopPreview();
      this.camera.setStateListener((CameraStateListener) null);
    } else {
      com.facebook.tools.dextr.runtime.a.e.a(this.mainHandler, this.startCameraRunnable);
    }
    LocationProvider.getInstance().removeLocationUpdates(this.locationListener);
  }

  /**
   * Resets the logger's start time and first frame so the next first frame is timed from here.
   */
  @Override
  public final void onCameraActivated() {
    if (this.mediaStack.getLogger() != null) {
      CaptureSessionLogger logger = this.mediaStack.getLogger();
      logger.cameraStartTime = SystemClock.elapsedRealtime();
      logger.firstFrameTime = null;
    }
    if (this.camera != null) {
      // The first activation only marks the preview active; a repeat one, with the preview already
      // active, hides the cover.
      if (this.isPreviewActive) {
        hideCameraCover(this);
      } else {
        this.isPreviewActive = true;
      }
      // Callbacks, state listener and touch forwarding are attached again because stopCamera and
      // onCameraDeactivated removed them.
      this.camera.setCameraCallbacks(this.cameraCallbacks);
      this.camera.setStateListener(new CameraStateListener(this));
      TouchEventForwardingView view = this.touchForwardingView;
      TextureView textureView = this.camera.getTextureView();
      TouchForwardingListener listener = this.touchForwardingListener;
      view.forwardTarget = textureView;
      view.captureHelper = listener;
    }
    this.screenDimState.reset(this.selfieFlashOverlay);
    this.effectFacade.resume();
    // Button and badge updates run only while the screen is active.
    if (this.isActive) {
      updateFaceEffectButton();
      if (this.effectBadgingEnabled) {
        CameraFaceEffectController effectController = this.faceEffectController;
        effectController.executor.schedule(new FaceEffectBadgeRefreshTask(effectController));
      }
    }
  }

  @Override
  public final void onCameraReleased() {}

  public static CaptureMode captureModeOf(QuickCaptureController controller) {
    return controller.getCaptureMode();
  }

  /**
   * Permissions are requested on the first start only; later starts just restart an existing
   * preview.
   */
  public final void startCameraSession() {
    this.isStarted = true;
    if (!this.permissionsRequested) {
      this.permissionsRequested = true;
      requestPermissions();
    }
    if (this.camera != null) {
      this.camera.startPreview();
    }
  }

  /**
   * Volume keys only act on page 3 of the camera session; other keys and pages are not handled.
   * With the screen active, permissions granted and no effect using the keys, they drive the
   * shutter; otherwise key down changes the media volume and shows the indicator.
   */
  @Override
  public final boolean onKey(View view, int keyCode, KeyEvent event) {
    boolean handled = false;
    // Volume keys act as a shutter on the camera page; otherwise they change the media volume.
    if (this.cameraSession.currentPage == 3 && (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP)) {
      boolean effectHandlesKeys = this.effectFacade.getActiveEffect() != null && this.effectFacade.getActiveEffect().handlesVolumeKeys;
      if (this.isActive && PermissionHelper.hasPermissions(this.activity, cameraPermissions) && !effectHandlesKeys) {
        // A key held for 400 ms runs CaptureReadyRunnable; releasing earlier removes it, so a
        // short press is a plain press on release.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
          if (this.captureReadyRunnable == null && !this.shutterButton.isPressed) {
            this.captureReadyRunnable = new CaptureReadyRunnable(this);
            view.postDelayed(this.captureReadyRunnable, 400L);
          }
          handled = true;
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
          if (this.captureReadyRunnable != null) {
            view.removeCallbacks(this.captureReadyRunnable);
            this.captureReadyRunnable = null;
          }
          // On release, a hands-free recording (with the shutter not held) or any recording stops;
          // otherwise the key starts a capture and marks it hands-free.
          if (this.handsFreeKeyRecording && !this.shutterButton.isPressed || this.shutterButton.isRecording) {
            this.shutterButton.stopRecording();
            this.handsFreeKeyRecording = false;
          } else {
            this.handsFreeKeyRecording = true;
            onShutterPressed(this);
          }
          handled = true;
        }
      } else {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
          int direction = keyCode == KeyEvent.KEYCODE_VOLUME_UP ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER;
          this.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
          this.volumeIndicator.show(this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        }
        handled = true;
      }
    }
    return handled;
  }

  /**
   * Asks for the four permissions, location included, unless a request is already outstanding.
   */
  public final void requestPermissions() {
    if (!this.permissionRequestPending) {
      this.permissionRequestPending = true;
      PermissionHelper.requestPermissions(this.activity, this, cameraPermissionsWithLocation);
    }
  }

  /**
   * A switch is started only with an open camera that can switch, an active preview, an enabled
   * switch button and more than one camera; the return says whether it started.
   */
  public final boolean trySwitchCamera() {
    boolean switched = true;
    if (this.camera != null && this.camera.isOpen() && this.camera.canSwitchFacing() && this.isPreviewActive
        && this.switchCameraButton.isEnabled() && Camera.getNumberOfCameras() > 1) {
      switchCamera(this);
    } else {
      switched = false;
    }
    return switched;
  }

  /**
   * Only an open camera with a flash mode other than "off" is changed, and the logger then records
   * that no torch was used.
   */
  public final void turnOffFlash() {
    if (this.camera != null && this.camera.isOpen() && !"off".equals(this.camera.getFlashMode())) {
      this.camera.setFlashMode("off", this.flashCallback);
      this.mediaStack.getLogger().usedTorch = false;
    }
  }

  /**
   * Acts only when some enhancement is configured and no real effect is selected, so a picked
   * effect is never replaced. Color enhance applies regardless of camera, smoothing and sharpening
   * per facing; for example a front camera with colorEnhance and frontSmoothing gets both. If none
   * is supported, effects are cleared.
   */
  public static void applyColorEnhancement(QuickCaptureController controller) {
    boolean applied = false;
    ColorEnhanceConfig config = ColorEnhanceConfig.getInstance();
    if (config.colorEnhance || config.hasSmoothing() || config.hasSharpening()) {
      CameraEffect selectedEffect = controller.effectFacade.getSelectedEffect();
      if (selectedEffect == null || selectedEffect.isNullEffect()) {
        if (ColorEnhanceConfig.getInstance().colorEnhance && controller.effectFacade.supportsEffect(EffectType.COLOR_ENHANCE)) {
          controller.effectFacade.applyEffect(EffectType.COLOR_ENHANCE);
          applied = true;
        }
        if (ColorEnhanceConfig.getInstance().frontSmoothing && controller.isFrontCamera()
            && controller.effectFacade.supportsEffect(EffectType.COLOR_ENHANCE_SMOOTHING)) {
          controller.effectFacade.applyEffect(EffectType.COLOR_ENHANCE_SMOOTHING);
          applied = true;
        }
        if (ColorEnhanceConfig.getInstance().frontSharpening && controller.isFrontCamera()
            && controller.effectFacade.supportsEffect(EffectType.COLOR_ENHANCE_SHARPENING)) {
          controller.effectFacade.applyEffect(EffectType.COLOR_ENHANCE_SHARPENING);
          applied = true;
        }
        if (ColorEnhanceConfig.getInstance().backSmoothing && !controller.isFrontCamera()
            && controller.effectFacade.supportsEffect(EffectType.COLOR_ENHANCE_SMOOTHING)) {
          controller.effectFacade.applyEffect(EffectType.COLOR_ENHANCE_SMOOTHING);
          applied = true;
        }
        if (ColorEnhanceConfig.getInstance().backSharpening && !controller.isFrontCamera()
            && controller.effectFacade.supportsEffect(EffectType.COLOR_ENHANCE_SHARPENING)) {
          controller.effectFacade.applyEffect(EffectType.COLOR_ENHANCE_SHARPENING);
          applied = true;
        }
        if (!applied) {
          controller.effectFacade.clearEffects();
        }
      }
    }
  }

  /**
   * The switch buttons' description names the camera a tap would switch to: the back one while
   * facing front.
   */
  public static void setCameraFacing(QuickCaptureController controller, com.facebook.optic.bj facing) {
    controller.camera.setCameraFacing(facing);
    String description;
    if (facing == com.facebook.optic.bj.FRONT) {
      description = controller.activity.getString(R.string.switch_back_camera);
    } else {
      description = controller.activity.getString(R.string.switch_front_camera);
    }
    controller.switchCameraButton.setContentDescription(description);
    if (controller.preLiveSwitchCameraButton != null) {
      controller.preLiveSwitchCameraButton.setContentDescription(description);
    }
  }

  /**
   * Marks the media as coming from the effect camera; the active effect and an internal-only tag
   * are added only when an effect is active.
   */
  public static void attachEffectInfo(QuickCaptureController controller, CapturedMedia media) {
    media.fromEffectCamera = true;
    CameraEffect effect = controller.effectFacade.getActiveEffect();
    if (effect != null) {
      media.cameraEffect = effect;
      if (effect.internalOnly) {
        EffectTag tag = EffectTag.MQ_EFFECT_INTERNAL_ONLY;
        media.effectTags.add(tag.toString());
      }
    }
  }

  /**
   * Ends the effect availability perf marker when effects become available while the button is
   * still disabled or hidden, then updates the button, superzoom (under its experiment) and
   * portrait.
   */
  public static void refreshEffectButtons(QuickCaptureController controller) {
    if ((controller.keepFaceEffectButtonVisible && !controller.faceEffectButton.isEnabled()
        || !controller.keepFaceEffectButtonVisible && controller.faceEffectButton.getVisibility() == View.GONE)
        && controller.isFaceEffectsAvailable()) {
      PerfLogger.instance.markerLogger.markerEnd(17629191, (short) 2);
    }
    controller.updateFaceEffectButton();
    if (AccessExperiments.superzoomEffect.get().booleanValue()) {
      if (controller.effectFacade.supportsEffect(EffectType.SUPERZOOM)) {
        controller.captureModeHolder.setSuperzoomAvailable(true, controller.effectFacade.getEffect(EffectType.SUPERZOOM));
      } else {
        controller.captureModeHolder.setSuperzoomAvailable(false, null);
      }
    }
    updatePortraitMode(controller);
  }

  /**
   * Needs both a format that allows face effects and a ready effect engine.
   */
  final boolean isFaceEffectsAvailable() {
    return supportsFaceEffects(this) && this.effectFacade.isReady();
  }

  final void updateTopButtons() {
    if (this.showTopButtons) {
      if (getCaptureMode() == CaptureMode.TEXT) {
        AnimationBuilder.hide(true, this.homeButton, this.settingsGearButton);
      } else {
        AnimationBuilder.show(true, this.homeButton, this.settingsGearButton);
      }
    }
  }

  /**
   * Re-enables every control after a capture. Text mode hides the gallery and flash buttons; LIVE
   * with face filters swaps the flash button for the pre-live switch button.
   */
  final void resetControls() {
    boolean textMode;
    if (getCaptureMode() == CaptureMode.TEXT) {
      textMode = true;
    } else {
      textMode = false;
    }
    setTextModeControlsHidden(textMode);
    applyColorEnhancement(this);
    refreshEffectButtons(this);
    this.flashButton.setEnabled(isFlashSupported());
    this.switchCameraButton.setEnabled(true);
    this.shutterButton.setEnabled(true);
    this.faceEffectButton.setProgressActive(shouldShowEffectProgress());
    this.faceEffectButton.setEnabled(isFaceEffectsAvailable());
    if (!GalleryButtonConfig.isGalleryButtonHidden()) {
      this.galleryPreviewButton.setEnabled(true);
    }
    if (this.textModeIndicator != null) {
      this.textModeIndicator.setEnabled(true);
      this.textModeTextIndicator.setEnabled(true);
      this.textModeArrow.setEnabled(true);
    }
    if (this.camera != null) {
      this.camera.setTouchEnabled(true);
    }
    if (this.showTopButtons) {
      this.homeButton.setEnabled(true);
      this.settingsGearButton.setEnabled(true);
    }
    boolean multipleCameras = Camera.getNumberOfCameras() > 1;
    View[] switchViews = {this.switchCameraButton};
    if (multipleCameras) {
      AnimationBuilder.show(false, switchViews);
    } else {
      AnimationBuilder.hide(false, switchViews);
    }
    if (!GalleryButtonConfig.isGalleryButtonHidden()) {
      View[] galleryViews = {this.galleryPreviewButton};
      if (!textMode) {
        AnimationBuilder.show(false, galleryViews);
      } else {
        AnimationBuilder.hide(false, galleryViews);
      }
    }
    if (this.textModeIndicator != null) {
      AnimationBuilder.show(false, this.textModeIndicator);
    }
    boolean liveWithFaceFilters;
    if (getCaptureMode() == CaptureMode.LIVE && this.liveFaceFiltersEnabled) {
      liveWithFaceFilters = true;
    } else {
      liveWithFaceFilters = false;
    }
    View[] flashViews = {this.flashButton};
    if (!textMode && !liveWithFaceFilters) {
      AnimationBuilder.show(false, flashViews);
    } else {
      AnimationBuilder.hide(false, flashViews);
    }
    if (this.preLiveSwitchCameraButton != null) {
      View[] preLiveViews = {this.preLiveSwitchCameraButton};
      if (liveWithFaceFilters) {
        AnimationBuilder.show(false, preLiveViews);
      } else {
        AnimationBuilder.hide(false, preLiveViews);
      }
    }
    updateTopButtons();
  }

  /**
   * Only formats that support face effects schedule the delayed effect check.
   */
  public final void scheduleFaceEffectCheck() {
    if (supportsFaceEffects(this)) {
      com.facebook.tools.dextr.runtime.a.e.b(this.mainHandler, new DelayedEffectCheckRunnable(this), 1000L, 2117889207);
    }
  }

  /**
   * Progress shows only under its experiment and while the effect engine is not ready.
   */
  final boolean shouldShowEffectProgress() {
    return this.showEffectLoadingProgress && !this.effectFacade.isReady();
  }

  /**
   * Counts the video by mode, then updates effect orientation and leaves photo mode before
   * recording to videoOutputFile.
   */
  public static void startVideoRecording(QuickCaptureController controller) {
    CaptureMode mode = controller.getCaptureMode();
    switch (controller.getCaptureMode()) {
      case HANDSFREE:
        controller.mediaStack.getLogger().handsFreeVideoCount++;
        break;
      case SUPERZOOM:
        controller.mediaStack.getLogger().superzoomVideoCount++;
        break;
      case PORTRAIT:
        controller.mediaStack.getLogger().portraitVideoCount++;
        break;
      default:
        controller.mediaStack.getLogger().videoCount++;
        break;
    }
    controller.effectOrientation.update(mode);
    controller.camera.setPhotoMode(false);
    controller.camera.startVideoRecording(new VideoRecordingCallback(controller), controller.videoOutputFile);
  }

  /**
   * Portrait is offered only where face effects are enabled and the effect engine is ready with a
   * portrait effect; it is withdrawn otherwise.
   */
  public static void updatePortraitMode(QuickCaptureController controller) {
    if (MqSupport.isEnabled(controller.activity.getApplicationContext())) {
      CameraEffectFacade facade = controller.effectFacade;
      if (facade.controller != null && facade.controller.isReady() && facade.supportsEffect(EffectType.PORTRAIT)) {
        controller.captureModeHolder.setPortraitAvailable(true, controller.effectFacade.getEffect(EffectType.PORTRAIT));
      } else {
        controller.captureModeHolder.setPortraitAvailable(false, null);
      }
    }
  }

  /**
   * Any failed capture ends the capture in the mode holder and shows the same short error toast.
   */
  private void onCaptureFailed() {
    this.captureModeHolder.onCaptureEnded();
    Toast.makeText(this.activity, R.string.boomerang_capture_error, Toast.LENGTH_SHORT).show();
  }

  /** getCaptureMode, as the capture listeners call it. */
  static CaptureMode getCaptureMode(QuickCaptureController controller) {
    return controller.getCaptureMode();
  }

  /** needsScreenFlash, as the flash button calls it: the screen lights the front camera's photo. */
  static boolean usesScreenFlash(QuickCaptureController controller) {
    return needsScreenFlash(controller);
  }

  /** The flash button acts only while the camera supports a flash (or the screen stands in). */
  final boolean canToggleTorch() {
    return isFlashSupported();
  }

  /** The effect's configuration changed: the effect buttons and capture modes follow. */
  static void onCameraConfigChanged(QuickCaptureController controller) {
    refreshEffectButtons(controller);
  }

  /** The effect list changed: the badge is refreshed on its next check, and the buttons follow. */
  static void onEffectsChanged(QuickCaptureController controller) {
    controller.onFaceEffectsChanged();
    refreshEffectButtons(controller);
  }

  /** Whether the selfie flash overlay lights the screen now. */
  static boolean isScreenFlashShowing(QuickCaptureController controller) {
    return controller.selfieFlashOverlay.getVisibility() == View.VISIBLE && controller.selfieFlashOverlay.getAlpha() > 0.0F;
  }

  /** isScreenFlashShowing, as the preview capture calls it. */
  static boolean isScreenFlashActive(QuickCaptureController controller) {
    return isScreenFlashShowing(controller);
  }

  /** The module the camera's analytics name. */
  static String getAnalyticsModule(QuickCaptureController controller) {
    return controller.getModuleName();
  }

  /** The photo was taken from the preview: the shutter takes the next one. */
  final void onPreviewFrameGrabbed() {
    this.isTakingPhoto = false;
  }

  /** Brings the controls in line with the camera: flash, camera switch, effects and capture modes. */
  final void refresh() {
    if (this.camera != null) {
      updateFlashButton(this);
    }
    updateSwitchCameraButton(this);
    refreshEffectButtons(this);
  }

  /** Releases the camera; its end runs CameraShutdownCallback's close steps. */
  static void releaseCamera(QuickCaptureController controller) {
    controller.shutdownPending = false;
    controller.camera.release(new CameraShutdownCallback(controller));
  }

  /** The camera is closed: the preview is gone, so the cover shows and the shutter waits. */
  static void onCameraClosed(QuickCaptureController controller) {
    controller.isPreviewActive = false;
    showCameraCover(controller);
    controller.setShutterEnabled(false);
  }

  /**
   * Writes the holder's mode directly; getCaptureMode still returns TEXT while the text overlay is
   * active.
   */
  static void setCaptureMode(QuickCaptureController controller, CaptureMode mode) {
    controller.captureModeHolder.currentMode = mode;
  }

  /** The format dial comes back and the controls follow the camera's state. */
  static void updateCaptureUi(QuickCaptureController controller) {
    controller.captureModeHolder.restore();
    postControlsUpdate(controller);
  }

  // The camera's callbacks (CameraOpenCallback, PhotoSavedCallback, ControlClickListener,
  // ResetCaptureRunnable, ...) read these under their own names.

  /** The shutter, under the name the camera's open callback uses. */
  public CameraButton cameraButton;
  /** The open camera's frame (width a, height b, orientation d, rotation e); set when it opens. */
  public com.facebook.optic.dg cameraInfo;
  /** The screen that opened the camera over itself, told when the camera opens. */
  public com.dalnera.creation.capture.quickcapture.host.QuickCaptureHost cameraOpenListener;
  /** Tells the user how the camera's last operation went. */
  public final StatusIndicator statusIndicator = new StatusIndicator(this);
  /** The file the camera writes the next photo to. */
  public File photoFile;
  /** Whether a photo taken is also copied to the device's gallery. */
  public boolean saveCapturedMedia;
  /** The camera was opened from outside the app's tabs: its close button navigates back. */
  public boolean launchedExternally;
  /** A reset of the controls after a recording is posted and has not run yet. */
  public boolean resetPending;
  /** Brings the controls back after a recording. */
  public final Runnable resetRunnable = new Runnable() {
    @Override
    public void run() {
      resetAfterRecording();
    }
  };

  /** Shows a failed camera operation (opening, saving a photo) as a toast; a success clears it. */
  public static final class StatusIndicator {
    final QuickCaptureController controller;
    public int failureCount;

    StatusIndicator(QuickCaptureController controller) {
      this.controller = controller;
    }

    public void onSuccess() {
      this.failureCount = 0;
    }

    public void onFailure() {
      this.failureCount++;
      Toast.makeText(this.controller.activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
    }
  }

  /** Leaves the camera screen from its close button. */
  public final void close() {
    this.cameraSession.close("close_button");
  }

  /** Copies a photo just taken to the device's gallery, off the main thread. */
  static void saveMedia(QuickCaptureController controller, com.dalnera.util.media.VideoClip clip) {
    // The application context and path are read now, so the background task holds no activity; the
    // file is saved as a JPEG.
    final Context context = controller.activity.getApplicationContext();
    final String path = clip.filePath;
    BackgroundExecutor.execute(new Runnable() {
      @Override
      public void run() {
        com.bririnix.pendingmedia.storage.MediaStorage.saveToGallery(context, path, "image/jpeg");
      }
    });
  }

  /** The capture went on after the camera's state was refreshed: the controls stay out of its way. */
  static void resumeCapture(QuickCaptureController controller) {
    controller.hideControlsForRecording();
  }

  static boolean isShutterEnabled(QuickCaptureController controller) {
    return controller.shutterButton.isEnabled();
  }

  /** The camera button (the shutter, or a hardware key) acts as a shutter press when it is enabled. */
  static void handleCameraButtonAction(QuickCaptureController controller) {
    // A press on a disabled shutter is dropped.
    if (isShutterEnabled(controller)) {
      onShutterPressed(controller);
    }
  }

  /** Something about the camera changed: the controls follow it. */
  static void onCameraEvent(QuickCaptureController controller) {
    controller.refresh();
  }

  // The capture UI controller (CaptureUiController) reads these under its own names.

  /** The activity, as a context. */
  public Context context;
  /** The effect tray's entry: the face effect button. */
  public View trayView;
  /** The face effect picked in the tray; -1 when none is. */
  public int selectedIndex = -1;
  /** An effect picked while the camera was inactive, applied once it is active again. */
  public com.bririnix.camera.effect.model.CameraEffect pendingEffect;
  /**
   * Cleared by applyPendingEffect whether or not an effect was waiting.
   */
  public boolean pendingEffectApply;
  /**
   * The same receivers as mqEventListener and effectEventListener, under other names.
   */
  final EventReceiver<SimpleEvent> simpleEventListener = mqEventListener;
  final EventReceiver<GenericEvent> genericEventListener = effectEventListener;

  /** The tray shows whenever the camera's controls come back. */
  static int defaultVisibility() {
    return View.VISIBLE;
  }

  /**
   * Skips null views, so optional views can be passed as they are.
   */
  static void applyVisibility(int visibility, View... views) {
    for (View view : views) {
      if (view != null) {
        view.setVisibility(visibility);
      }
    }
  }

  static void setVisible(boolean visible, View... views) {
    setViewsVisible(visible, views);
  }

  /**
   * The waiting effect is applied once and then dropped.
   */
  final void applyPendingEffect() {
    this.pendingEffectApply = false;
    if (this.pendingEffect != null) {
      this.effectFacade.applyEffect(this.pendingEffect);
      this.pendingEffect = null;
    }
  }

  /** The camera leaves the screen (the captured media is shown). */
  final void deactivate() {
    onCameraDeactivated();
  }
}
