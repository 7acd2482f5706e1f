/*
 * Runs the preview-and-share stage for a captured or gallery video. open() (or onPostCapture)
 * builds a PendingMedia from the current VideoClip, attaches the texture view and a
 * VideoEditorPresenter, and sets up filter swiping and aspect fit/fill zoom. Gesture, share-bar,
 * eyedropper, region-tracking and preview-seek callbacks pause or resume that player, and pinches
 * change zoomScale, which updateSplitScreen pushes into the render transform. Sharing starts
 * either in publishMedia or in onActivityEvent for RECIPIENT_PICKER results, and both paths end in
 * publishToReel, which hands the media and a snapshot frame to CameraSession. releasePreview tears
 * the player and view down, and the player-facing callbacks check player or playerControls for
 * null first, so events that arrive after release do nothing.
 */
package com.dalnera.creation.capture.quickcapture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.camera.effect.model.CameraEffect;
import com.bririnix.camera.effect.model.EffectOrientation;
import com.bririnix.direct.core.DirectAnalytics;
import com.bririnix.filterkit.filter.FilterPreset;
import com.bririnix.filterkit.filter.VideoFilter;
import com.bririnix.pendingmedia.model.MediaTransform;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.PendingMediaItem;
import com.bririnix.pendingmedia.model.StoryShareInfo;
import com.bririnix.pendingmedia.model.types.EffectTag;
import com.bririnix.pendingmedia.model.types.ShareType;
import com.bririnix.pendingmedia.service.MediaUploadManager;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;
import com.bririnix.pendingmedia.util.VideoMetadataReader;
import com.bririnix.reels.model.ReelSourceType;
import com.bririnix.reels.options.AddToMasOption;
import com.bririnix.reels.data.model.ReelShareType;
import com.bririnix.statemachine.QueuedEvent;
import com.bririnix.statemachine.StateMachine;
import com.bririnix.statemachine.TransitionListener;
import com.bririnix.video.clip.Clip;
import com.bririnix.video.clip.VideoFileUtils;
import com.bririnix.video.filter.VideoFilterFactory;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.bitmap.BitmapUtil;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.capture.CaptureAction;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.ui.widget.textureview.MultiListenerTextureView;
import com.dalnera.common.util.FileNames;
import com.dalnera.common.util.ScreenUtil;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.common.util.gradient.BackgroundGradientColors;
import com.dalnera.creation.base.CreationSession;
import com.dalnera.creation.capture.quickcapture.textoverlay.MediaStack;
import com.dalnera.creation.capture.quickcapture.events.ActivityResultEvent;
import com.dalnera.creation.capture.quickcapture.events.CaptureDoneEvent;
import com.dalnera.creation.capture.quickcapture.events.PickerResultEvent;
import com.dalnera.creation.capture.quickcapture.faceeffectui.FaceEffectUi;
import com.dalnera.creation.capture.quickcapture.filter.DecorVideoRenderTask;
import com.dalnera.creation.capture.quickcapture.filter.VideoFileUtil;
import com.dalnera.creation.capture.quickcapture.filter.ViewportUtil;
import com.dalnera.creation.capture.quickcapture.state.CaptureSession;
import com.dalnera.creation.capture.quickcapture.state.FaceEffectStats;
import com.dalnera.creation.capture.quickcapture.state.PostSource;
import com.dalnera.creation.capture.quickcapture.touch.GestureCallback;
import com.dalnera.creation.capture.quickcapture.touch.TransformGestureListener;
import com.dalnera.creation.capture.quickcapture.upload.OverlayBitmapStore;
import com.dalnera.creation.capture.quickcapture.upload.StoryImageSaveTask;
import com.dalnera.creation.capture.quickcapture.upload.UploadResult;
import com.dalnera.creation.photo.edit.controls.FilterSwipeController;
import com.dalnera.creation.photo.edit.controls.FilterSwipeListener;
import com.dalnera.creation.video.callbacks.ClipCallback;
import com.dalnera.creation.video.callbacks.OverlayCallback;
import com.dalnera.creation.video.util.VideoCreationHelper;
import com.dalnera.creation.video.util.VideoEditorPresenter;
import com.dalnera.creation.video.ui.PreviewSurfaceListener;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.direct.DirectVisualMessageTarget;
import com.dalnera.model.mediatype.Audience;
import com.dalnera.service.session.UserSession;
import com.dalnera.share.target.ShareTarget;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.ui.animation.AnimationBuilder;
import com.dalnera.util.creation.ShaderBridge;
import com.dalnera.util.gallery.GalleryBitmapHolder;
import com.dalnera.util.media.VideoClip;
import com.dalnera.util.video.VideoPlaybackUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CapturedVideoController implements AnalyticsSession, PreviewDelegate, GroupMyPicClickListener, ShareBarCallbacks, RegionTrackingListener, TransformGestureListener, GestureCallback, QuickCaptureCallbacks, FilterSwipeListener, TransitionListener {
    final Activity activity;

    /**
     * Supplies the current VideoClip (getCurrentVideo) and the active CaptureSession
     * (getActiveOverlay), whose counters, filter log and aspect mode this controller writes.
     */
    final MediaStack captureSession;
    /**
     * Built in the constructor from ViewportUtil.springConfig with a VideoZoomSpringListener;
     * updateZoomAnimation feeds it the normalised zoom position when a pinch ends.
     */
    private final com.facebook.l.e zoomListenerSpringPosition;
    /**
     * Receives each finished share through share(...), and its captureState supplies the visual
     * info that publishMedia uploads.
     */
    final CameraSession shareDelegate;
    private ColorFilterSettings colorFilterSettings;
    /**
     * This controller listens to it (see onTransition) and, after a share that releases the
     * preview, gets a CaptureDoneEvent queued onto it.
     */
    private final StateMachine<CaptureAction> eventBus;
    final PostCaptureEditor previewOverlay;
    private ShareStatsTracker statsTracker;
    private PreviewSurfaceListener playerControls;
    final PinchGestureHandler sensorListener;
    private final FaceEffectUi faceEffectController;
    final UserSession userSession;
    /**
     * Built by startPreview from the clip, then filled in further by onFilterSelected and
     * publishMedia; it stays null until a clip is found playable.
     */
    public PendingMedia pendingMedia;
    /** The captured video's preview was opened (onPostCapture); cleared when the camera shows again. */
    boolean prepared;
    private final ViewGroup container;
    private final ReelCaptureParams reelParams;
    private final ReelReplyInfo reelInfo;
    private final boolean shouldShowSoundTip;
    public final MultiListenerTextureView previewView;
    FilterSwipeController photoEditor;
    boolean pendingFlag;
    boolean sharing;
    private boolean shareBarShown;
    public VideoEditorPresenter player;
    /**
     * Zoom transform for aspect mode, kept in step with zoomScale by updateSplitScreen; null when
     * aspect mode is off, so publishMedia then adds no zoom transform.
     */
    MediaTransform splitScreenMedia;
    float zoomOffset;
    /**
     * Current zoom, held within [minScale, 1]: 1 fills the container and minScale fits the whole
     * video inside it.
     */
    float zoomScale;
    private final boolean faceEffectEnabled;
    /**
     * Whether hiding the share bar restarts playback; onShareBarShown sets it false when the bar
     * opens during a preview seek.
     */
    boolean shouldResume;
    /**
     * True from onPreviewAttached until onAspectModeChanged, i.e. while the preview controller,
     * not the main player, owns the playback position.
     */
    private boolean seekInProgress;
    /**
     * Zoom at which the whole video fits the container; stays 1 unless aspect mode is on.
     */
    float minScale;
    private Toast toast;
    /**
     * Set per clip by ViewportUtil.canTrackRegion in startPreview; pinch zoom and the zoom spring
     * work only while it is true.
     */
    private boolean aspectModeEnabled;
    public CameraPreviewCallback effectOverlay;
    boolean playerStarted;

    /**
     * startPreview deferred by open until the container is laid out; releasePreview cancels it so
     * a released preview cannot restart.
     */
    Runnable showPreviewTask;
    /**
     * VideoAspectModeRunnable posted one second after startPreview; also cancelled by
     * releasePreview.
     */
    private Runnable delayedAspectTask;

    public CapturedVideoController(MediaStack session, StateMachine<CaptureAction> machine, Activity activity, ViewGroup root, CameraSession cameraSession, PostCaptureEditor overlay, ReelReplyInfo reelInfo, ReelCaptureParams reelParams, ShareStatsTracker callback, UserSession userSession, PinchGestureHandler listener, FaceEffectUi faceEffectUI) {
        // Read once here, so every clip previewed by this instance uses the same value when
        // choosing its filter list.
        this.faceEffectEnabled = AccessExperiments.tokyoFiltersFirstEnabled.get().booleanValue();
        this.zoomScale = 1.0f;
        this.minScale = 1.0f;
        this.captureSession = session;
        this.eventBus = machine;
        // From here on every transition of the state machine reaches onActivityEvent through
        // onTransition.
        this.eventBus.addListener(this);
        this.activity = activity;
        this.container = (ViewGroup) root.findViewById(R.id.texture_view_container);
        this.previewView = (MultiListenerTextureView) root.findViewById(R.id.camera_video_preview);
        this.shareDelegate = cameraSession;
        this.statsTracker = callback;
        this.previewOverlay = overlay;
        // The editor's delegate callbacks (regions, tracking, eyedropper, share bar) come back to
        // this controller.
        this.previewOverlay.delegate = this;
        this.reelInfo = reelInfo;
        this.reelParams = reelParams;
        this.colorFilterSettings = new ColorFilterSettings(userSession);
        this.userSession = userSession;
        // The spring's listener is given this controller, so spring updates can write back into
        // the zoom state.
        this.zoomListenerSpringPosition = com.facebook.l.v.c().a().a(ViewportUtil.springConfig).a(new VideoZoomSpringListener(this));
        this.sensorListener = listener;
        this.sensorListener.addListener(new PinchZoomListener(this));
        this.faceEffectController = faceEffectUI;
        // Computed once; open also rechecks shouldShowNux each time, so the tip stops once the
        // settings' count says so.
        this.shouldShowSoundTip = this.colorFilterSettings.shouldShowNux() && AccessExperiments.colorFilterNuxEnabled.get().booleanValue();
    }

    @Override
    public final void onNoopStart() {
    }

    /** The state machine's transitions reach onActivityEvent (the registration in the constructor). */
    @Override
    public final void onTransition(Object fromState, Object toState, Object event) {
        onActivityEvent(fromState, toState, event);
    }

    /** The sticker layer's regions changed (PostCaptureEditor passes it on). */
    @Override
    public final void onRegionsUpdated() {
        onOverlayChanged();
    }

    /** Playback holds while a region is tracked through the clip. */
    @Override
    public final void onTrackingStarted() {
        onPauseRequested();
    }

    @Override
    public final void onTrackingStopped() {
        onRegionTrackingStopped();
    }

    /** No tracker is left: playback goes on. */
    @Override
    public final void onTrackingReset() {
        onResumeRequested();
    }

    /** The colour under the eyedropper as it moves; the edit target takes it once picked (onColorSelected). */
    @Override
    public final void onColorChanged(int color) {
    }

    /** The eyedropper's pick goes to the edit target, as a palette colour does. */
    @Override
    public final void onColorSelected(int color) {
        // Palette and eyedropper colours share this one path into the editor.
        PostCaptureEditor.applyColour(this.previewOverlay, color);
    }

    @Override
    public final void onEyedropperDismissed() {
        onResumeRequested();
    }

    @Override
    public final void onShareBarShown() {
        this.shareBarShown = true;
        if (this.player != null) {
            this.player.pauseVideo();
            // A bar opened during a preview seek must not restart the main player when it closes,
            // because the preview controller owns playback then.
            this.shouldResume = !this.seekInProgress;
        }
    }

    @Override
    public final void onShareBarHidden() {
        this.shareBarShown = false;
        // Plays again only if shouldResume was set when the bar was shown.
        if (this.player != null && this.shouldResume)
            this.player.playVideo();
    }

    @Override
    public final void onGestureEnd() {
        updateZoomAnimation();
    }

    @Override
    public final void onGestureEnd2() {
        // The slider value shown by onFilterSelected is hidden at gesture end only while the
        // slider experiment is on.
        if (AccessExperiments.filterSliderEnabled.get().booleanValue()) {
            this.faceEffectController.setVisible(false);
        }
    }

    @Override
    public final void onScale(float scale) {
        if (this.aspectModeEnabled && captureSession.getCurrentVideo() != null) {
            // Multiplies the pinch factor in and clamps to [minScale, 1]; e.g. zoomScale 0.5 and
            // scale 1.5 give 0.75, while scale 3 gives 1.5 and is clamped to 1.
            this.zoomScale = Math.min(1.0f, Math.max(this.minScale, this.zoomScale * scale));
            updateSplitScreen();
        }
    }

    @Override
    public final void setDisplayMode(int mode) {
    }

    @Override
    public final void onScroll(float prevDelta, float delta) {
    }

    @Override
    public final void onInteractionStarted() {
    }

    @Override
    public final void onAttached(ReaderCallbacks callbacks) {
        // The new overlay callback goes to the player only if a preview is running; without one
        // the call is ignored.
        if (this.player != null)
            this.player.setOverlayCallback(callbacks);
    }

    @Override
    public final void onDialogDismissed() {
        // Playback resumes here only while the share bar is up.
        if (this.shareBarShown && this.player != null)
            this.player.resumePlayback();
    }

    @Override
    public final void onPlaybackError(int msg) {
        if (this.player != null)
            this.player.resumePlayback();
    }

    @Override
    public final void onInteractionEnded() {
    }

    @Override
    public final void onRegionSelected(ReaderCallbacks callbacks, int size, int radius, RegionTrackingFrameCallback frameCallback) {
        // playerControls is non-null only between startPreview and releasePreview, so this branch
        // runs only with a live preview.
        if (this.playerControls != null) {
            this.player.setOverlayCallback(callbacks);
            // front is true when the clip's camera facing maps to FRONT; both render paths pass it
            // to their callbacks.
            boolean front = com.facebook.optic.bj.a(captureSession.getCurrentVideo().cameraFacing) == com.facebook.optic.bj.FRONT ? true : false;

            // Radius 0 needs no rendered video, so only the shader is loaded asynchronously;
            // otherwise DecorVideoRenderTask renders the clip at the preview's size with the
            // media's filter into cache file 0 on a background executor, and ThumbnailLoadCallback
            // takes the result.
            if (radius == 0) {
                ShaderBridge.loadAsync(new MediaReadyCallback(this, frameCallback, size, front, callbacks));
            } else {
                Activity activity = this.activity;
                VideoClip clip = this.captureSession.getCurrentVideo();
                int videoWidth = this.previewView.getWidth();
                int videoHeight = this.previewView.getHeight();
                VideoFilter videoFilter = VideoFilterFactory.create(this.activity, this.pendingMedia);
                File cachedVideo = VideoFileUtil.getCacheVideoFile(this.activity, 0);
                ThumbnailLoadCallback callback = new ThumbnailLoadCallback(this, size, front, callbacks, frameCallback);
                BackgroundExecutors.get().execute(com.facebook.tools.dextr.runtime.a.d.a(new DecorVideoRenderTask(clip, videoWidth, videoHeight, activity, cachedVideo, radius, videoFilter, frameCallback, callback, front), 222710015));
            }
        } else {
            // Without a preview the frame callback still gets an immediate reply, with null for
            // both arguments.
            frameCallback.onFrameRendered(null, null);
        }
    }

    @Override
    public final void onPreviewAttached(VideoPreviewController previewController) {
        if (this.player != null) {
            // Marks the seek session so that opening the share bar now leaves shouldResume false.
            this.seekInProgress = true;
            VideoEditorPresenter presenter = this.player;
            // Current playback position in milliseconds, or 0 when the player has no video player.
            int startOffset;
            if (presenter.videoPlayer != null) {
                startOffset = presenter.videoPlayer.getCurrentPosition();
            } else {
                startOffset = 0;
            }
            int startTime = this.pendingMedia.stitchedVideoInfo.startMs;
            // Position as a percentage of endMs minus startMs, rounded and clamped to 0..100; e.g.
            // position 3000 with startMs 0 and endMs 12000 gives 0.25 × 100 = 25, and a position
            // past the end gives 100.
            int progress = (int)Math.min(Math.max(Math.round((float)startOffset / (this.pendingMedia.stitchedVideoInfo.endMs - startTime) * 100.0f), 0.0), 100.0);
            VideoEditorPresenter currentPresenter = this.player;
            if (currentPresenter.videoPlayer != null) {
                // The main player is paused, and the preview controller continues from the same
                // offset.
                currentPresenter.videoPlayer.setPlaying(false);
            }
            previewController.startOffset = startOffset;
            // Without a render controller only startOffset is stored; with one it is also moved
            // and seeked to that offset.
            if (previewController.renderController != null) {
                previewController.renderController.position = previewController.startOffset;
                previewController.renderController.seekTo(previewController.startOffset);
            }
            previewController.seekBar.setProgress(progress);
        }
    }

    @Override
    public final void onPreviewSeek(VideoPreviewController previewController, long secs) {
        if (this.player != null) {
            VideoEditorPresenter presenter = this.player;
            if (presenter.videoPlayer != null) {
                // Each seek in the preview asks the main video player to redraw its current frame.
                presenter.videoPlayer.refreshFrame();
            }
        }
    }

    @Override
    public final void onAspectModeChanged(VideoPreviewController previewController, boolean fill, int offset) {
        // Ends the seek session opened by onPreviewAttached, so the share bar may resume playback
        // again.
        this.seekInProgress = false;
        if (this.player != null && fill)
            this.player.resumePlayback();
    }

    /**
     * Final share step shared by publishMedia and one-tap sends: it records the post, picks a
     * snapshot frame, bumps face-effect share counts, optionally releases the preview and signals
     * capture done, then calls CameraSession.share with the frame.
     */
    private void publishToReel(PendingMedia media, List<DirectVisualMessageTarget> recipients, ReelShareType reelShareType, PostSource postSource, Bitmap rendered, boolean shouldRecycleRendered) {
        Bitmap frame;
        AnalyticsPrefs.getInstance().onMediaPosted();
        statsTracker.recordShare();
        // A snapshot frame is needed only when the share goes to a story; ReelShareType.NONE
        // passes null.
        if (reelShareType != ReelShareType.NONE) {
            AnalyticsPrefs.getInstance().setLastPostedDestination(ReelSourceType.STORY.name());
            if (postSource == PostSource.POSTED_FROM_CAMERA) {
                // From the camera, the frame is the texture view's current bitmap with the
                // rendered overlay drawn over it at the origin, then copied; if the view gives no
                // bitmap the frame stays null.
                frame = this.previewView.getBitmap();
                if (frame != null) {
                    if (rendered != null) {
                        new Canvas(frame).drawBitmap(rendered, 0.0f, 0.0f, null);
                    }
                    frame = BitmapUtil.copy(frame);
                }
            } else {
            	// Other sources take the bitmap parked in GalleryBitmapHolder and clear the
            	// holder, so the bitmap is handed over once and not kept there.
            	GalleryBitmapHolder galleryBitmapHolder = GalleryBitmapHolder.getInstance();
            	frame = galleryBitmapHolder.bitmap;
            	galleryBitmapHolder.bitmap = null;
            }
        } else {
            frame = null;
        }
        // Share counts are kept per face effect id, and only for ids that already have a stats
        // entry in the active session.
        String filterName = captureSession.getCurrentVideo().getFaceEffectId();
        if (!TextUtils.isEmpty(filterName)) {
            FaceEffectStats stats = captureSession.getActiveOverlay().quickCaptureState.faceEffectsStats.get(filterName);
            if (stats != null) {
                // The combined share type counts as one reel share and one direct share; otherwise
                // each type is counted on its own, and a media with neither type changes nothing.
                if (media.hasShareType(EnumSet.of(ShareType.REEL_SHARE_AND_DIRECT_STORY_SHARE))) {
                    stats.reelShareCount += 1;
                    stats.directShareCount += 1;
                } else {
                    if (media.hasShareType(EnumSet.of(ShareType.REEL_SHARE))) {
                        stats.reelShareCount += 1;
                    }
                    if (media.hasShareType(EnumSet.of(ShareType.DIRECT_SHARE, ShareType.DIRECT_STORY_SHARE))) {
                        stats.directShareCount += 1;
                    }
                }
            }
        }

        // When set, CaptureDoneEvent is queued to the state machine through the background
        // executor and the preview is released before the share call, so the player is already
        // stopped when CameraSession takes over.
        if (shouldRecycleRendered) {
            StateMachine<CaptureAction> stateMachine = this.eventBus;
            CaptureDoneEvent queuedEvent = new CaptureDoneEvent();
            BackgroundExecutor.post(new QueuedEvent(stateMachine, queuedEvent));
            releasePreview();
        }
        this.shareDelegate.share(media, frame, recipients, reelShareType, postSource, this, shouldRecycleRendered);
    }

    /**
     * Starts the preview for clip only if no player exists, so repeated calls from open or its
     * posted task do nothing after the first success.
     */
    final void startPreview(VideoClip clip) {
        if (this.player == null) {
            Clip videoClip = Clip.fromPath(clip.filePath);
            // An unplayable clip gets no player; RefreshRunnable is posted on the container
            // instead.
            if (!VideoFileUtils.isPlayable(this.activity.getApplicationContext(), videoClip, false)) {
				this.container.post(new RefreshRunnable(this));
            } else {
                // The preview view is detached by releasePreview, so it is re-added here only when
                // it has no parent.
                if (this.previewView.getParent() == null) {
                    this.container.addView(this.previewView);
                }
                this.player = new VideoEditorPresenter(this.activity, new MediaProviderAdapter(this), new QuickCaptureUploadListener(this), null, true, true, this.userSession);
                this.pendingFlag = false;
                this.player.setClipCallback(new RecordingStateListener(this));
                VideoPlaybackUtil.warmUp(this.activity);
                // Gallery clips build their PendingMedia through VideoCreationHelper; camera clips
                // build one by hand from the clip's own fields.
                if (clip.fromGallery) {
                    CreationSession creationSession = new CreationSession();
                    this.pendingMedia = VideoCreationHelper.createPendingMedia(this.activity, 0, creationSession, videoClip.sourceType);
                    // Container width over height; e.g. 1080 × 1920 gives 0.5625, used as the
                    // aspect the clip is fitted to.
                    float scale = ((float)this.container.getWidth()) / this.container.getHeight();
                    VideoCreationHelper.applyClip(videoClip, this.pendingMedia, creationSession, scale);
                    PendingMediaItem item = this.pendingMedia.stitchedVideoInfo;
                    // Gallery clips are cut to at most 15000 ms; a 40 s video ends at 15000 and a
                    // 9 s one keeps its own end.
                    item.endMs = Math.min(item.endMs, 15000);
                    this.pendingMedia.sourceMediaId = clip.sourceMediaId;
                    if (AccessExperiments.galleryOrderByDateTakenEnabled.get().booleanValue()) {
                        // The experiment chooses date taken or date modified as the import time,
                        // which is converted from milliseconds to seconds.
                        this.pendingMedia.importedTakenAt = clip.dateTakenMs / 1000L;
                    } else {
                        this.pendingMedia.importedTakenAt = clip.dateModifiedMs / 1000L;
                    }
                } else {
                    PendingMediaItem item;
                    item = new PendingMediaItem();
                    item.cameraId = clip.cameraFacing;
                    if (!clip.keepsRotation) {
                        // Without keepsRotation the size is stored swapped (height, width) and
                        // rotation keeps its default; with it the size stays as recorded and the
                        // clip's rotation is copied.
                        item.setSize(clip.height, clip.width);
                    } else {
                        item.setSize(clip.width, clip.height);
                        item.rotation = clip.rotation;
                    }
                    float scale = ((float)this.container.getWidth()) / this.container.getHeight();
                    item.aspectRatio = scale;
                    if (clip.isBoomerang) {
                        item.isBoomerang = true;
                        item.captureType = "boomerang";
                    }
                    item.startMs = 0;
                    // The trimmed range covers the whole clip, from 0 to its full duration.
                    long duration = videoClip.durationMs;
                    item.endMs = (int) duration;
                    item.durationMs = duration;
                    item.fileName = FileNames.getName(item.filePath = clip.filePath);
                    List<PendingMediaItem> items = new ArrayList<PendingMediaItem>();
                    items.add(item);
                    // The nanosecond clock, as a string, serves as the new media's key.
                    this.pendingMedia = PendingMedia.createForVideo(String.valueOf(System.nanoTime()));
                    this.pendingMedia.aspectPostCrop = item.aspectRatio;
                    this.pendingMedia.items = items;
                    this.pendingMedia.originalHeight = item.height;
                    this.pendingMedia.originalWidth = item.width;
                    this.pendingMedia.videoMetadata = VideoMetadataReader.read(clip.filePath);
                    this.pendingMedia.stitchedVideoInfo = item;
		            // Only the name of the folder holding the file is stored.
		            this.pendingMedia.originalFolder = new File(clip.filePath).getParentFile().getName();
		            this.pendingMedia.sendAnalyticsModuleSource = getModuleName();
                    // Media without audio, or recorded muted, is marked muteAudio, and the
                    // editor's sound state follows it.
                    if (clip.hasAudio && !clip.isMuted) {
                        ;
                    } else {
                        this.pendingMedia.muteAudio = true;
                        this.previewOverlay.setAudioMuted(this.pendingMedia.muteAudio);
                    }
                    // Tags that EffectTag.fromString cannot parse (null) are dropped, and the
                    // HashSet removes duplicates before the tags are added as strings, in no fixed
                    // order.
                    Set<EffectTag> tags = new HashSet<EffectTag>();
                    for (String each : clip.effectTags) {
                        EffectTag tag = EffectTag.fromString(each);
                        if (tag != null) {
                            tags.add(tag);
                        }
                    }
                    for (EffectTag tag : tags) {
                        this.pendingMedia.effectTags.add(tag.toString());
                    }
                    this.pendingMedia.faceEffectId = clip.getFaceEffectId();
                    this.pendingMedia.sourceMediaTag = clip.sourceMediaTag;
                }
                // These two fields are set for both gallery and camera clips.
                this.pendingMedia.isQuickCapture = true;
                this.pendingMedia.captureMetadata = clip.captureMetadata;
                this.player.setPendingMedia(this.pendingMedia);
                // New surface listener for this player; releasePreview clears the view's listeners
                // so an old one is not left attached.
                this.playerControls = new PreviewSurfaceListener(this.activity);
                this.playerControls.clipStack = this.player;
                this.previewView.addListener(this.playerControls);
                this.previewView.setVisibility(View.VISIBLE);
                CameraEffect effect = clip.cameraEffect;
                // The filter list depends on whether face effects are enabled and the clip's
                // camera effect is portrait; the same list goes to the session's filter log and to
                // CameraPreviewCallback.
                List<Integer> filters = QuickCaptureFilters.getAvailableFilters(this.activity.getApplicationContext(), this.faceEffectEnabled && effect != null && effect.orientation == EffectOrientation.PORTRAIT);
                this.captureSession.getActiveOverlay().filterLog.setFilters(filters);
                int containerWidth = ScreenUtil.getScreenWidth(this.activity);
                this.effectOverlay = new CameraPreviewCallback(this.activity.getApplicationContext(), this.player, filters, QuickCaptureFilters.getFilterDurations());
                // Aspect mode turns on only for clips ViewportUtil.canTrackRegion accepts from
                // their source, size and rotation.
                this.aspectModeEnabled = ViewportUtil.canTrackRegion(clip.fromGallery, clip.width, clip.height, clip.rotation);
                if (this.aspectModeEnabled) {
                    Matrix matrix = new Matrix();
                    // Rotating the clip's rectangle can move it to negative coordinates, so it is
                    // shifted back to the origin and only its rotated width and height are used.
                    matrix.postRotate(clip.rotation);
                    RectF shape = new RectF(0.0f, 0.0f, clip.width, clip.height);
                    matrix.mapRect(shape);
                    shape.offsetTo(0.0f, 0.0f);
                    float videoRatio = shape.width() / shape.height();
                    float containerRatio = ((float)this.container.getWidth()) / this.container.getHeight();
                    // Fit scale is the container ratio over the video ratio; e.g. a 1080 × 1920
                    // container (0.5625) and a 1920 × 1080 clip at rotation 0 (1.778) give about
                    // 0.316, and the same clip at rotation 90 gives 1.
                    this.minScale = containerRatio / videoRatio;
                    boolean isAspectFillEnabled = ViewportUtil.isAspectFillEnabled();
                    // Fill starts at zoom 1 and fit at minScale; the session records which mode
                    // was chosen.
                    this.zoomScale = isAspectFillEnabled ? 1.0f : this.minScale;
                    this.captureSession.getActiveOverlay().aspectMode = isAspectFillEnabled ? "aspect_fill" : "aspect_fit";
                    this.splitScreenMedia = new MediaTransform();
                    updateSplitScreen();
                    if (clip.getGradientColors() != null) {
                        BackgroundGradientColors colors = clip.getGradientColors();
                        this.pendingMedia.landscapeColors = colors;
                        this.effectOverlay.gradientColors = colors;
                    }
                    this.delayedAspectTask = new VideoAspectModeRunnable(this, isAspectFillEnabled);
                    // Posted one second later and cancelled in releasePreview, so it never runs
                    // for a preview already torn down.
                    this.container.postDelayed(this.delayedAspectTask, 1000L);
                    this.captureSession.getActiveOverlay().setMediaSize((int)shape.width(), (int)shape.height());
                } else {
                    // Without aspect mode the render callback gets no transform and nothing zooms.
                    this.effectOverlay.transform = null;
                    this.splitScreenMedia = null;
                }
                this.pendingMedia.aspectModeEnabled = this.aspectModeEnabled;
                this.effectOverlay.aspectModeEnabled = this.aspectModeEnabled;
                this.playerControls.previewCallback = this.effectOverlay;
                // Horizontal swipes of the container's width change filters, and the choice comes
                // back through onFilterSelected.
                this.photoEditor = new FilterSwipeController(this.effectOverlay, containerWidth);
                this.photoEditor.listener = this;
                // With reel params the container takes their vertical offset; otherwise it sits at
                // 0.
                this.container.setTranslationY(this.reelParams != null ? this.reelParams.getTranslationY() : 0.0f);
            }
        }
    }

    @Override
    public final void onActivityEvent(Object state, Object newState, Object args) {
        // Both stay null unless args is one of the two result event types handled below.
        Integer resultCode = null;
        Intent data = null;
        // Switches on the state being left; only leaving RECIPIENT_PICKER does anything here.
        switch ((CaptureAction)state) {
            case RECIPIENT_PICKER:
                if (args instanceof ActivityResultEvent) {
                    ActivityResultEvent event = (ActivityResultEvent) args;
                    resultCode = event.resultCode;
                    data = event.data;
                } else if (args instanceof PickerResultEvent) {
                    PickerResultEvent pickerEvent = (PickerResultEvent) args;
                    resultCode = pickerEvent.resultCode;
                    data = pickerEvent.data;
                }
                // Proceeds only with a current video, a result code equal to Activity.RESULT_OK
                // (-1) and result data.
                if (captureSession.getCurrentVideo() != null && resultCode != null && resultCode.intValue() == -1 && data != null) {
                    ArrayList storyShareTargets = data == null ? null : data.getParcelableArrayListExtra("bundle_extra_parcelable_story_share_targets");
                    ReelShareType reelShareType = (ReelShareType) data.getSerializableExtra("bundle_extra_user_story_target");
                    AddToMasOption multiAuthorStoryOption = (AddToMasOption) data.getSerializableExtra("bundle_extra_add_to_multi_author_story_option");
                    // Picks the one-tap path below instead of the normal publishMedia path.
                    boolean shouldRecycleRendered = data.getBooleanExtra("bundle_extra_is_one_tap_send", false);
                    boolean shareToFacebook = data.getBooleanExtra("bundle_extra_add_to_fb_story_option", false);

                    CaptureSession captureSession = this.captureSession.getActiveOverlay();
                    // A missing session is reported and its counters are skipped, but the share
                    // itself still goes ahead.
                    if (captureSession == null) {
                        ErrorLogger.getInstance().report("VideoViewController", "Logging waterfall is null", false, 1000);
                    } else {
                        // Counts from the picker are added onto the session's totals; absent
                        // extras add 0.
                        captureSession.oneTapSendTaps += data.getIntExtra("bundle_extra_one_tap_send_taps", 0);
                        captureSession.oneTapUndoTaps += data.getIntExtra("bundle_extra_one_tap_undo_taps", 0);
                        captureSession.userStoryTargetCount += reelShareType != null ? 1 : 0;
                        captureSession.facebookStoryShareCount += shareToFacebook ? 1 : 0;
                        captureSession.storyShareTargetCount += storyShareTargets != null ? storyShareTargets.size() : 0;
                        captureSession.whatsappShareAttempts += data.getIntExtra("bundle_extra_num_whatsapp_share_attempts", 0);
                        captureSession.whatsappShareSuccesses += data.getIntExtra("bundle_extra_num_whatsapp_share_successes", 0);
                        captureSession.whatsappShareCancels += data.getIntExtra("bundle_extra_num_whatsapp_share_cancels", 0);
                    }

                    // Normal sends run publishMedia with defaults for missing extras (NONE,
                    // NOT_PROMPTED); one-tap sends republish the media stored under the picker's
                    // key with the current overlay bitmap, and release the preview only if the
                    // done button was tapped.
                    if (!shouldRecycleRendered) {
                        publishMedia(storyShareTargets, reelShareType == null ? ReelShareType.NONE : reelShareType, multiAuthorStoryOption == null ? AddToMasOption.NOT_PROMPTED : multiAuthorStoryOption, shareToFacebook, PostSource.POSTED_FROM_RECIPIENT_PICKER, null);
                    } else {
                        publishToReel(PendingMediaStore.getInstance().get(data.getStringExtra("bundle_extra_pending_media_key")), storyShareTargets, reelShareType == null ? ReelShareType.NONE : reelShareType, PostSource.POSTED_FROM_RECIPIENT_PICKER, OverlayBitmapStore.getInstance().current.bitmap, data.getBooleanExtra("bundle_extra_user_tapped_done_button", false));
                    }
                    DirectAnalytics.logDirectShare(this.userSession.userId, storyShareTargets, this);
                    return;
                }
                return;
            default:
                return;
        }
    }

    final void publishMedia(List<DirectVisualMessageTarget> recipients, ReelShareType reelShareType, AddToMasOption multiAuthorStoryOption, boolean shouldShareToFb, PostSource postSource, StoryShareInfo shareRenderer) {
        // Only the first call for the media shown publishes: the sharing flag is cleared when the
        // camera shows again (CameraSession.startAfresh).
        if (!this.sharing) {
            this.sharing = true;

            Context applicationContext = this.activity.getApplicationContext();
            PendingMedia pendingMedia = this.pendingMedia;
            // Overlay snapshot from renderFrame, or null when there is nothing to draw; it is
            // uploaded, saved and drawn onto the share frame.
            Bitmap frame = renderFrame();
            UploadResult result = new UploadResult(frame, this.previewOverlay.getPendingTags(), this.shareDelegate.captureState.buildVisualInfo(), this.previewOverlay.brandedContentTagController.brandedContentTag, this.previewOverlay.getStickers(), this.previewOverlay.getOverlayItems(), this.previewOverlay.getDrawableLayers(), this.previewOverlay.hasDrawings(), this.previewOverlay.hasHighlightedText());

            // The split-screen layout transform, when there is one, comes first, followed by the
            // aspect zoom transform.
            List<MediaTransform> splitScreenMediaList = new ArrayList<MediaTransform>();
            MediaTransform splitScreenMedia = createSplitScreenMedia();
            if (splitScreenMedia != null) {
                splitScreenMediaList.add(splitScreenMedia);
            }
            if (this.splitScreenMedia != null) {
                splitScreenMediaList.add(this.splitScreenMedia);
            }
            pendingMedia.vertexTransformParams = splitScreenMediaList;
            // The share type comes from the recipient list and the story target together.
            ShareType shareType = CameraSession.getShareType(recipients, reelShareType);
            PendingMediaConfigurator.configure(pendingMedia, result, captureSession.getActiveOverlay(), shouldShareToFb, PendingMediaConfigurator.getUserSettings(this.userSession), getReelTitle(), getReelId(), getShareSource(), shareRenderer);
            // Post time in seconds since the epoch.
            pendingMedia.timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
            pendingMedia.setShareType(shareType);
            pendingMedia.setStoryTargets(recipients);
            pendingMedia.addToMasOption = multiAuthorStoryOption;
            ShareTarget.FACEBOOK.shareTo(pendingMedia, shouldShareToFb);
            // A favourites story share narrows the audience to favourites.
            if (reelShareType == ReelShareType.FAVORITES) {
                pendingMedia.audience = Audience.FAVORITES;
            }
            pendingMedia.isConfigured = true;
            pendingMedia.sendAnalyticsModuleSource = getModuleName();

            // The upload manager is initialised before each enqueue.
            MediaUploadManager.init(applicationContext);
            MediaUploadManager.enqueue(pendingMedia);

            // A background task saves the story image with the same frame and overlay data that
            // were uploaded.
            StoryImageSaveTask storyImageSaveTask = new StoryImageSaveTask(applicationContext, pendingMedia, frame, result.overlayData, true, true);
            AnalyticsPoster.schedule(storyImageSaveTask, BackgroundExecutors.get());
            // The preview is released after sharing unless the experiment is on and the post comes
            // from the reply camera; in that one case it stays up.
            publishToReel(pendingMedia, recipients, reelShareType, postSource, frame, !AccessExperiments.replyCameraKeepPreviewEnabled.get().booleanValue() || !PostSource.POSTED_FROM_REPLY_CAMERA.equals(postSource));
        }
    }

    @Override
    public final boolean onTransformStart(boolean rotation, boolean slider, float x, float y, float scale, float dx, float dy) {
        return false;
    }

    @Override
    public final void onSliderMove(boolean rotation, float value) {
    }

    @Override
    public final void onTransform(boolean rotation, boolean slider, float x, float y, float dx, float dy) {
    }

    @Override
    public final void onFilterSelected(int which) {
        // The filter log records the swipe only while it is enabled, but the media takes the new
        // filter in every case.
        if (this.captureSession.getActiveOverlay().filterLog.isEnabled()) {
            this.captureSession.getActiveOverlay().filterLog.logSwipe(which);
            this.captureSession.getActiveOverlay().filterLog.setCurrentFilter(which);
        }
        this.pendingMedia.filterTypeOrdinal = which;
        // Filter value comes from the durations map, with 100 for filters that have no entry.
        int duration = (Integer) QuickCaptureFilters.getFilterDurations().get(which, Integer.valueOf(100));
        this.pendingMedia.filterValue = duration;
        if (AccessExperiments.filterSliderEnabled.get().booleanValue()) {
            // With the slider experiment on, the stored value for the filter's preset is shown for
            // 1000 ms.
            String sliderValue = this.colorFilterSettings.getFilterValue(FilterPreset.fromId(which).key);
            this.faceEffectController.showValue(sliderValue, 1000L);
        }
    }

    @Override
    public final void onRegionTrackingError() {
        if (this.player != null) {
            // Playback resumes before the error toast, so a failed track does not leave the video
            // paused.
            this.player.resumePlayback();
        }
        Toast.makeText(this.activity, R.string.region_tracking_error, Toast.LENGTH_SHORT).show();
    }

    final void updateSoundButton(boolean enabled) {
        PostCaptureEditor previewOverlay = this.previewOverlay;
        // The button is shown only when asked for and the current video has audio; it needs a
        // current video, and otherwise it is disabled and hidden.
        if (enabled && this.captureSession.getCurrentVideo().hasAudio) {
            previewOverlay.soundButton.setImageDrawable(previewOverlay.soundButton.getResources().getDrawable(R.drawable.overlay_sound_on));
            previewOverlay.soundButton.setSelected(false);
            previewOverlay.soundButton.setEnabled(true);
            AnimationBuilder.show(false, previewOverlay.soundButton);
        } else {
            previewOverlay.soundButton.setEnabled(false);
            AnimationBuilder.hide(false, previewOverlay.soundButton);
        }
        previewOverlay.refreshButtons();
    }

    @Override
    public final void onRegionTrackingStopped() {
        if (this.player != null)
            this.player.resumePlayback();
    }

    @Override
    public final void onProgress(int offset) {
    }

    @Override
    public final void animateTranslation(int targetY) {
        AnimationBuilder animation = AnimationBuilder.of(this.container).reset();
        // Cancels any running container animation, then moves from the current translation to
        // targetY.
        animation.config.cancelPrevious = true;
        animation.translateY(animation.view.getTranslationY(), targetY).start();
    }

    @Override
    public final void onDetached() {
        if (this.player != null) {
            this.player.setOverlayCallback((OverlayCallback) null);
        }
    }

    @Override
    public final String getModuleName() {
        // Also stored on the media as sendAnalyticsModuleSource by startPreview and publishMedia.
        return "reel_composer_preview";
    }

    @Override
    public final PendingMedia getMedia() {
        return this.pendingMedia;
    }

    final String getReelTitle() {
        return this.reelInfo != null ? this.reelInfo.reel.title : null;
    }

    final String getReelId() {
        return this.reelParams != null ? this.reelParams.reelId : null;
    }

    final String getShareSource() {
        VideoClip clip = this.captureSession.getCurrentVideo();
        return clip != null ? clip.shareSource : null;
    }

    public final void showToast(int messageId) {
        // The previous toast is cancelled first so toasts replace one another instead of queuing.
        if (this.toast != null) {
            this.toast.cancel();
        }
        this.toast = Toast.makeText(this.activity, messageId, Toast.LENGTH_SHORT);
        this.toast.show();
    }

    @Override
    public final void onScaleStep(float scaleStep) {
    }

    /**
     * Builds the overlay snapshot that is shared with the media: the drawing layer, the reel
     * overlay and the editor's overlays, in an order that depends on offscreen rendering.
     */
    public final Bitmap renderFrame() {
        Bitmap drawingCache = null;
        if (this.previewOverlay.hasDrawing()) {
            drawingCache = this.previewOverlay.drawingController.getDrawingLayer().drawingView.getDrawingBitmap();
        }

        boolean offscreenRendering = this.previewOverlay.isOffscreenRendering();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);

        // Without offscreen rendering the drawing bitmap is the base, so overlays are drawn over
        // the drawing; with it the drawing is added last, over the overlays.
        Bitmap bitmap = !offscreenRendering ? drawingCache : null;
        // A blank bitmap the size of the preview is made only when overlays exist and there is no
        // base yet; the reel overlay goes under the editor's overlays.
        if (this.previewOverlay.hasOverlays() || (this.reelParams != null && this.reelParams.overlay != null)) {
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(this.previewView.getWidth(), this.previewView.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(bitmap);
            if (this.reelParams != null) {
                this.reelParams.draw(canvas);
            }
            this.previewOverlay.drawOverlays(canvas);
        }
        // With offscreen rendering the drawing is painted over any overlay bitmap, or is used
        // alone when there were no overlays.
        if (offscreenRendering && drawingCache != null) {
            if (bitmap != null) {
                Canvas canvas = new Canvas(bitmap);
                canvas.drawBitmap(drawingCache, 0.0f, 0.0f, paint);
            } else {
                bitmap = drawingCache;
            }
        }

        // Returns a copy of the result, or null when there was no drawing and no overlay.
        return bitmap != null ? BitmapUtil.copy(bitmap) : null;
    }

    @Override
    public final void onPauseRequested() {
        if (this.player != null) {
            VideoEditorPresenter presenter = this.player;
            if (presenter.videoPlayer != null) {
                presenter.videoPlayer.setPlaying(false);
            }
        }
    }

    @Override
    public final void onResumeRequested() {
        if (this.player != null) {
            this.player.resumePlayback();
        }
    }

    @Override
    public final void onOverlayChanged() {
    }

    @Override
    public final void onDismissRequested() {
        releasePreview();
    }

    public final void open() {
        updateSoundButton(true);
        VideoClip clip = this.captureSession.getCurrentVideo();
        // Container size feeds the aspect and zoom maths, so before layout the preview start is
        // posted to run after it.
        if (android.support.v4.view.ViewCompat.isLaidOut(this.container)) {
            startPreview(clip);
        } else {
            this.showPreviewTask = new PendingResultRunnable(this, clip);
            this.container.post(this.showPreviewTask);
        }
        // The tip is scheduled 500 ms later on a new Handler, and each showing raises the
        // settings' count.
        if (this.shouldShowSoundTip && this.colorFilterSettings.shouldShowNux()) {
            com.facebook.tools.dextr.runtime.a.e.b(new Handler(), new AnimateOutRunnable(this), 500L, -645433856);
            this.colorFilterSettings.incrementNuxCount();
        }
    }

    /** Stops and removes the preview while another captured item is shown (releasePreview). */
    public final void hidePreview() {
        releasePreview();
    }

    /**
     * Cancels both posted tasks, stops and detaches the player, and removes the view; calling it
     * again after release only repeats the harmless cancels.
     */
    public final void releasePreview() {
        this.container.removeCallbacks(this.showPreviewTask);
        this.showPreviewTask = null;
        this.container.removeCallbacks(this.delayedAspectTask);
        this.delayedAspectTask = null;
        // Nulling player and playerControls turns later player-facing callbacks into no-ops.
        if (this.player != null) {
            this.playerControls = null;
            this.player.stopVideo();
            this.player.setClipCallback((ClipCallback) null);
            this.player.setOverlayCallback((OverlayCallback) null);
            this.player = null;
        }
        // Removing the view resets the container offset too, and clearing its listeners drops the
        // old PreviewSurfaceListener before startPreview adds a new one.
        if (this.previewView.getParent() != null) {
            this.previewView.setVisibility(View.GONE);
            this.container.removeView(this.previewView);
            this.container.setTranslationY(0.0f);
            this.previewView.listeners.clear();
        }
        this.toast = null;
    }

    final MediaTransform createSplitScreenMedia() {
        // Only the "splitscreen" layout gets a transform, shifted by -0.5 on the y axis; any other
        // layout, or no reel params, gives null.
        if (this.reelParams != null && this.reelParams.layoutMode.equals("splitscreen")) {
            MediaTransform splitScreenMedia = new MediaTransform();
            splitScreenMedia.offsetY = -0.5f;
            splitScreenMedia.update();
            return splitScreenMedia;
        }
        return null;
    }

    final void updateSplitScreen() {
        if (this.splitScreenMedia != null) {
            this.splitScreenMedia.scaleX = this.zoomScale;
            this.splitScreenMedia.scaleY = this.zoomScale;
            this.splitScreenMedia.update();
            // Writes the zoom into both axes and hands the same transform to the render callback;
            // it does nothing while aspect mode is off.
            this.effectOverlay.transform = this.splitScreenMedia;
        }
    }

    final void updateZoomAnimation() {
        if (this.aspectModeEnabled && captureSession.getCurrentVideo() != null) {
            // Normalises zoom to 0..1 between fit and fill, with 1 when minScale is 1 to avoid
            // dividing by zero; e.g. minScale 0.4 and zoomScale 0.7 give 0.5, which rounds to fit,
            // while zoomScale 0.76 gives 0.6, which rounds to fill.
            float prevValue = this.minScale != 1.0f ? (this.zoomScale - this.minScale) / (1.0f - this.minScale) : 1.0f;
            this.zoomListenerSpringPosition.a(prevValue, true);
            this.zoomListenerSpringPosition.b(prevValue > 0.5 ? 1.0 : 0.0);
            // The session's aspect mode follows the same 0.5 threshold that picks the spring's end
            // value.
            this.captureSession.getActiveOverlay().aspectMode = prevValue > 0.5 ? "aspect_fill" : "aspect_fit";
        }
    }

    /** The video was captured: its preview opens (CaptureUiController's POST_CAPTURE). */
    public final void onPostCapture() {
        this.prepared = true;
        open();
    }

    /** The camera shows again: the preview is released. */
    public final void reset() {
        releasePreview();
    }

    public final void setVisible(boolean visible) {
        // Hides the container with GONE rather than releasing it, so the player and preview are
        // kept.
        this.container.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
    }
}
