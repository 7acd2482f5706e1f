package com.bririnix.pendingmedia.model;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.StoryCta;
import com.bririnix.pendingmedia.model.types.ShareType;
import com.bririnix.reels.interactive.ReelItem;
import com.bririnix.reels.options.AddToMasOption;
import com.bririnix.reels.media.ReelsMediaItem;
import com.bririnix.shopping.model.ProductTag;
import com.facebook.igoptic.CaptureMetadata;
import com.dalnera.common.util.gradient.BackgroundGradientColors;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.model.direct.DirectMediaUploadParams;
import com.dalnera.model.direct.DirectVisualMessageTarget;
import com.dalnera.model.mediatype.Audience;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.model.people.PeopleTag;
import com.dalnera.model.reelasset.ReelAsset;
import com.dalnera.model.venue.Venue;
import com.dalnera.share.target.ShareTarget;

import android.graphics.Rect;

import com.bririnix.pendingmedia.model.types.UploadStep;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.Map;
import java.util.Set;

/**
 * A photo, video or album that the user is sharing: what was captured and edited, where it goes,
 * and how far its upload and configure steps have come. Stored as JSON by PendingMediaJsonCodec.
 */
public class PendingMedia {

    public PendingMediaVersion version;
    public int jobId;
    public MediaStatus serverStatus = MediaStatus.NOT_UPLOADED;
    public MediaStatus returnToServerStatusRequest;
    public MediaStatus targetStatus = MediaStatus.NOT_UPLOADED;
    public int uploadManualRetryCount;
    public int uploadAutoRetryCount;
    public int pastUploadAutoRetryCount;
    public int uploadImmediateRetryCount;
    public int uploadLoopCount;
    public int uploadCancelCount;
    public boolean manualRetryAllowed = true;
    public boolean autoRetryAllowed = true;
    public long nextAutoRetryTime;
    public boolean mayAutoRetryBefore;
    public long postRequestTime;
    public long lastUserInteractionTime;
    public boolean autoRetryOnWifiOnly;
    public String lastUploadError;
    public Boolean postedByUser;
    public Boolean needsUpload;
    public Boolean needsConfigure;
    public MediaType mediaType;
    public String imageFilePath;
    public String decorImageFilePath;
    public boolean decorImageUploaded;
    public String savedOriginalFilePath;
    public String key;
    public String captureWaterfallId;
    public String timestamp;
    public String broadcastId;
    public int sourceType;
    public MediaEdits edits;
    public String caption;
    public List<String> captionList;
    public int originalWidth;
    public int originalHeight;
    public int inputCropWidth;
    public int inputCropHeight;
    public int uploadImageWidth;
    public int uploadImageHeight;
    public List<? extends VertexTransform> vertexTransformParams;
    public BackgroundGradientColors landscapeColors;
    public BitrateInfo bitrateInfo;
    public String histogramReport;
    public List<PeopleTag> peopleTags;
    public List<ProductTag> productTags;
    public BrandedContentTag brandedContentTag;
    public String parentAlbumId;
    public FeedItem media;
    /** The feed item the server made of this media once it was configured (shared). */
    public FeedItem configuredItem;
    public String mediaId;
    public String originalFolder;
    public boolean twitterEnabled;
    public boolean facebookEnabled;
    public boolean tumblrEnabled;
    public boolean vkontakteEnabled;
    public boolean amebaEnabled;
    public boolean odnoklassnikiEnabled;
    public double latitude;
    public double longitude;
    public double exifLatitude;
    public double exifLongitude;
    public double exifAltitude;
    public int exifOrientation;
    public double postingLatitude;
    public double postingLongitude;
    public Venue location;
    public int suggestedVenuePosition = -1;
    public String videoFilePath;
    public long videoFileSize;
    public String videoResult;
    public int filterStrength = 100;
    public int filterTypeOrdinal;
    public boolean muteAudio;
    public String recordingSessionFilePath;
    public List<PendingMediaItem> videoInfoList;
    public PendingMediaItem stitchedVideoInfo;
    public List<VideoUploadUrl> videoUploadUrls;
    public int coverFrameTimeMs;
    public boolean isCoverFrameEdited;
    public float aspectPostCrop = 1.0f;
    public String stitchedVideoFilePath;
    public Integer cameraId;
    public Integer orientation;
    public String faceEffectId;
    /** The tag of the media a quick-capture clip was made from, and the camera's data of the capture. */
    public String sourceMediaTag;
    public CaptureMetadata captureMetadata;
    public String captureType;
    public String archivedMediaId;
    public HighlightsInfo highlightsInfo;
    public String appAttributionId;
    public Boolean directShare;
    public ShareType shareType;
    public Map<String, String> otherExifData;
    public String addToPost;
    public Long expireIn;
    public boolean createNewAlbum;
    public boolean isForReel;
    public boolean isDraft;
    public boolean isVideoReactionToLive;
    public List<Integer> cropRect;
    public long timeCreated;
    public String sourceMediaId;
    public String sharedAt;
    public boolean commentsDisabled;
    public List<StoryCta> storyCta;
    public List<ReelAsset> reelAssets;
    public List<ReelItem> reelInteractives;
    public List<ReelsMediaItem> storyImageRegions;
    public boolean isRenderedForReelUpload;
    public boolean isDoneAddingMultiConfigTargets;
    public List<DirectVisualMessageTarget> storyTargets;
    public List<ShareTarget> shareTargets;
    public boolean allowMultiConfigures;
    public DirectMediaUploadParams directMediaUploadParams;
    public List<String> albumSubmediaKeys;
    public boolean hasGlDrawing;
    public Set<String> storyGatedFeature;
    public DirectExpiringMediaUploadParams directExpiringMediaUploadParams;
    public AddToMasOption addToMasOption;
    public Audience audience;
    public long importedTakenAt;
    public SegmentQueue segmentCollection = new SegmentQueue();
    public int fbuploadSalt;
    public String uploadJobData;
    public boolean isConfigureSuccessReported;
    public RetryContext retryContext;
    public String galleryselectableId;
    public boolean isDraftChildOfAlbum;
    public boolean needsLandscapeTransform;
    public boolean hasAnimatedSticker;
    public boolean photoConvertedToVideo;
    public String sendAnalyticsModuleSource;
    public int convertedVideoDuration;

    // State of this session only; not stored by PendingMediaJsonCodec.
    public String thumbnailPath;
    public String uploadId;
    public List<PendingMedia> carouselChildren = new ArrayList<>();
    public List<String> effectTags = new ArrayList<>();
    public boolean isSaved;
    public boolean isEdited;
    public boolean mirrored;
    public boolean trimmed;
    public long lastAttemptTime;
    /** The gallery file that a running save of this video writes; cleared when the save ends. */
    public java.io.File savedVideoFile;
    /** The running save of this video to the gallery; null when none runs. */
    public com.dalnera.common.task.LoadTask<Object> saveRequest;
    /** Hears the running save (the preview's dialog and toast); null once the save has ended. */
    public com.dalnera.common.task.TaskCallback<Object> saveListener;
    public boolean retryable = true;
    public boolean jobScheduled;
    public boolean isDone;
    /** Configured for several targets (configureTargets) rather than its share type alone. */
    public boolean isMultiTarget;
    public final List<ViewMediaEvent> configureTargets = new CopyOnWriteArrayList<>();
    /** When the user shared this media (ms), for the time its configure took. */
    public long shareTimestampMs;
    /** Set once the configure success is logged, so that it is logged once. */
    public boolean successLogged;
    /** Reuploads the server asked for that count in the retry context (ReuploadPolicy). */
    public int reuploadCount;
    public final RetryStats retryStats = new RetryStats();
    /** The bit rates of the last render of this video. */
    public VideoBitrates bitrates;
    /** The Direct thread a Direct media goes to (directMediaUploadParams.threadKey), under both names its loggers read. */
    public DirectThreadKey directShareInfo;
    public DirectThreadKey directInfo;
    public final UploadState uploadState = new UploadState();
    public boolean renderSuccessful;
    public boolean isRendering;
    public boolean readyForUpload;
    public boolean discarded;
    /** Set once the media's file is on the server (the tray stops showing it as pending). */
    public boolean isUploaded;
    /** The people a Direct story capture goes to, each once. */
    public List<PendingRecipient> recipients;
    public boolean hasNoAudio;
    public boolean audioEnabled = true;
    /** Set by the video editor's mute button; FilmstripEditor.applyMuteState turns off audioEnabled. */
    public boolean isMuted;
    /** The scale (share of the screen width) the video's cover frame is exported at. */
    public float coverFramePosition = 1.0f;
    /** Waiting in the upload queue behind another upload. */
    public boolean queued;
    /** Uploads that must finish before this Direct media may be sent. */
    public int blockingCount;
    public boolean sharedToMultipleThreads;
    /** The server's media once the upload went through (null until then). */
    public FeedItem uploadResult;
    public long dateTaken;
    public long videoDurationMs;
    public int videoWidth;
    public int videoHeight;
    public DirectThreadKey directShareTarget;
    /** Posted while the device was offline (the story tray marks it). */
    public boolean offline;
    public boolean uploadFailed;
    public boolean failed;
    public boolean isReelEligible;
    public boolean isStoryShare;
    public boolean isQuickCapture;
    public boolean isCaptured;
    public boolean isConfigured;
    public boolean isLocalOnly;
    public boolean isPrepared;
    public boolean aspectModeEnabled;
    public boolean reelShareEnabled;
    /** Longest time any moving layer of a capture runs, in ms. */
    public int maxDuration;
    /** The capture's length in seconds. */
    public long duration;
    public String reelId;
    public String locationId;
    public String locationName;
    /** Name of the gallery folder the media came from. */
    public String bucketName;
    public boolean hasItems;
    public List<PendingMediaItem> items;
    public PendingMediaItem primaryItem;
    public PendingMediaItem importedVideo;
    public MediaInfo videoMetadata;
    public int filterValue;
    public int renderFlags;
    public int rotation;
    public float speed = 1.0f;
    public String audioKey;
    public String uploadUrl;
    /** The handle of the uploaded video file that the whole-file upload got back. */
    public String uploadHandle;
    public String videoFileName;
    public String standaloneFilePath;
    /** Where a render of the video goes (VideoFileUtil.prepareOutput). */
    public String videoOutput;
    public String attribution;
    public List<ReelsMediaItem> renderedDecorImages;
    public android.net.Uri videoUri;
    public android.net.Uri imageUri;
    public com.dalnera.util.creation.source.CreationSource creationSource;
    private final List<com.bririnix.reels.fragment.UploadProgressListener> progressListeners = new CopyOnWriteArrayList<>();
    private final EnumMap<UploadStep, Double> stepProgress = new EnumMap<>(UploadStep.class);
    private final List<PendingMediaObserver> observers = new CopyOnWriteArrayList<>();

    public PendingMedia() {
    }

    private PendingMedia(String key, MediaType mediaType) {
        this.key = key;
        this.timestamp = key;
        this.mediaType = mediaType;
        this.timeCreated = System.currentTimeMillis();
    }

    /** A new photo share under the given key. */
    public static PendingMedia create(String key) {
        return new PendingMedia(key, MediaType.PHOTO);
    }

    public static PendingMedia createWithId(String key) {
        return create(key);
    }

    /** A new video share under the given key, with an empty clip list. */
    public static PendingMedia createForVideo(String key) {
        PendingMedia media = new PendingMedia(key, MediaType.VIDEO);
        media.videoInfoList = new ArrayList<>();
        return media;
    }

    /** A new album (carousel) share under the given key, with no items yet. */
    public static PendingMedia createForAlbum(String key) {
        PendingMedia media = new PendingMedia(key, MediaType.CAROUSEL);
        media.albumSubmediaKeys = new ArrayList<>();
        return media;
    }

    public static PendingMedia fromKey(String key) {
        return createForVideo(key);
    }

    /** A copy of the given media under a new key (through the JSON form, so every stored field comes along). */
    public static PendingMedia createCopy(PendingMedia source, String key) {
        try {
            java.io.StringWriter writer = new java.io.StringWriter();
            com.fasterxml.jackson.core.JsonGenerator generator = new com.fasterxml.jackson.core.JsonFactory().createGenerator(writer);
            PendingMediaJsonCodec.serialize(generator, source);
            generator.close();
            JsonParser parser = new com.fasterxml.jackson.core.JsonFactory().createParser(writer.toString());
            parser.nextToken();
            PendingMedia copy = PendingMediaJsonCodec.parseFromJson(parser);
            copy.key = key;
            copy.timestamp = key;
            copy.timeCreated = System.currentTimeMillis();
            copy.serverStatus = MediaStatus.NOT_UPLOADED;
            copy.targetStatus = MediaStatus.NOT_UPLOADED;
            return copy;
        } catch (IOException e) {
            throw new IllegalStateException("Could not copy pending media " + source.key, e);
        }
    }

    /** Only photos and videos taken in the app (not picked from the gallery) are saved back to it. */
    public static boolean isGalleryEligible(PendingMedia media) {
        return media.sourceType != 1 && (media.mediaType == MediaType.PHOTO || media.mediaType == MediaType.VIDEO);
    }

    public static String mediaTypeToString(MediaType mediaType) {
        return mediaType.name();
    }

    /** Reads what mediaTypeToString wrote; the older numeric form is accepted too. */
    public static MediaType mediaTypeFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() == JsonToken.VALUE_NUMBER_INT) {
            int value = parser.getIntValue();
            for (MediaType type : MediaType.values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
        return MediaType.valueOf(parser.getText());
    }

    public ShareType getShareType() {
        return this.shareType != null ? this.shareType : ShareType.UNKNOWN;
    }

    public void setShareType(ShareType shareType) {
        this.shareType = shareType;
        this.directShare = Boolean.valueOf(shareType == ShareType.DIRECT_SHARE);
    }

    public boolean hasShareType(EnumSet<ShareType> shareTypes) {
        return shareTypes.contains(getShareType());
    }

    public boolean matchesShareTypes(EnumSet<ShareType> shareTypes) {
        return hasShareType(shareTypes);
    }

    public void setStoryTargets(List<DirectVisualMessageTarget> targets) {
        this.storyTargets = targets;
        notifyChanged();
    }

    public boolean hasDirectTargets() {
        return this.storyTargets != null && !this.storyTargets.isEmpty();
    }

    public boolean hasProductTags() {
        return this.productTags != null && !this.productTags.isEmpty();
    }

    /** The retry counts as the JSON text the configure request sends. */
    public String getRetryContext() {
        if (this.retryContext == null) {
            this.retryContext = new RetryContext();
        }
        this.retryContext.reuploadCount = this.reuploadCount;
        return this.retryContext.toJson();
    }

    /** Adds a target to configure this media for besides its own share type. */
    public void addTarget(ViewMediaEvent target) {
        this.configureTargets.add(target);
        this.isMultiTarget = true;
    }

    /** The first target of that class not yet configured, or null. */
    public <T extends ViewMediaEvent> T findTarget(Class<T> type) {
        for (ViewMediaEvent target : this.configureTargets) {
            if (type.isInstance(target) && !target.isConfigured()) {
                return type.cast(target);
            }
        }
        return null;
    }

    public <T extends ViewMediaEvent> List<T> getTargets(Class<T> type) {
        List<T> targets = new ArrayList<>();
        for (ViewMediaEvent target : this.configureTargets) {
            if (type.isInstance(target)) {
                targets.add(type.cast(target));
            }
        }
        return targets;
    }

    /** The capture screens' name for {@link #getTargets}: the targets of that class, e.g. a story share. */
    public <T extends ViewMediaEvent> List<T> getByType(Class<T> type) {
        return getTargets(type);
    }

    public List<ViewMediaEvent> filterTargets(LastSeenParser filter) {
        List<ViewMediaEvent> targets = new ArrayList<>();
        for (ViewMediaEvent target : this.configureTargets) {
            if (filter.accept(target)) {
                targets.add(target);
            }
        }
        return targets;
    }

    public String getWaterfallId() {
        return this.captureWaterfallId != null ? this.captureWaterfallId : this.key;
    }

    public void setUploadUrls(List<VideoUploadUrl> urls) {
        this.videoUploadUrls = urls;
    }

    public boolean isUploadUrlMissing() {
        return this.videoUploadUrls == null || this.videoUploadUrls.isEmpty();
    }

    public boolean needsDecorImage() {
        return this.decorImageFilePath != null && !this.decorImageUploaded;
    }

    public void setRenderedVideoPath(String path) {
        this.stitchedVideoFilePath = path;
        this.videoFilePath = path;
    }

    /** The kept part of the photo, from cropRect [left, top, right, bottom], or the whole photo. */
    public Rect getCropRect() {
        if (this.cropRect != null && this.cropRect.size() == 4) {
            return new Rect(this.cropRect.get(0), this.cropRect.get(1), this.cropRect.get(2), this.cropRect.get(3));
        }
        return new Rect(0, 0, this.originalWidth, this.originalHeight);
    }

    public float getAspectRatio() {
        return this.aspectPostCrop;
    }

    public void setLastAttemptTime(long time) {
        this.lastAttemptTime = time;
    }

    /**
     * Schedules (allowed) or forbids the next automatic retry. uploadAutoRetryCount counts the
     * retries that ran (MediaUploadManager.retryUploads), not the times one was scheduled.
     */
    public void setNextRetryTime(long time, boolean allowed) {
        this.nextAutoRetryTime = time;
        this.autoRetryAllowed = allowed;
    }

    public boolean isAutoRetryPending() {
        return this.autoRetryAllowed && this.nextAutoRetryTime > 0 && !isFinished();
    }

    public boolean isUploading() {
        return this.targetStatus != this.serverStatus && !isFinished() && this.lastUploadError == null;
    }

    public boolean isInFlight() {
        return isUploading() || isAutoRetryPending();
    }

    public boolean isFinished() {
        return this.serverStatus == MediaStatus.CONFIGURED;
    }

    public boolean isDone() {
        return isFinished();
    }

    public boolean hasUnconfiguredTargets() {
        return !this.isDoneAddingMultiConfigTargets;
    }

    public void setProgress(UploadStep step, double progress) {
        this.stepProgress.put(step, progress);
        notifyChanged();
    }

    public void setStepProgress(UploadStep step, float progress) {
        setProgress(step, progress);
    }

    /** Overall progress 0..100, each step weighted by its share (its timeout). */
    public int getProgress() {
        if (isFinished()) {
            return 100;
        }
        double done = 0;
        double total = 0;
        for (UploadStep step : UploadStep.values()) {
            if (step == UploadStep.RENDERING && this.mediaType != MediaType.VIDEO) {
                continue;
            }
            Double value = this.stepProgress.get(step);
            done += step.timeout * (value == null ? 0 : Math.min(1.0, value));
            total += step.timeout;
        }
        return total == 0 ? 0 : (int) (done * 100 / total);
    }

    public void setRecipients(List<PendingRecipient> recipients) {
        this.recipients = recipients;
    }

    /** The configure targets of the media that are of the given type. */
    public <T> List<T> getModels(Class<T> type) {
        List<T> result = new ArrayList<>();
        for (Object target : this.configureTargets) {
            if (type.isInstance(target)) {
                result.add(type.cast(target));
            }
        }
        return result;
    }

    /** Sets who hears the running save of this video, and hands it to the save when one runs. */
    public void setSaveListener(com.dalnera.common.task.TaskCallback<Object> listener) {
        this.saveListener = listener;
        if (this.saveRequest != null) {
            this.saveRequest.callback = listener;
        }
    }

    /** Same as {@link #addListener}: the feed's pending row watches the upload's status. */
    public void addStatusListener(PendingMediaObserver observer) {
        addListener(observer);
    }

    public void removeStatusListener(PendingMediaObserver observer) {
        removeListener(observer);
    }

    public void addProgressListener(com.bririnix.reels.fragment.UploadProgressListener listener) {
        if (!this.progressListeners.contains(listener)) {
            this.progressListeners.add(listener);
        }
    }

    public void removeProgressListener(com.bririnix.reels.fragment.UploadProgressListener listener) {
        this.progressListeners.remove(listener);
    }

    /** The story stickers of the media of that kind (empty when it has none). */
    public List<ReelItem> getReelItems(com.bririnix.reels.sticker.ReelItemKind kind) {
        List<ReelItem> result = new ArrayList<>();
        if (this.reelInteractives != null) {
            for (ReelItem item : this.reelInteractives) {
                if (item.kind == kind) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /** The path the rendered video is written to. */
    public void setOutputFilePath(String path) {
        setRenderedVideoPath(path);
    }

    public void addListener(PendingMediaObserver observer) {
        if (!this.observers.contains(observer)) {
            this.observers.add(observer);
        }
    }

    public void removeListener(PendingMediaObserver observer) {
        this.observers.remove(observer);
    }

    public void notifyChanged() {
        for (PendingMediaObserver observer : this.observers) {
            observer.onPendingMediaUpdated(this);
        }
        for (com.bririnix.reels.fragment.UploadProgressListener listener : this.progressListeners) {
            listener.onProgressChanged(this);
        }
    }

    public void notifyStatusChanged() {
        notifyChanged();
    }

    /** Keeps this media's state across runs: the store is written to disk in the background. */
    public void save() {
        com.bririnix.pendingmedia.sharing.PendingMediaManager.getInstance().save();
    }

    public boolean hasReelMediaItems() {
        return this.storyImageRegions != null && !this.storyImageRegions.isEmpty();
    }

    /** How often the server answered a configure with "media_needs_reupload". */
    public static final class RetryStats {
        public int reuploadRequests;
    }

    /** What the upload of this media left on the server and on disk, for a reupload. */
    public final class UploadState {
        /** The server refused the upload: the next run uploads from the start. */
        public void markForReupload() {
            uploadId = null;
            decorImageUploaded = false;
        }

        /** Whether segments of a resumable upload are kept. */
        public boolean hasPartialData() {
            return segmentCollection != null && (!segmentCollection.segments.isEmpty() || segmentCollection.uploadJobId != null);
        }

        public void clearPartialData() {
            if (segmentCollection != null) {
                segmentCollection.segments.clear();
                segmentCollection.uploadJobId = null;
            }
        }
    }
}
