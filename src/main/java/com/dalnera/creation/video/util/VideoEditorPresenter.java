/*
 * Drives playback and filter effects for an editor or preview screen. Settings given before a
 * surface exists (pending media, frame and overlay callbacks, filter id and level) are kept in
 * fields. attachPlayer builds a MediaPlayerManager from the preview renderers and pushes those
 * settings onto it. detachPlayer stops playback and drops the controller and cached filters but
 * keeps the fields for the next attach. Play, pause, stop, refresh and strength calls do nothing
 * while detached, but pauseEditor, onClick and detachPlayer need an attached controller.
 */
package com.dalnera.creation.video.util;

import android.content.Context;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.filterkit.filter.VideoFilter;
import com.bririnix.pendingmedia.model.MediaTransform;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.PendingMediaStore;
import com.bririnix.pendingmedia.service.callbacks.MediaCallback;
import com.bririnix.video.preview.PreviewRenderer;
import com.bririnix.video.render2.FullRenderer;
import com.dalnera.common.math.Matrix4;
import com.dalnera.common.util.gradient.BackgroundGradientColors;
import com.dalnera.creation.base.ui.effectpicker.EffectPickerController;
import com.dalnera.creation.video.listener.PlaybackListener;
import com.dalnera.creation.video.player.MediaPlayerManager;
import com.dalnera.creation.video.player.PlayerFrameCallback;
import com.dalnera.creation.video.player.PlayerMediaSource;
import com.dalnera.creation.video.player.PlayerProgressListener;
import com.bririnix.video.player.core.PlayerStateListener;
import com.dalnera.creation.video.player.VideoPlayerController;
import com.dalnera.creation.video.ui.overlay.PlaybackOverlay;
import com.dalnera.service.session.UserSession;

import java.util.HashMap;
import java.util.Map;

public final class VideoEditorPresenter implements View.OnClickListener, EffectPickerController, PlaybackListener {
    /**
     * One VideoFilter per filter id, reused by updateFilter and applyEffect and emptied on detach,
     * so the next controller gets new filter objects.
     */
    private final Map<Integer, VideoFilter> filterCache = new HashMap<>();
    /**
     * Holds the filter id last given to applyEffect; -1 means none, and attachPlayer re-applies it
     * when it is 0 or more.
     */
    public int filterLevel = -1;
    /**
     * Filter strength; it outlives detach and is passed again when attachPlayer re-applies the
     * filter.
     */
    public int level = 100;
    private Context context;
    public VideoPlayerController controller;
    /** The same player as controller, under the name the quick capture preview reads. */
    public VideoPlayerController videoPlayer;
    public PlayerStateListener stateListener;
    public PlayerProgressListener progressListener;
    private final PendingMediaStore mediaSource;
    private final MediaCallback uploadService;
    private long lastTickMillis;
    public boolean active;
    private boolean paused;
    private UserSession session;

    public PendingMedia pendingMedia;

    public boolean preserveAspect;

    public PlaybackOverlay surface;
    
    public PlayerFrameCallback clipCallback;
    
    public PlayerMediaSource overlayCallback;

    public VideoEditorPresenter(Context activity, PlaybackOverlay surface, boolean active, boolean paused, UserSession session) {
        // The context itself must be the media store and the media callback, or these casts throw
        // ClassCastException.
        this(activity, (PendingMediaStore) activity, (MediaCallback) activity, surface, active, paused, session);
    }

    public VideoEditorPresenter(Context context, PendingMediaStore pendingMediaStore,
            MediaCallback mediaCallback, PlaybackOverlay surface, boolean active, boolean isPaused,
            UserSession session) {
        this.context = context;
        mediaSource = pendingMediaStore;
        uploadService = mediaCallback;
        this.surface = surface;
        this.active = active;
        paused = isPaused;
        this.session = session;
    }

    public final VideoFilter currentFilter() {
        // A missing controller, driver or renderer gives null instead of throwing.
        if (controller == null || controller.getDriver() == null || controller.getDriver().getRenderer() == null) {
            return null;
        }
        return controller.getDriver().getRenderer().normalFilter;
    }

    /** The filter strength controls' names for currentFilter and setLevel. */
    public final VideoFilter getFilter() {
        return currentFilter();
    }

    public final void setFilterStrength(int strength) {
        setLevel(strength);
    }

    public final void setLevel(int level) {
        // Stored even with no filter, so a later attachPlayer that re-applies the filter uses it.
        this.level = level;
        VideoFilter filter = currentFilter();
        if (filter != null) {
            filter.level = level;
        }
    }

    public final void updateFilter(int filterId, int startTime, int levelInt, boolean clearMatrix) {
        if (controller != null) {
            if (!filterCache.containsKey(filterId)) {
                filterCache.put(filterId, VideoFilters.createVideoFilter(context, filterId));
            }
            VideoFilter filter = filterCache.get(filterId);
            // Clearing both the field and the filter's own matrix removes any transform a previous
            // applyEffect left on the cached filter.
            if (clearMatrix) {
                filter.matrix = null;
                filter.setMatrix((Matrix4) null);
            }
            filter.level = levelInt;
            FullRenderer renderer = controller.getDriver().getRenderer();
            // Comes from the controller's media item, which setPendingMedia sets, truncated to
            // int.
            int bufferDuration = (int) controller.mediaItem.durationMs;
            // The custom filter covers startTime to startTime plus the duration and the normal
            // filter the span before it, so they meet at startTime: duration 10000 and start 4000
            // give custom 4000 to 14000 and normal -6000 to 4000. The custom filter is dropped for
            // a start below 0 or past the duration, or when it has the normal filter's id. A start
            // of 12000 leaves the normal filter at 0 to 10000.
            if (renderer.normalFilter.filterId == filter.filterId || startTime > bufferDuration || startTime < 0) {
                renderer.customFilter = null;
            } else {
                renderer.customFilter = filter;
                if (renderer.customFilter != null) {
                    renderer.customFilter.transform = renderer.frameClock;
                    renderer.customFilter.setTimeRange(startTime, startTime + bufferDuration);
                }
            }
            if (renderer.normalFilter != null) {
                renderer.normalFilter.setTimeRange(Math.min(startTime, bufferDuration) - bufferDuration, Math.min(startTime, bufferDuration));
            }
        }
    }
 
    public final void applyEffect(int filterId, int level, MediaTransform canvasEffect, boolean reverse, BackgroundGradientColors gradientColors) {
        // Id and level are recorded before the controller check, so a call with no player still
        // takes effect at attachPlayer; the matrix, reverse flag and gradient only reach a filter
        // that exists now.
        filterLevel = filterId;
        this.level = level;
        if (controller != null) {
            if (!filterCache.containsKey(filterLevel)) {
                filterCache.put(filterLevel, VideoFilters.createVideoFilter(context, filterId));
            }
            VideoFilter filter = filterCache.get(filterLevel);
            filter.level = level;
            filter.preserveAspect = preserveAspect;
            // With no canvas effect the cached filter keeps any matrix it was given before.
            if (canvasEffect != null) {
                filter.matrix = new Matrix4(canvasEffect.matrix);
                filter.setMatrix(filter.matrix);
            }
            filter.reversed = reverse;
            if (gradientColors != null) {
                filter.setGradientColors(gradientColors.topColor, gradientColors.bottomColor);
            }
            controller.getDriver().getRenderer().setNormalFilter(filter);
        }
    }

    /**
     * The previews' name for applyEffect before a surface exists: the filter and its level are kept
     * and put on the renderer once attachPlayer makes the controller.
     */
    public final void prepare(int filterId, int level, MediaTransform canvasEffect, boolean reverse, BackgroundGradientColors gradientColors) {
        applyEffect(filterId, level, canvasEffect, reverse, gradientColors);
    }

    public final void setClipCallback(PlayerFrameCallback editorFrameCallback) {
        clipCallback = editorFrameCallback;
        if (controller != null) {
            controller.frameTarget = editorFrameCallback;
        }
    }

    public final void setOverlayCallback(PlayerMediaSource editorOverlayCallback) {
        overlayCallback = editorOverlayCallback;
        if (controller != null) {
            controller.mediaSource = editorOverlayCallback;
        }
    }

    public final void setPendingMedia(PendingMedia media) {
        pendingMedia = media;
        if (controller != null) {
            // updateFilter takes the media duration from this stitched item.
            controller.mediaConfig = pendingMedia;
            controller.mediaItem = controller.mediaConfig.stitchedVideoInfo;
        }
    }

    @Override
    public final void attachPlayer(PreviewRenderer preview, FullRenderer fullRenderer) {
        Context context = this.context;
        PlaybackOverlay surface = this.surface;
        MediaCallback uploadService = this.uploadService;
        boolean active = this.active;
        boolean paused = this.paused;
        UserSession session = this.session;
        // A new controller on every attach; pendingMedia must already be set, since
        // setPendingMedia below dereferences it once a controller exists.
        controller = new MediaPlayerManager(context, surface, preview, fullRenderer, uploadService, active, paused, session);
        videoPlayer = controller;
        // The media, the clip callback and the overlay callback given before the surface came go to
        // the new controller.
        setPendingMedia(pendingMedia);
        setClipCallback(clipCallback);
        setOverlayCallback(overlayCallback);
        // Every attach registers another MediaStoreListener with the store.
        mediaSource.addListener(new MediaStoreListener(this));
        // Without this, a filter picked before the surface existed or before a detach would not
        // show on the new renderer.
        if (filterLevel >= 0) {
            applyEffect(filterLevel, level, null, false, null);
        }
    }

    /** Redraws the current frame (refreshFrame), for the filters of the quick capture preview. */
    public final void requestRender() {
        refreshFrame();
    }

    public final void refreshFrame() {
        if (controller != null) {
            long now = System.currentTimeMillis();
            // throttle refreshes to at most one every 35 ms
            if (now - lastTickMillis > 35) {
                controller.getDriver().playback.refresh();
                lastTickMillis = now;
            }
        }
    }

    @Override
    public final void pauseEditor() {
        // Needs an attached controller; there is no null check here.
        controller.pause();
    }

    /** The album and preview callers' names: setMedia = setPendingMedia, setListener = setClipCallback. */
    public final void setMedia(PendingMedia media) {
        setPendingMedia(media);
    }

    public final void setListener(PlayerFrameCallback listener) {
        setClipCallback(listener);
    }

    /** Plays again after a pause (the album carousel's slot coming back into view). */
    public final void start() {
        playVideo();
    }

    /** Lets go of the player, if one is attached (a preview page scrolled away). */
    public final void release() {
        if (controller != null) {
            detachPlayer();
        }
    }

    /** playVideo, under the names the quick capture preview calls once a dialog, seek or tracking ends. */
    public final void resumePlayback() {
        playVideo();
    }

    public final void resume() {
        playVideo();
    }

    public final void playVideo() {
        if (controller != null) {
            controller.getDriver().playback.play();
        }
    }

    public final void pauseVideo() {
        if (controller != null) {
            controller.getDriver().playback.pause();
        }
    }

    public final void stopVideo() {
        if (controller != null) {
            controller.getDriver().playback.stop();
        }
    }

    @Override
    public final void detachPlayer() {
        // Needs an attached controller; release checks for one before calling this. clipCallback
        // stays in its field for the next attach.
        controller.frameTarget = null;
        controller.getDriver().playback.stop();
        controller = null;
        videoPlayer = null;
        // Filter id and level stay in their fields, so attachPlayer can re-apply them to newly
        // created filters.
        filterCache.clear();
    }

    @Override
    public final boolean isAttached() {
        return true;
    }

    public final boolean isPlaying() {
        if (controller != null) {
            // False whenever no controller is attached.
            return controller.canResume();
        }
        return false;
    }

    @Override
    public final void onClick(View v) {
        // The Logger calls wrap resume in a profiling trace; the controller must be attached.
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -685985987);
        controller.resume();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -15327710, traceId);
    }
}
