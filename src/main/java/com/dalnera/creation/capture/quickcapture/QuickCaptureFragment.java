package com.dalnera.creation.capture.quickcapture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.pendingmedia.model.BrandedContentTag;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.navigation.BackPressHandler;
import com.dalnera.creation.capture.quickcapture.listener.CaptureListener;
import com.dalnera.creation.capture.quickcapture.format.Medium;
import com.dalnera.creation.capture.quickcapture.launch.InitialState;
import com.dalnera.creation.capture.quickcapture.lifecycle.LifecycleDelegate;
import com.dalnera.creation.capture.quickcapture.state.CaptureStateHolder;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.direct.DirectVisualMessageReplyViewModel;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.swipenavigation.SwipeControllerHolder;
import com.dalnera.ui.swipenavigation.SwipeListener;
import com.dalnera.ui.swipenavigation.SwipeNavigationState;
import com.dalnera.ui.text.TypefaceUtil;
import com.dalnera.util.creation.model.CreationTarget;

/**
 * Quick capture camera screen. The fragment layout is defined in
 * {@link R.layout#fragment_quick_capture}. It creates an instance of
 * {@link CameraSession} once its view has been created.
 */
public final class QuickCaptureFragment extends BaseFragment
        implements CaptureListener, SwipeListener, SwipeControllerHolder, BackPressHandler {

    /**
     * Used in onViewCreated and onDestroyView without a null check. It must be assigned before the
     * view is created.
     */
    public SwipeNavigationState swipeController;
    public CameraSession cameraSession;
    /** The same session as cameraSession (null with it), under the names the main activity reads. */
    public CameraSession session;
    public CameraSession quickCaptureController;
    UserSession userSession;
    public CaptureStateHolder captureStateHolder;
    private LifecycleDelegate lifecycleDelegate;

    /**
     * Copied into the CameraSession only when non-null. Otherwise the session keeps its own value.
     */
    public InitialState initialState;
    /**
     * creationCallbacks and captureSource are read once in onViewCreated and then cleared. A
     * recreated view sees null for both unless they are set again.
     */
    public CreationTarget creationCallbacks;
    public String captureSource;
    /** An entry point set before the session exists; the session takes it when it is made. */
    public String entryPoint;
    /** The direct thread that the camera answers (Direct's quick camera), or null. */
    public DirectVisualMessageReplyViewModel replyViewModel;

    // Read by the screen's gallery loads, dialogs and settings fetch under these names.
    /** 1 once the view is gone (results arriving then are dropped), 0 while it is shown. */
    public int lifecycleState = 1;
    /** The activity the view was made in. */
    public Activity activity;
    /** Where the gallery media loaded into the session comes from. */
    public com.dalnera.creation.capture.quickcapture.logging.MediaSource mediaSource;
    /** The session's edit overlay (captions, tags, stickers). */
    public PostCaptureEditor controller;
    /** Gallery media still loading into the session. */
    public int pendingMediaLoads;
    /** The story settings were fetched in this process, and a fetch is under way. */
    static boolean settingsFetched;
    static boolean settingsFetchInFlight;

    @Override
    public final String getModuleName() {
        return "quick_capture_fragment";
    }

    @Override
    public final boolean onBackPressed() {
        // cameraSession exists only between onViewCreated and onDestroyView. This call relies on a
        // back press arriving in that window.
        return this.cameraSession.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The begin marker returns an id that the matching end marker below must receive.
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 836067575);
        super.onCreate(bundle);
        // The session is looked up by the user id in the fragment arguments, so the arguments must
        // carry that key.
        String string = this.getArguments().getString("AuthHelper.USER_ID");
        this.userSession = UserSessionManager.instance.getSession(string);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -257859558, traceId);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater,
                                   ViewGroup viewGroup,
                                   Bundle bundle) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1066706970);
        View inflate = layoutInflater.inflate(R.layout.fragment_quick_capture,
                                              viewGroup,
                                              false);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 1004354195, traceId);
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -192811729);
        super.onDestroyView();
        // Teardown mirrors onViewCreated. The swipe listener is removed and the session dropped,
        // then the delegate is unregistered before it is told the view is gone.
        this.swipeController.removeListener(this);
        this.cameraSession = null;
        this.session = this.quickCaptureController = null;
        this.controller = null;
        this.lifecycleState = 1;
        unregisterLifecycleListener(this.lifecycleDelegate);
        this.lifecycleDelegate.onDestroyView();
        this.lifecycleDelegate = null;
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -1006937987, traceId);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Activity rootActivity = getRootActivity();

        // A fresh delegate is made for each view. It is registered before the config captures it,
        // and onDestroyView releases it.
        this.lifecycleDelegate = new LifecycleDelegate();
        registerLifecycleListener(this.lifecycleDelegate);

        // Read once here so that the text format mode and richTextEnabled below agree.
        boolean precaptureTextEnabled = AccessExperiments.textFormatPrecaptureEnabled.get().booleanValue();
        CaptureOptions captureOptions = new CaptureConfigBuilder()
                .setCaptureStateHolder(this.captureStateHolder)
                .setUserSession(this.userSession)
                .setActivity(rootActivity)
                .setFragment(this)
                .setLifecycleDelegate(this.lifecycleDelegate)
                .setContainer((ViewGroup) view)
                .setEntryPoint("unknown")
                .setMedium(AccessExperiments.textFormatLeftOfLive.get().booleanValue() ?
                        Medium.ALTERNATE : Medium.DEFAULT)
                .setCreationCallbacks(this.creationCallbacks)
                .setCaptureSource(this.captureSource)
                .setReplyViewModel(this.replyViewModel)
                .enablePhotoCapture()
                .enableVideoCapture()
                .enableGallery()
                .enableEffects()
                .enableTextCapture()
                .enableLive()
                .setOpenCameraWhenPartiallyVisible(AccessExperiments.openCameraWhenPartiallyVisibleEnabled.get().booleanValue());

        // Mode is 1 when precapture text is enabled and 0 otherwise.
        int textFormatMode = precaptureTextEnabled ? 1 : 0;
        TextFormatConfig textFormatConfig = new TextFormatConfig(textFormatMode, 1);
        textFormatConfig.mode = "rich-text";
        textFormatConfig.titleRes = R.string.capture_format_type;
        textFormatConfig.focusedHintRes = R.string.text_format_hint_text_focused;
        textFormatConfig.unfocusedHintRes = R.string.text_format_hint_text_unfocused;
        textFormatConfig.showToolbar = true;
        textFormatConfig.richTextEnabled = precaptureTextEnabled;
        textFormatConfig.autoFocus = false;
        textFormatConfig.showCounter = false;
        textFormatConfig.showClear = true;
        textFormatConfig.typeface = TypefaceUtil.getTypeface();

        CaptureConfigData build = captureOptions.setTextFormatConfig(
                new TextFormatConfigWrapper(textFormatConfig))
                .enableSwipeDown()
                .build();

        this.cameraSession = new CameraSession(build);
        this.session = this.quickCaptureController = this.cameraSession;
        this.controller = this.cameraSession.previewOverlay;
        this.activity = rootActivity;
        this.lifecycleState = 0;
        // The story settings are fetched once a process; SettingsFetchCallback keeps the answer.
        if (!settingsFetched && !settingsFetchInFlight) {
            settingsFetchInFlight = true;
            com.dalnera.common.network.api.ApiRequest request = com.bririnix.reels.api.ReelRequests.fetchSettings(this.userSession);
            request.callback = new SettingsFetchCallback(this);
            schedule(request);
        }

        if (this.initialState != null) {
            this.cameraSession.initialState = this.initialState;
        }
        if (this.entryPoint != null) {
            this.cameraSession.setEntryPoint(this.entryPoint);
            this.entryPoint = null;
        }

        // Registered only after cameraSession exists, so swipe callbacks never see the session
        // missing while the view is alive.
        this.swipeController.addListener(this);

        // These are consumed by the config built above and are not reused for a later view.
        this.creationCallbacks = null;
        this.captureSource = null;
    }

    @Override
    public final void setSwipeController(SwipeNavigationState swipeController) {
        // The controller is always stored here; before the view exists, it is not forwarded.
        this.swipeController = swipeController;
        if (this.cameraSession != null) {
            this.cameraSession.setSwipeController(swipeController);
        }
    }

    /** The page moved in the swipe navigation: the session starts or stops its camera. */
    @Override
    public final void onSwipeStateChanged(SwipeNavigationState state) {
        if (this.cameraSession != null) {
            this.cameraSession.onSwipeStateChanged(state);
        }
    }

    @Override
    public final boolean canSwipe() {
        // Swiping is allowed with no session. With a session, it is allowed only when the drag
        // offset is exactly zero and no capture is in progress.
        return this.cameraSession == null
               || (this.cameraSession.dragController.dragOffset == 0.0f
                   && !this.cameraSession.captureController.isCapturing());
    }

    /**
     * The story's more options (4217) closed with its link and partner: the link button shows them.
     * The recipient picker closed: the camera shares to the people picked. The device's picker
     * closed: what was picked becomes the captured media.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 4217 && resultCode == Activity.RESULT_OK && data != null && this.cameraSession != null) {
            this.cameraSession.previewOverlay.brandedContentTagController.setWeblink(
                    (BrandedContentTag) data.getParcelableExtra("BRANDED_CONTENT_TAG"), data.getStringExtra("WEBLINK_URL"));
            return;
        }
        if (requestCode == CameraSession.REQUEST_RECIPIENT_PICKER && this.cameraSession != null) {
            this.cameraSession.onRecipientsPicked(resultCode, data);
            return;
        }
        if (requestCode == CameraSession.REQUEST_GALLERY && this.cameraSession != null) {
            this.cameraSession.onGalleryPicked(resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** The session log that a confirmation dialog of the capture screen notes its choice in. */
    static com.dalnera.creation.capture.quickcapture.logging.CaptureSessionLogger access$2100(CameraSession session) {
        return session.sessionLogger;
    }

    /** The story share confirmation was answered: the story's share options open. */
    static void onCancelDialog(CameraSession session) {
        CameraSession.openStoryShareOptions(session);
    }

    /** The session log of the fragment's camera session, or null while it has none. */
    static com.dalnera.creation.capture.quickcapture.logging.CaptureSessionLogger access$2100(QuickCaptureFragment fragment) {
        return fragment.cameraSession != null ? fragment.cameraSession.sessionLogger : null;
    }

    /** One gallery load has ended. */
    static void access$2200(QuickCaptureFragment fragment) {
        if (fragment.pendingMediaLoads > 0) {
            fragment.pendingMediaLoads--;
        }
    }

    /** A gallery load failed (the user was told): it ends like any other. */
    static void onMediaLoadFailed(QuickCaptureFragment fragment) {
        access$2200(fragment);
    }

    /** A gallery clip was loaded: it becomes the session's captured media. */
    public final void onVideoClipLoaded(com.dalnera.util.media.VideoClip clip) {
        if (this.cameraSession != null) {
            this.cameraSession.onPhotoCaptured(clip);
        }
    }

    /** A gallery photo or video was loaded (or saved): it becomes the session's captured media. */
    public final void onMediaItemLoaded(com.dalnera.util.media.MediaItemInfo item) {
        if (this.cameraSession != null) {
            this.cameraSession.onCaptured(item);
        }
    }

    /** A draft kept for the account comes back as the session's media, its photo opened again. */
    public final void restorePendingMedia(com.bririnix.pendingmedia.model.PendingMedia media) {
        if (this.cameraSession == null) {
            return;
        }
        this.cameraSession.mediaHolder.captureSession = media;
        if (media.imageFilePath != null) {
            java.io.File file = new java.io.File(media.imageFilePath);
            onMediaItemLoaded(new com.dalnera.util.media.MediaItemInfo(media.originalWidth, media.originalHeight, file,
                    false, 0L, file.lastModified()));
        }
    }

    /** The pending media is dropped: out of the store, and no longer the session's media. */
    static void cancelPendingMedia(QuickCaptureFragment fragment, com.bririnix.pendingmedia.model.PendingMedia media) {
        com.bririnix.pendingmedia.sharing.PendingMediaStore store = com.bririnix.pendingmedia.sharing.PendingMediaStore.getInstance();
        store.remove(media.key);
        store.notifyChanged();
        if (fragment.cameraSession != null && fragment.cameraSession.mediaHolder.captureSession == media) {
            fragment.cameraSession.mediaHolder.captureSession = null;
        }
    }
}
