package com.bririnix.pendingmedia.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.bririnix.pendingmedia.model.MediaStatus;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.PendingMediaEntry;
import com.bririnix.pendingmedia.model.ViewMediaEvent;
import com.bririnix.pendingmedia.model.types.ShareType;
import com.bririnix.pendingmedia.service.render.OracleContext;
import com.bririnix.pendingmedia.service.render.RenderSettingsHolder;
import com.bririnix.pendingmedia.service.render.RenderSpeedOracle;
import com.bririnix.pendingmedia.service.segmentation.VideoRenderStep;
import com.bririnix.pendingmedia.service.sidecar.MediaConfigurer;
import com.bririnix.pendingmedia.service.upload.UploadAnalyticsLogger;
import com.bririnix.pendingmedia.service.upload.PendingMediaUploader;
import com.bririnix.pendingmedia.service.upload.UploadMetric;
import com.bririnix.pendingmedia.service.upload.UploadStepResult;
import com.bririnix.pendingmedia.service.upload2.DecorImageUploadStep;
import com.bririnix.pendingmedia.service.upload2.MediaUploadStep;
import com.bririnix.pendingmedia.service.upload2.UploadConfig;
import com.bririnix.pendingmedia.service.upload2.VideoUploader;
import com.bririnix.pendingmedia.service.uploadretrypolicy.AlbumUploadRetryPolicy;
import com.bririnix.pendingmedia.service.uploadretrypolicy.BackoffParams;
import com.bririnix.pendingmedia.service.uploadretrypolicy.ConfigurableRetryPolicy;
import com.bririnix.pendingmedia.service.uploadretrypolicy.JobServiceRef;
import com.bririnix.pendingmedia.service.uploadretrypolicy.RetryAlarmScheduler;
import com.bririnix.pendingmedia.service.uploadretrypolicy.UploadRetryPolicy;
import com.bririnix.pendingmedia.service.video.PendingVideoRenderer;
import com.bririnix.pendingmedia.sharing.PendingMediaFilter;
import com.bririnix.pendingmedia.sharing.PendingMediaManager;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.analytics.intf.NamedAnalyticsSession;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.service.session.UserSessionEvent;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.util.NetworkMonitor;
import com.dalnera.util.RenderSettings;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Uploads and shares the pending media, one at a time on its own thread. Each media runs through
 * the upload steps of its type (a video is rendered, its overlay and file uploaded; a photo or an
 * album uploaded) and then MediaConfigurer, which shares it through the entry registered for its
 * ShareType (addHandler). After each upload the waiting media are looked at again; a failed one
 * waits for its retry policy, a retry alarm, or the next success.
 */
public final class MediaUploadManager {
    public static MediaUploadManager instance;

    private static final Map<ShareType, PendingMediaEntry> handlers =
            Collections.synchronizedMap(new EnumMap<ShareType, PendingMediaEntry>(ShareType.class));

    /** The upload job services alive now (UploadJobService), told when an upload ends. */
    public final Set<JobServiceRef> jobServices = new CopyOnWriteArraySet<>();
    public final Set<JobServiceRef> jobServiceRefs = jobServices;

    final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** Keys of the media queued or uploading, so that none is queued twice. */
    private final Set<String> queued = Collections.synchronizedSet(new HashSet<String>());
    private final Map<String, UploadCallback> callbacks = new ConcurrentHashMap<>();
    private final UploadAnalyticsLogger logger;
    private final List<UploadMetric> photoSteps;
    private final List<UploadMetric> videoSteps;
    /**
     * A failed photo or video retries by itself, (2^n - 1) s after its failure once n automatic
     * retries ran; an attempt that never ends is due again a minute after it began.
     */
    private final UploadRetryPolicy retryPolicy = new ConfigurableRetryPolicy(new BackoffParams(2.0d, 1.0d), 60000L, 60000L, -1, true, 0.5d);
    private final UploadRetryPolicy albumRetryPolicy = new AlbumUploadRetryPolicy();

    private MediaUploadManager(Context context) {
        this.context = context;
        this.logger = new UploadAnalyticsLogger(context,
                UserSessionManager.instance == null ? null : UserSessionManager.instance.getSession());
        RenderSpeedOracle oracle = new RenderSpeedOracle((byte) 0);
        MediaConfigurer configurer = new MediaConfigurer(context, new NamedAnalyticsSession("pending_media"), handlers, this.logger);
        this.photoSteps = Arrays.<UploadMetric>asList(new MediaUploadStep(), configurer);
        this.videoSteps = Arrays.<UploadMetric>asList(
                new VideoRenderStep(context, this.logger, new PendingVideoRenderer(context), oracle,
                        new RenderSettingsHolder(new RenderSettings(), new OracleContext(context, oracle))),
                new DecorImageUploadStep(),
                new VideoUploader(this.logger, new UploadConfig(TaskScheduler.INSTANCE)),
                configurer);
        // A login, logout or account switch looks at the waiting media again.
        EventBus.instance.register(UserSessionEvent.class, new EventReceiver<UserSessionEvent>() {
            @Override
            public void onEvent(UserSessionEvent event) {
                mainHandler.post(new UserChangedTask());
            }
        });
    }

    public static synchronized MediaUploadManager getInstance(Context context) {
        if (instance == null) {
            instance = new MediaUploadManager(context.getApplicationContext());
        }
        return instance;
    }

    /** The manager; when this call makes it, the waiting media start, the reason logged with them. */
    public static MediaUploadManager getInstance(Context context, String reason) {
        boolean created = instance == null;
        MediaUploadManager manager = getInstance(context);
        if (created) {
            manager.triggerUploads(reason, false);
        }
        return manager;
    }

    public static void init(Context context) {
        getInstance(context);
    }

    public static void initialize(Context context) {
        init(context);
    }

    /** Registers the entry that shares media of its share type. */
    public static void addHandler(PendingMediaEntry handler) {
        handlers.put(handler.getShareType(), handler);
    }

    public static PendingMediaEntry getHandler(ShareType shareType) {
        return handlers.get(shareType);
    }

    /** Once the stored media are loaded, uploads what the last run left unfinished. */
    public static void start() {
        Context context = AppContextHolder.context;
        if (context != null) {
            getInstance(context);
            PendingMediaManager.getInstance().runAfterLoad(new SyncSharesTask("app start"));
        }
    }

    /** Makes sure the store is read before the manager looks at it. */
    public static void prepareForUpload(MediaUploadManager manager) {
        PendingMediaStore.getInstance(manager.context);
    }

    /** Keeps the media in the store (and on disk) without starting its upload. */
    public static void addPendingMedia(PendingMedia media) {
        PendingMediaStore.ensureInstance();
        PendingMediaStore.getInstance().add(media);
        PendingMediaManager.getInstance().notifyChanged();
    }

    public static void registerMedia(PendingMedia media) {
        addPendingMedia(media);
    }

    /** Saves a change of the media and tells the screens that list it. */
    public static void update(PendingMedia media) {
        media.notifyChanged();
        PendingMediaManager.getInstance().notifyChanged();
    }

    /** Shares the media: it is stored and uploaded up to CONFIGURED. */
    public static void enqueue(PendingMedia media) {
        addPendingMedia(media);
        media.targetStatus = MediaStatus.CONFIGURED;
        media.shareTimestampMs = System.currentTimeMillis();
        instance.triggerUpload(media, "share");
    }

    public static void enqueue(MediaUploadManager manager, Runnable task) {
        manager.executor.execute(task);
    }

    /**
     * Starts uploading a finished capture while the user still edits it (up to UPLOADED); with a
     * target the media is shared to it as well, up to CONFIGURED.
     */
    public void startUpload(PendingMedia media, ViewMediaEvent target) {
        addPendingMedia(media);
        if (target != null) {
            media.addTarget(target);
            media.targetStatus = MediaStatus.CONFIGURED;
            media.shareTimestampMs = System.currentTimeMillis();
        } else if (media.targetStatus != MediaStatus.CONFIGURED) {
            media.targetStatus = MediaStatus.UPLOADED;
        }
        triggerUpload(media, "start upload");
    }

    /**
     * Uploads and shares the media now, telling the callback of its post. False when the device
     * has no network: the upload then fails and waits for its retry once the network is back.
     */
    public boolean upload(PendingMedia media, UploadCallback callback) {
        if (callback != null) {
            this.callbacks.put(media.key, callback);
        }
        media.targetStatus = MediaStatus.CONFIGURED;
        media.lastUploadError = null;
        media.lastUserInteractionTime = System.currentTimeMillis();
        media.shareTimestampMs = media.lastUserInteractionTime;
        triggerUpload(media, "upload");
        return isConnected();
    }

    /** A retry or publish the user asked for: the media is shared again from where it stopped. */
    public void publish(PendingMedia media, AnalyticsSession session) {
        media.targetStatus = MediaStatus.CONFIGURED;
        media.lastUploadError = null;
        media.uploadManualRetryCount++;
        media.lastUserInteractionTime = System.currentTimeMillis();
        this.logger.logResult(media, "pending_media_publish", session == null ? null : session.getModuleName());
        triggerUpload(media, "user publish");
    }

    /** Stops sharing the media: it leaves the store, and a queued upload of it does nothing. */
    public void cancel(PendingMedia media, AnalyticsSession session) {
        media.uploadCancelCount++;
        media.targetStatus = MediaStatus.NOT_UPLOADED;
        media.discarded = true;
        this.callbacks.remove(media.key);
        this.logger.logResult(media, "pending_media_cancel", session == null ? null : session.getModuleName());
        PendingMediaStore.getInstance(this.context).remove(media.key);
        PendingMediaManager.getInstance().notifyChanged();
    }

    /**
     * Queues every stored media that still waits for its upload. Failed media are included only
     * when retryFailed is set (an upload just went through, so the network is back).
     */
    public void triggerUploads(String reason, boolean retryFailed) {
        for (PendingMedia media : PendingMediaStore.getInstance(this.context).getMedia(PendingMediaFilter.ALL_SHARES)) {
            if (isWaiting(media) && (media.lastUploadError == null || (retryFailed && media.retryable))) {
                triggerUpload(media, reason);
            }
        }
    }

    /** A retry alarm or job fired: failed media whose retry is due are queued again. */
    public void retryUploads(String reason, boolean fromAlarm) {
        long now = System.currentTimeMillis();
        for (PendingMedia media : PendingMediaStore.getInstance(this.context).getMedia(PendingMediaFilter.ALL_SHARES)) {
            if (isWaiting(media) && media.retryable && (fromAlarm || media.nextAutoRetryTime <= now)) {
                media.uploadAutoRetryCount++;
                triggerUpload(media, reason);
            }
        }
    }

    public Runnable createUploadTask(int attempt, PendingMedia media, String reason) {
        return new UploadTask(this, attempt, media, reason);
    }

    private void triggerUpload(PendingMedia media, String reason) {
        if (this.queued.add(media.key)) {
            enqueue(this, createUploadTask(0, media, reason));
        }
    }

    private static boolean isWaiting(PendingMedia media) {
        return !media.discarded && media.targetStatus != MediaStatus.NOT_UPLOADED
                && media.serverStatus != media.targetStatus && !media.isFinished();
    }

    private boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** Runs the steps of the media's type; true when none failed. */
    boolean runUpload(PendingMedia media, String reason) {
        UploadRetryPolicy policy = media.mediaType == MediaType.CAROUSEL ? this.albumRetryPolicy : this.retryPolicy;
        policy.scheduleNext(media);
        if (media.directMediaUploadParams != null) {
            media.directShareInfo = media.directMediaUploadParams.threadKey;
            media.directInfo = media.directShareInfo;
        }
        PendingMediaUploader uploader = new PendingMediaUploader(this.context, media, this.logger, reason, new NetworkMonitor(this.context));
        uploader.target = media.targetStatus;
        uploader.startTime = System.currentTimeMillis();
        uploader.logProcess();
        boolean success = true;
        for (UploadMetric step : media.mediaType == MediaType.VIDEO ? this.videoSteps : this.photoSteps) {
            if (media.discarded) {
                return false;
            }
            int result = step.measure(uploader);
            if (result == UploadStepResult.FAILURE) {
                success = false;
                break;
            }
            if (result == UploadStepResult.COMPLETED) {
                break;
            }
        }
        // Steps that all passed without bringing the media to its target leave it failed too, so
        // that it is not queued again at once.
        success = success && !isWaiting(media);
        if (success) {
            media.lastUploadError = null;
            UploadCallback callback = this.callbacks.remove(media.key);
            if (callback != null && media.configuredItem != null) {
                callback.onFeedUpdated(media.configuredItem);
            }
        } else {
            media.lastUploadError = uploader.error == null ? "upload stopped at " + media.serverStatus : uploader.error.message;
            policy.markFailure(media, uploader.error);
            // The retry job runs once its time has come and the device has a network.
            if (media.isAutoRetryPending()) {
                RetryAlarmScheduler.scheduleRetryAlarm(this.context, Math.max(0L, media.nextAutoRetryTime - System.currentTimeMillis()));
            }
        }
        media.save();
        PendingMediaManager.getInstance().notifyChanged();
        return success;
    }

    /** One upload of one media on the manager's thread. */
    static final class UploadTask implements Runnable {
        final MediaUploadManager manager;
        final int attempt;
        final PendingMedia media;
        final String reason;

        UploadTask(MediaUploadManager manager, int attempt, PendingMedia media, String reason) {
            this.manager = manager;
            this.attempt = attempt;
            this.media = media;
            this.reason = reason;
        }

        @Override
        public void run() {
            boolean success;
            try {
                success = this.manager.runUpload(this.media, this.reason);
            } finally {
                this.manager.queued.remove(this.media.key);
            }
            this.manager.mainHandler.post(new JobFinishedNotifier(this.manager, this.media));
            this.manager.mainHandler.post(new UploadResultTask(this.manager, success));
        }
    }
}
