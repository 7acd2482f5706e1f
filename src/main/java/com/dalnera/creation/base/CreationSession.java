package com.dalnera.creation.base;

import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;

import com.dalnera.creation.base.processing.ProcessingController;
import com.dalnera.location.intf.LocationSignalPackage;
import com.dalnera.util.creation.source.CreationSource;

import java.util.ArrayList;
import java.util.List;

/**
 * What is being created in the creation flow: its items (one media session each, the last one
 * added being the current one), the album (carousel) state with its captions, the crop and aspect
 * mode, the video settings, the location and the pending media keys the result is stored under.
 * The creation activity keeps one and hands it to its screens (CreationHost); reset() empties it
 * for the next capture.
 */
public final class CreationSession {
    public final List<MediaSession> mediaSessions = new ArrayList<>();
    public MediaSession currentMedia;
    public PhotoSession photoSession;
    public final EditState editState = new EditState();
    public final VideoState videoState = new VideoState();
    public CarouselInfo carouselInfo;
    public String albumKey;
    public boolean albumModified;
    public String caption;
    public float aspectRatio = 1.0f;
    /** The aspect ratio the album's videos play at. */
    public float videoParams = 1.0f;
    public int aspectMode = CaptureModes.SQUARE;
    public int preferredAspectMode = CaptureModes.SQUARE;
    public CreationSource creationSource;
    public boolean fromDraft;
    /** The longest side, in pixels, of the photos rendered for upload. */
    public int renderConfig = 1080;
    /** The JPEG quality (0-100) of the photos rendered for upload. */
    public int outputConfig = 95;
    public com.facebook.igoptic.CaptureMetadata captureMetadata;
    public LocationSignalPackage locationSignalPackage;
    private Location location;
    private String mediaPath;
    private boolean isVideo;
    private String sourceKey;
    private String pendingMediaKey;
    private final List<String> pendingMediaKeys = new ArrayList<>();
    /** What the flow's screens are processing; the host shows its spinner meanwhile. */
    private final ProcessingController stateMachine = new ProcessingController(null);

    /** Empties the session: no items, no album, no location, default crop and video settings. */
    public void reset() {
        this.mediaSessions.clear();
        this.currentMedia = null;
        this.photoSession = null;
        this.editState.crop = new CropInfo();
        this.videoState.settings = new VideoSettings();
        this.carouselInfo = null;
        this.albumKey = null;
        this.albumModified = false;
        this.caption = null;
        this.aspectRatio = 1.0f;
        this.creationSource = null;
        this.fromDraft = false;
        this.captureMetadata = null;
        this.locationSignalPackage = null;
        this.location = null;
        this.mediaPath = null;
        this.isVideo = false;
        this.sourceKey = null;
        this.pendingMediaKey = null;
        this.pendingMediaKeys.clear();
    }

    /** Makes the session an album; its items' captions are collected from then on. */
    public void enableCarousel() {
        if (this.carouselInfo == null) {
            this.carouselInfo = new CarouselInfo();
        }
    }

    /** Adds an item and makes it the current one. */
    public CreationSession addMedia(String path, boolean video) {
        return addMedia(path, video, path);
    }

    /** Adds an item whose pending media is stored under key, and makes it the current one. */
    public CreationSession addMedia(String path, boolean video, String key) {
        MediaSession media = new MediaSession(path, video, key);
        this.mediaSessions.add(media);
        this.currentMedia = media;
        this.photoSession = media.photoSession;
        this.mediaPath = path;
        this.isVideo = video;
        return this;
    }

    /** The path of the single item being created (photo or video). */
    public CreationSession setMediaPath(String path, boolean video) {
        return addMedia(path, video);
    }

    /** Sets the current item's source size and crop. */
    public CreationSession setSourceSize(int width, int height, Rect cropRect) {
        CropInfo crop = new CropInfo(width, height, cropRect);
        if (this.currentMedia != null) {
            this.currentMedia.cropInfo.width = width;
            this.currentMedia.cropInfo.height = height;
            this.currentMedia.cropInfo.cropRect = cropRect;
            this.currentMedia.cropInfo.aspectRatio = crop.aspectRatio;
        }
        if (this.photoSession != null) {
            this.photoSession.cropInfo = crop;
            this.photoSession.imageInfo = new Point(width, height);
        }
        this.editState.crop = crop;
        return this;
    }

    /** The current photo's original size and crop. */
    public CreationSession setPhotoInfo(int width, int height, Rect cropRect) {
        return setSourceSize(width, height, cropRect);
    }

    /** Adds the caption of the item just added (albums keep one per item). */
    public CreationSession addCaption(String itemCaption) {
        if (this.carouselInfo != null) {
            this.carouselInfo.captions.add(itemCaption);
        } else {
            this.caption = itemCaption;
        }
        return this;
    }

    /** The key the media being created is read from (the source file), and whether it is a video. */
    public void setSourceKey(String key, boolean video) {
        this.sourceKey = key;
        this.isVideo = video;
    }

    /** The key of the current item, else the source key. */
    public String getMediaKey() {
        if (this.currentMedia != null) {
            return this.currentMedia.getKey();
        }
        return this.sourceKey != null ? this.sourceKey : this.mediaPath;
    }

    public boolean isVideo() {
        return this.isVideo;
    }

    public void addPendingMediaKey(String key) {
        this.pendingMediaKeys.add(key);
        this.pendingMediaKey = key;
    }

    public List<String> getPendingMediaKeys() {
        return this.pendingMediaKeys;
    }

    public String getPendingMediaKey() {
        return this.pendingMediaKey;
    }

    public void setPendingMediaKey(String key) {
        this.pendingMediaKey = key;
    }

    public Location getLocation() {
        return this.location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    /** The photo session of the item with the given path, or null. */
    public PhotoSession getSession(String path) {
        for (MediaSession media : this.mediaSessions) {
            if (media.photoSession != null && media.getKey().equals(path)) {
                return media.photoSession;
            }
        }
        return null;
    }

    public List<PhotoSession> getPhotoSessions() {
        List<PhotoSession> photos = new ArrayList<>();
        for (MediaSession media : this.mediaSessions) {
            if (media.photoSession != null) {
                photos.add(media.photoSession);
            }
        }
        return photos;
    }

    public List<VideoSession> getVideoSessions() {
        List<VideoSession> videos = new ArrayList<>();
        for (MediaSession media : this.mediaSessions) {
            if (media.video != null) {
                videos.add(media.video);
            }
        }
        return videos;
    }

    /** The album editor's name for getVideoSessions. */
    public List<VideoSession> getVideos() {
        return getVideoSessions();
    }

    public ProcessingController getStateMachine() {
        return this.stateMachine;
    }

    /** The crop being edited. */
    public static final class EditState {
        public CropInfo crop = new CropInfo();
    }

    /** The video being edited. */
    public static final class VideoState {
        public VideoSettings settings = new VideoSettings();
    }

    /** Whether video settings apply, and the speed and trim chosen. */
    public static final class VideoSettings {
        public boolean enabled;
        public boolean trimmed;
        public float speed = 1.0f;
    }

    /** The album's per-item captions. */
    public static final class CarouselInfo {
        public final List<String> captions = new ArrayList<>();
    }
}
