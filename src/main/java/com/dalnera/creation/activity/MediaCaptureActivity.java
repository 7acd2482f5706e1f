package com.dalnera.creation.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.people.picker.UserPickerListener;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.PendingMediaItem;
import com.bririnix.pendingmedia.model.PendingMediaListener;
import com.bririnix.pendingmedia.model.PendingMediaStore;
import com.bririnix.pendingmedia.model.types.ShareType;
import com.bririnix.pendingmedia.service.callbacks.MediaCallback;
import com.bririnix.pendingmedia.service.video.ThumbnailExtractor;
import com.bririnix.tagging.picker.TaggingNavigator;
import com.dalnera.base.activity.BaseActivity;
import com.dalnera.common.entry.EntryPoint;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.creation.base.CreationHost;
import com.dalnera.creation.base.CreationSession;
import com.bririnix.filterkit.filter.IgFilter;
import com.dalnera.creation.base.PhotoSession;
import com.dalnera.creation.base.processing.ProcessingController;
import com.dalnera.creation.base.processing.ProcessingState;
import com.dalnera.creation.base.state.ProcessingStateListener;
import com.dalnera.creation.base.ui.effectpicker.EffectTool;
import com.dalnera.creation.capture.filter.FilterPhotoController;
import com.dalnera.creation.photo.edit.controls.EditFilterRegistry;
import com.dalnera.creation.photo.edit.effectfilter.PhotoFilter;
import com.dalnera.creation.photo.edit.luxfilter.LuxFilter;
import com.dalnera.creation.photo.edit.luxfilter.LuxFilterItem;
import com.dalnera.creation.photo.edit.pipeline.FilterRenderer;
import com.dalnera.creation.photo.edit.render.RenderResult;
import com.dalnera.creation.base.processing.ProcessingHost;
import com.dalnera.creation.capture.CaptureFragment;
import com.dalnera.creation.capture.NavigationDelegate;
import com.dalnera.creation.capture.controller.CaptureController;
import com.dalnera.creation.host.CaptureControllerProvider;
import com.dalnera.creation.state.CreationState;
import com.dalnera.creation.state.CreationStateChange;
import com.dalnera.creation.state.CreationStateNavigator;
import com.dalnera.creation.state.CreationStateStore;
import com.dalnera.creation.state.EditPhotoEvent;
import com.dalnera.creation.state.EditVideoEvent;
import com.dalnera.creation.state.OpenPeoplePickerEvent;
import com.dalnera.creation.state.StandaloneModeEvent;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.user.account.User;
import com.dalnera.util.video.VideoFileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The host of the creation flow: the capture screen first, then the screens that the creation
 * state machine opens (CreationStateRouter turns each CreationStateChange on the bus into back
 * stack work in layout_container_main). It holds the flow's one CreationSession, and is the media
 * source (the app's pending media store) and the media callback that the editors are handed.
 */
public class MediaCaptureActivity extends BaseActivity implements CreationHost, CreationStateNavigator,
        CaptureControllerProvider, CaptureController, NavigationDelegate, PendingMediaStore, MediaCallback,
        ProcessingHost, EditFilterRegistry {
    /** The id of the user who creates (optional: the current user otherwise). */
    public static final String EXTRA_USER_ID = "AuthHelper.USER_ID";
    /** True to open only one item (no album), as when a pending post is edited again. */
    public static final String EXTRA_STANDALONE = "MediaCaptureActivity.EXTRA_STANDALONE";

    private final CreationSession creationSession = new CreationSession();
    private final List<PendingMediaListener> listeners = new ArrayList<>();
    private final List<Runnable> afterLoad = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UserSession userSession;
    private CreationStateRouter router;
    private FilterPhotoController photoController;
    private boolean loaded;
    /** The capture screen last opened: its session keeps the photo it took. */
    CaptureFragment captureController;
    /** Opens the people picker that a screen asks for (the advanced settings' business partner). */
    private final EventReceiver<OpenPeoplePickerEvent> peoplePicker = new EventReceiver<OpenPeoplePickerEvent>() {
        @Override
        public void onEvent(final OpenPeoplePickerEvent event) {
            TaggingNavigator.showUserPicker(getSupportFragmentManager(), userSession.userId, new UserPickerListener() {
                @Override
                public void onUserSelected(User user) {
                    event.callbacks.onUserSelected(user);
                }

                @Override
                public void onUserRemoved() {
                    event.callbacks.onTagRemoved();
                }

                @Override
                public void onSkip() {
                }

                @Override
                public void onCancel() {
                    event.callbacks.onCancelled();
                }
            }, false, event.selectedUserId);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String userId = getIntent().getStringExtra(EXTRA_USER_ID);
        this.userSession = userId != null ? UserSessionManager.instance.getSession(userId) : UserSessionManager.instance.getSession();
        setContentView(R.layout.activity_media_capture);
        this.creationSession.getStateMachine().setProgressView(findViewById(R.id.creation_processing_spinner));
        this.router = new CreationStateRouter(this, this.userSession, getSupportFragmentManager(), this.creationSession);
        EventBus.instance.register(CreationStateChange.class, this.router);
        EventBus.instance.register(OpenPeoplePickerEvent.class, this.peoplePicker);
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                com.bririnix.pendingmedia.sharing.PendingMediaStore.getInstance(getApplicationContext());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onMediaLoaded();
                    }
                });
            }
        });
        if (savedInstanceState == null) {
            startFlow();
            // A photo or video handed in (a story shared as a post, a picked file) opens in its editor.
            final Uri handedIn = getIntent().getData();
            if (handedIn != null) {
                runAfterLoad(new Runnable() {
                    @Override
                    public void run() {
                        importMedia(handedIn, String.valueOf(getIntent().getType()).startsWith("video/"));
                    }
                });
            }
        }
    }

    /** Keeps the capture screen as it comes, new or restored with the activity. */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof CaptureFragment) {
            this.captureController = (CaptureFragment) fragment;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.instance.unregister(CreationStateChange.class, this.router);
        EventBus.instance.unregister(OpenPeoplePickerEvent.class, this.peoplePicker);
        super.onDestroy();
    }

    /** The flow from its start: the capture screen (gallery, photo, video) in GALLERY_PICKER. */
    private void startFlow() {
        CreationStateStore.reset();
        this.creationSession.reset();
        Fragment capture = new CaptureFragment();
        Bundle args = new Bundle();
        args.putBoolean(CaptureFragment.ARG_SINGLE_ITEM_MODE, getIntent().getBooleanExtra(EXTRA_STANDALONE, false));
        capture.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_container_main, capture).commitNow();
        // Leaving INIT pushes nothing: the router only records the state.
        CreationStateStore.dispatch(new StandaloneModeEvent(getIntent().getBooleanExtra(EXTRA_STANDALONE, false)));
    }

    private void onMediaLoaded() {
        this.loaded = true;
        List<Runnable> tasks = new ArrayList<>(this.afterLoad);
        this.afterLoad.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }

    @Override
    public CreationSession getCreationSession() {
        return this.creationSession;
    }

    @Override
    public CreationSession getSession() {
        return this.creationSession;
    }

    @Override
    public CreationSession getPhotoSessionStore() {
        return this.creationSession;
    }

    @Override
    public UserSession getEditorConfig() {
        return this.userSession;
    }

    @Override
    public View getToolbarView() {
        return findViewById(R.id.creation_toolbar);
    }

    /** Abandons the flow: the screens go and it starts over at the capture screen. */
    @Override
    public void reset() {
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        startFlow();
    }

    /** Builds the album's photo editors (one per photo path), made on first use. */
    private FilterPhotoController getPhotoController() {
        if (this.photoController == null) {
            this.photoController = new FilterPhotoController(this, this, new ProcessingStateListener() {
                @Override
                public void enterState(ProcessingState state) {
                    getProcessingController().startProcessing(state);
                }

                @Override
                public void exitState(ProcessingState state) {
                    getProcessingController().stopProcessing(state);
                }
            });
        }
        return this.photoController;
    }

    /** The editor that draws the photo of this path (the album's photo slots). */
    @Override
    public FilterRenderer getPhotoFilter(String filterId) {
        getPhotoController().createEditor(filterId);
        return getPhotoController().getEditor(filterId);
    }

    @Override
    public LuxFilter getLuxFilter(String filterDrawableId) {
        return getPhotoController().getLuxFilter(filterDrawableId);
    }

    @Override
    public LuxFilterItem getLuxFilterItem(String filterDrawableId) {
        return new LuxFilterItem(filterDrawableId, getLuxFilter(filterDrawableId));
    }

    /** The colour filter chosen for the photo of this path, or null. */
    @Override
    public PhotoFilter getEffectFilter(String filterDrawableId) {
        PhotoSession photo = this.creationSession.getSession(filterDrawableId);
        IgFilter filter = photo != null && photo.filterGroup != null ? photo.filterGroup.getFilter(EffectTool.PHOTO_FILTER_SLOT) : null;
        return filter instanceof PhotoFilter ? (PhotoFilter) filter : null;
    }

    @Override
    public View getControlsView() {
        return findViewById(R.id.creation_secondary_actions);
    }

    @Override
    public View getContentView() {
        return findViewById(android.R.id.content);
    }

    /** The spinner over the creation screens, on while an editor processes. */
    @Override
    public ProcessingController getProcessingController() {
        return this.creationSession.getStateMachine();
    }

    @Override
    public CaptureController getCaptureController() {
        return this;
    }

    /** The capture screen, for the share, over what is showing. */
    @Override
    public void launchCapture(ShareType shareType, int tab, EntryPoint entryPoint) {
        Fragment capture = new CaptureFragment();
        Bundle args = new Bundle();
        args.putBoolean(CaptureFragment.ARG_SINGLE_ITEM_MODE, shareType != ShareType.FOLLOWERS_SHARE);
        capture.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_container_main, capture)
                .addToBackStack(CreationStateStore.getState().name()).commit();
    }

    /** A gallery video becomes the flow's media and opens in its editor. */
    @Override
    public void importVideo(Uri uri, int rotation, boolean fromCamera, String source) {
        importMedia(uri, true);
    }

    /** A gallery photo becomes the flow's media and opens in its editor. */
    @Override
    public void importPhoto(Uri uri, int rotation, int requestCode, boolean fromCamera, String source) {
        importMedia(uri, false);
    }

    private void importMedia(Uri uri, boolean video) {
        String path = uri.getScheme() == null || "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
        this.creationSession.reset();
        this.creationSession.setMediaPath(path, video);
        if (video) {
            this.creationSession.addPendingMediaKey(createVideoMedia(this, path).key);
        }
        proceed();
    }

    /**
     * The pending media that the video editor (or an album) edits, for a video file: its clip, size
     * and length, and its first frame as its cover.
     */
    public static PendingMedia createVideoMedia(Context context, String path) {
        PendingMedia media = PendingMedia.createForVideo(String.valueOf(System.nanoTime()));
        PendingMediaItem item = new PendingMediaItem();
        item.filePath = path;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            item.durationMs = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            item.setDimensions(Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)),
                    Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
            Bitmap frame = ThumbnailExtractor.extractFrame(retriever);
            if (frame != null) {
                File cover = new File(VideoFileUtil.getImageDirectory(context), "cover_" + media.key + ".jpg");
                try (FileOutputStream out = new FileOutputStream(cover)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    media.imageFilePath = cover.getPath();
                    media.originalWidth = frame.getWidth();
                    media.originalHeight = frame.getHeight();
                } catch (IOException e) {
                    // The video goes without a cover.
                }
            }
        } catch (RuntimeException e) {
            // An unreadable file keeps no length: the editor shows it without frames.
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Nothing is left to free.
            }
        }
        item.endMs = (int) item.durationMs;
        media.stitchedVideoInfo = item;
        com.bririnix.pendingmedia.sharing.PendingMediaStore.getInstance().add(media);
        return media;
    }

    /** The capture screen was left: creation ends. */
    @Override
    public void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /** The captured media goes on to its editor. */
    @Override
    public void proceed() {
        boolean standalone = getIntent().getBooleanExtra(EXTRA_STANDALONE, false);
        if (this.creationSession.isVideo()) {
            CreationStateStore.dispatch(new EditVideoEvent(standalone));
        } else {
            // The photo's share: the edited photo's upload file joins it once rendered.
            if (this.creationSession.getPendingMediaKey() == null) {
                onMediaAdded(PendingMedia.create(String.valueOf(System.nanoTime())));
            }
            CreationStateStore.dispatch(new EditPhotoEvent(standalone));
        }
    }

    /** The edited photo was written to its upload file: the photo's share takes that file and the photo's size. */
    public void onPhotoRendered(RenderResult result) {
        PendingMedia media = getMedia(this.creationSession.getPendingMediaKey());
        if (media != null) {
            media.originalWidth = result.inputSize.x;
            media.originalHeight = result.inputSize.y;
            new PendingMediaPathCallback(this, getIntent().getBooleanExtra(EXTRA_STANDALONE, false), media, result.request.outputPath).onComplete(true);
        }
    }

    /** The flow's media was saved: it goes on to sharing, unless the flow was left meanwhile. */
    void onMediaSaved() {
        if (!isFinishing() && CreationStateStore.getState() != CreationState.SHARE) {
            CreationStateStore.dispatch(new com.dalnera.creation.state.ShareEvent());
        }
    }

    @Override
    public PendingMedia getMedia(String key) {
        return com.bririnix.pendingmedia.sharing.PendingMediaStore.getInstance().get(key);
    }

    @Override
    public void flush() {
        com.bririnix.pendingmedia.sharing.PendingMediaStore.persist(this);
    }

    @Override
    public void runAfterLoad(Runnable runnable) {
        if (this.loaded) {
            runnable.run();
        } else {
            this.afterLoad.add(runnable);
        }
    }

    @Override
    public void addListener(PendingMediaListener listener) {
        this.listeners.add(listener);
    }

    private void notifyChanged(PendingMedia media) {
        for (PendingMediaListener listener : new ArrayList<>(this.listeners)) {
            listener.onMediaChanged(media);
        }
    }

    @Override
    public void onMediaAdded(PendingMedia media) {
        com.bririnix.pendingmedia.sharing.PendingMediaStore.getInstance().add(media);
        this.creationSession.addPendingMediaKey(media.key);
        notifyChanged(media);
    }

    @Override
    public void onMediaRemoved(PendingMedia media) {
        com.bririnix.pendingmedia.sharing.PendingMediaStore.getInstance().remove(media.key);
        this.creationSession.getPendingMediaKeys().remove(media.key);
        notifyChanged(media);
    }

    /** The video editor's player has its surface (SurfaceState, on the render thread): nothing to do here. */
    @Override
    public void onCancel() {
    }
}
