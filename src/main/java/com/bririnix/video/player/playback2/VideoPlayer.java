/*
 * Binds one MediaSource at a time to a freshly created BasePlayer engine and a PlayerView. It
 * turns engine, surface, audio focus and volume key callbacks into PlayerListener calls and
 * PlaybackAnalytics events. bind creates the engine, loads media and attaches listeners and the
 * surface. onRendered then either starts playback or stores a DelayedStart for resume, and pause
 * and resume toggle playback. reset and stop release the engine and restore per-media defaults; a
 * second bind without reset throws. A PositionHandler on the main looper runs the progress and
 * heartbeat loops, and a PrefetchTask logs one view event; both read this object's public fields.
 */
package com.bririnix.video.player.playback2;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.bririnix.audio.VolumeState;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.video.player.analytics.PlaybackAnalytics;
import com.bririnix.video.player.analytics.PlaybackEvent;
import com.bririnix.video.player.core.BasePlayer;
import com.bririnix.video.player.core.CaptionListener;
import com.bririnix.video.player.core.DataSourceListener;
import com.bririnix.video.player.core.PlaybackListener;
import com.bririnix.video.player.core.PlayerReleaseListener;
import com.bririnix.video.player.core.PlayerStateListener;
import com.bririnix.video.player.core.RebufferListener;
import com.bririnix.video.player.core.SubtitleListener;
import com.bririnix.video.player.core.VideoSizeListener;
import com.bririnix.video.player.playback.BufferController;
import com.bririnix.video.player.playback.PlayerAssignRunnable;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.ui.caption.CaptionUtils;
import com.dalnera.common.ui.caption.CaptionView;
import com.dalnera.common.lang.objects.IdComparator;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.textureview.ScalingTextureView;

import java.io.IOException;
import java.util.List;

/**
 * Applies {@link MediaSource}s to a {@link BasePlayer}.
 *
 * @param <T> The {@link MediaSource} provided by this player.
 * @param <H> The {@link PlayerView} provided by this player.
 */
public final class VideoPlayer<T extends MediaSource, H extends PlayerView>
        implements AudioManager.OnAudioFocusChangeListener,
            TextureView.SurfaceTextureListener,
            View.OnKeyListener,
            RebufferListener,
            VideoSizeListener,
            PlaybackListener,
            DataSourceListener,
            SubtitleListener,
            PlayerStateListener,
            PlayerReleaseListener,
            CaptionListener {

    private final AudioManager audioManager;
    /**
     * Given the engine on bind for time-based media, or null otherwise and on release, through
     * PlayerAssignRunnable on the background executor.
     */
    public final BufferController sessionTracker;
    /**
     * A PositionHandler on the main looper. releasePlayer and cancelStallCheck remove every
     * message and callback on it, including the progress ticker.
     */
    public final Handler handler;
    public final PlaybackAnalytics analytics;

    /* player source info */
    @SuppressWarnings("FieldCanBeLocal")
    private final Context context;
    /**
     * Null when built through the five-argument constructor. Read only to exclude
     * PUSH_NOTIFICATION from forced audio.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private final FeedSource feedSource;
    private UserSession userSession;
    private final String moduleName;

    /**
     * Playback state
     */
    private boolean audioEnabled;
    /**
     * Set by startPlayback for time-based media. The next frame update while RENDERING captures
     * displayPosition and lastBuffered once and clears it.
     */
    private boolean pendingRestore;
    /**
     * Makes isAudible skip the ringer-mode check. Set by any volume key press, or on the first
     * bind for time-based media outside push notifications when the experiment is on.
     */
    private boolean forceAudio;
    /**
     * Seek target applied on the first start only when the media is seekable and the target lies
     * strictly between 0 and duration.
     */
    private int startPosition;

    /**
     * Stays true after the first bind, so the forced-audio decision is made once per player.
     */
    private boolean hasBound;
    private boolean bound;
    public boolean paused;
    /**
     * True from bind until the engine reports rendering. It lets pause mark a still-loading player
     * as paused and stops resume from starting playback early.
     */
    private boolean startPending;
    private long loadStartTime;
    private long pauseStartTime;
    /**
     * DelayedStart waiting for resume when the engine rendered while paused.
     */
    private Runnable pendingStart;
    public boolean progressPending;

    // The relative position between 0 and 1.
    public float progress;
    public boolean progressReset;
    /**
     * Heartbeat period in milliseconds.
     */
    public long bufferTimeout;
    public long progressTime;
    /**
     * Reset by loadMedia and incremented by each onRebuffer; every event reports it.
     */
    private int rebufferCount;

    /**
     * True between onPlayerReady and the next onPlayerProgress; while true, heartbeats stop
     * rescheduling.
     */
    public boolean prepared;
    /**
     * Each resume adds the milliseconds since pauseStartTime; reset zeroes it only when an engine
     * existed.
     */
    public long playedDuration;
    /**
     * -1 until the first rendering frame of time-based media stores the engine position here.
     */
    private int lastBuffered;
    public String prefetchedId;
    public boolean prefetchScheduled;

    /**
     * Player state
     */
    public final PlayerListener<T, H> listener;
    public T media;
    public H playerView;
    /**
     * Null before the first bind and after reset; bind always creates a new one.
     */
    public BasePlayer mediaEngine;
    public String sourceTag;
    /**
     * -1 until startPlayback reads the engine duration; the ticker, seekBy and setPosition divide
     * by it.
     */
    public int duration;
    private int feedPosition;

    private int itemPosition;
    private int displayPosition;
    public int playSequence;
    /**
     * Moves from WAITING to AVAILABLE when a texture exists, then to RENDERING after the first
     * drawn frame.
     */
    private int surfaceState;
    /**
     * Read once here; it selects the 100 ms ticker period in PositionHandler.
     */
    public final boolean reportingEnabled;
    public int videoWidth;
    private int videoHeight;

    private final View.OnLayoutChangeListener layoutListener;

    public VideoPlayer(Activity context, PlayerListener<T, H> listener, PlaybackAnalytics analytics, FeedSource source, UserSession session, String moduleName) {
        // The -1 defaults mark unknown duration, buffered position, feed and item positions; reset
        // restores the same values.
        this.duration = -1;
        this.lastBuffered = -1;
        this.feedPosition = -1;
        this.itemPosition = -1;
        this.layoutListener = new LayoutChangeListener(this);
        this.handler = new PositionHandler(this, Looper.getMainLooper());
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.listener = listener;
        this.analytics = analytics;
        this.feedSource = source;
        this.reportingEnabled = AccessExperiments.storiesSampledProgressEnabled.get().booleanValue();
        // Experiment values are read once at construction, so later changes do not affect this
        // player.
        this.bufferTimeout = AccessExperiments.marauderUpdateFrequency.get().intValue() * 1000L;
        // forceAudio is still false here, so the initial state depends only on ringer mode, music
        // volume and VolumeState.
        this.audioEnabled = isAudible();
        this.sessionTracker = new BufferController(this.context);
        this.userSession = session;
        this.moduleName = moduleName;
    }

    public VideoPlayer(Activity activity, PlayerListener<T, H> listener,
                       PlaybackAnalytics analytics,
                       UserSession session, String moduleName) {
        this(activity, listener, analytics, null, session, moduleName);
    }

    /**
     * Resets and unbinds this player.
     *
     * @param reason The reason for this reset.
     * @see BasePlayer#release()
     */
    @SuppressWarnings({"ResourceType", "unchecked"})
    public synchronized VideoPlayer reset(String reason) {
        // Clearing bound lets bind accept new media after this call.
        bound = false;
        // Detaches this player from the view before dropping it. The texture's video size is set
        // to 0 x 0 and rescaled.
        if (playerView != null) {
            playerView.setControlsVisibility(View.GONE);
            playerView.setPreviewVisible(false);
            playerView.getTextureView().setSurfaceTextureListener(null);
            playerView.getTextureView().removeOnLayoutChangeListener(this.layoutListener);
            playerView.resetView();
            ScalingTextureView textureView = playerView.getTextureView();
            textureView.videoWidth = 0;
            textureView.videoHeight = 0;
            textureView.updateScale();
        }
        // pause logs the pause and buffer state while the engine still exists; releasePlayer
        // destroys it afterwards.
        pause(reason);
        surfaceState = SurfaceState.WAITING;
        // Buffered percentage is reported a second time here. playedDuration is cleared only when
        // an engine existed.
        if (mediaEngine != null) {
            int bufferPercent = mediaEngine.getBufferedPercentage();
            listener.onBufferUpdate(media, bufferPercent);
            analytics.logBufferUpdate(media, bufferPercent);
            playedDuration = 0;
        }
        releasePlayer();
        // Per-media state returns to the constructor defaults. With media null, getPosition then
        // returns 0 and getPlaybackPosition -1.
        progress = 0;
        duration = -1;
        displayPosition = 0;
        lastBuffered = -1;
        playerView = null;
        media = null;
        itemPosition = -1;
        feedPosition = -1;
        prepared = false;
        startPosition = 0;
        return this;
    }

    /**
     * Snapshots the player into a PlaybackEvent. Source tag, width and height are parameters so
     * onMediaInfo and startPlayback can report values other than the stored ones.
     */
    private PlaybackEvent createEvent(int position, int playbackPosition, String sourceTag, int width, int height) {
        return new PlaybackEvent(this.feedPosition,
                this.itemPosition,
                position,
                this.displayPosition,
                playbackPosition,
                this.lastBuffered,
                this.duration,
                sourceTag,
                width,
                height,
                this.getBuffered(),
                this.mediaEngine.getStreamInfo(),
                this.mediaEngine == null ? 0 : this.mediaEngine.getBitrate(),
                this.audioEnabled,
                this.rebufferCount);
    }

    @Override
    public void onRebuffer() {
        this.rebufferCount += 1;
    }

    /**
     * Seeks the current player media by the given delta, clamped between 0 and the duration.
     *
     * @param delta The amount behind or ahead of the current position to seek to.
     * @throws IllegalArgumentException if this media is time based.
     */
    public void seekBy(int delta) {
        // Does nothing while duration is unknown or zero, or while no media or engine is bound.
        if (duration > 0 && media != null && mediaEngine != null) {
            if (media.isTimeBased()) {
                throw new IllegalArgumentException();
            }
            int present = mediaEngine.getCurrentPosition();
            // Clamped to [0, duration]. Present 9000 with delta 5000 and duration 10000 targets
            // 10000, giving progress 1.0; delta -12000 targets 0.
            int newPosition = Math.max(0, Math.min(present + delta, duration));
            // Setting progress directly lets a backward seek lower the ticker's running maximum,
            // which otherwise only grows.
            progress = newPosition / (float) duration;
            mediaEngine.seekTo(newPosition);
            // The event carries the position from before the seek.
            PlaybackEvent event = VideoPlayer.buildEvent(this, present, getPlaybackPosition(this));
            analytics.logSeek(media, newPosition, paused, event);
            displayPosition = newPosition;
        }
    }


    @Override
    public void onVideoSizeChanged(final int width, final int height) {}

    /**
     * Sets the relative progress from the given position.
     */
    public synchronized void setPosition(long position) {
        // Divides by the stored duration: 2500 of 10000 gives 0.25, while an unknown duration of
        // -1 gives a negative result.
        progress = position / (float) duration;
    }

    /**
     * Sets the supplied surface to the underlying player engine.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The state is marked even without an engine; bind itself handles a texture that already
        // exists. Each call wraps the texture in a new Surface.
        this.surfaceState = SurfaceState.AVAILABLE;
        if (this.mediaEngine != null) {
            if (surface == null) {
                this.mediaEngine.setSurface((Surface) null);
            } else {
                Surface engineSurface = new Surface(surface);
                this.mediaEngine.setSurface(engineSurface);
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (this.playerView != null) {
            this.setSurface((SurfaceTexture) null);
            this.playerView.clearSurface();
        }

        // Returning true lets the TextureView release the SurfaceTexture itself after this
        // callback.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Render detection has two steps. While AVAILABLE, it waits for the texture view to report
        // a rendered frame and then switches to RENDERING. Each later update while RENDERING hides
        // the preview and controls and calls onRendered.
        if (this.surfaceState == SurfaceState.AVAILABLE && this.playerView != null) {
            if (this.playerView.getTextureView().hasRenderedFrame()) {
                this.surfaceState = SurfaceState.RENDERING;
                return;
            }
        } else if (this.surfaceState == SurfaceState.RENDERING && this.playerView != null) {
            this.playerView.getPreviewImage().setVisibility(View.GONE);
            this.playerView.setControlsVisibility(View.GONE);
            // Only the first rendering update after startPlayback for time-based media captures
            // the positions.
            if (this.pendingRestore) {
                this.pendingRestore = false;
                this.displayPosition = this.getPosition();
                this.lastBuffered = getPlaybackPosition(this);
            }

            this.listener.onRendered(this.media);
        }
    }

    /**
     * Sets the given texture as the engine's output surface, or clears it when null.
     */
    private void setSurface(SurfaceTexture surface) {
        if (this.mediaEngine != null) {
            if (surface == null) {
                this.mediaEngine.setSurface((Surface) null);
            } else {
                Surface engineSurface = new Surface(surface);
                this.mediaEngine.setSurface(engineSurface);
            }
        }

    }

    @Override
    public void onPlayerReady(BasePlayer player) {
        // Only callbacks from the current engine count.
        if (player.equals(this.mediaEngine)) {
            // prepared stops the heartbeat from rescheduling. For time-based media,
            // cancelStallCheck also removes the progress ticker, because it clears every handler
            // message.
            this.prepared = true;
            if (this.media.isTimeBased()) {
                this.cancelStallCheck();
            }

            int position = this.getPosition();
            int playbackPosition = getPlaybackPosition(this);
            this.listener.onPlaybackPaused(this.media, position, this.displayPosition, this.duration, this.sourceTag);
            this.analytics.logPlayerReady(this.media, buildEvent(this, position, playbackPosition));
        }

    }

    @Override
    public void onPlayerProgress(BasePlayer player, int depth) {
        // Reverses onPlayerReady: it clears prepared, and for time-based media it restarts the
        // heartbeat and view scheduling. depth goes straight to the listener and analytics.
        if (player.equals(this.mediaEngine)) {
            this.prepared = false;
            if (this.media.isTimeBased()) {
                this.scheduleStallCheck();
            }

            int position = this.getPosition();
            int playbackPosition = getPlaybackPosition(this);
            this.listener.onPlaybackStarted(this.media, depth, position, this.displayPosition, this.duration, this.sourceTag);
            this.analytics.logPlayerProgress(this.media, depth, buildEvent(this, position, playbackPosition));
        }
    }

    /**
     * Log error info.
     */
    @Override
    public void onMediaInfo(BasePlayer player, String infoType, int width, int height, int code, String detail) {
        if (player.equals(this.mediaEngine)) {
            int position = this.getPosition();
            int playbackPosition = getPlaybackPosition(this);
            // The engine-supplied width and height go into the event instead of the stored video
            // size.
            this.listener.onPlaybackError(this.media, infoType, width, height, code, detail, position);
            this.analytics.logMediaInfo(this.media, infoType, code, detail, this.createEvent(position, playbackPosition, this.sourceTag, width, height));
        }

    }

    @Override
    public synchronized void onDataSourceChanged(BasePlayer player, String sourcePath, String detail) {
        if (this.mediaEngine == player) {
            if (this.listener != null) {
                int position = this.getPosition();
                int playbackPosition = getPlaybackPosition(this);
                this.analytics.logDataSourceChanged(this.media, sourcePath, detail, buildEvent(this, position, playbackPosition));
                this.listener.onPlaybackProgress(this.media, this.feedPosition, this.duration, position, this.displayPosition, this.sourceTag, sourcePath, detail);
            }
        }
    }

    @Override
    public void onCaptionsChanged(BasePlayer player, List<CharSequence> captions) {
        if (player.equals(this.mediaEngine)) {
            if (this.playerView == null) {
                return;
            }

            CaptionView captionView = this.playerView.getCaptionView();
            // Captions show only while audio is off; with audio on, each caption update clears the
            // view.
            if (this.audioEnabled) {
                CaptionUtils.clearCaptions(captionView);
            } else {
                CaptionUtils.showCaptions(captionView, captions);
            }
        }
    }

    public final void loadMedia(T media) {
        // Load timing and rebuffer counting restart here; onRendered measures the load time from
        // loadStartTime.
        this.loadStartTime = SystemClock.elapsedRealtime();
        this.rebufferCount = 0;
        // Requires mediaEngine to be set; bind calls this right after creating it.
        BasePlayer engine = this.mediaEngine;
        BackgroundExecutor.checkThread();
        // A subtitle URI is set only when media info has a subtitle URL and the experiment is on;
        // otherwise it is set to null.
        if (media.getMediaInfo() != null
                && media.getMediaInfo().subtitleUrl != null
                && AccessExperiments.storyVideoSubtitleEnabled.get().booleanValue()) {
            engine.setSubtitleUri(Uri.parse(media.getMediaInfo().subtitleUrl));
        } else {
            engine.setSubtitleUri((Uri) null);
        }

        // Non-direct media load through media info and start the progress ticker after 1500 ms.
        // For direct URLs an IOException is reported and not rethrown, and prepare is then
        // skipped.
        if (!media.isDirectUrl()) {
            engine.setDataSource(media.getMediaInfo(), this.moduleName);
            engine.prepare();
            this.handler.sendEmptyMessageDelayed(0, 1500L);
        } else {
            String url = media.getUrl();
            String moduleName = this.moduleName;
            try {
                engine.setDataSource(Uri.parse(url), null, true, moduleName);
                engine.prepare();
            } catch (IOException e) {
                ErrorLogger.getInstance().report("REEL_VIDEO_PLAYER_FAILED_TO_START", "failed to start reel video player", e, false);
            }
        }
    }

    public synchronized void bind(final H view,
                                 final T media,
                                 String sourceTag,
                                 int feedPosition,
                                 int itemPosition,
                                 boolean looping,
                                 boolean autoPlay,
                                 int startPosition) {
        // A second bind without reset throws; reset clears bound.
        if (this.bound) {
            throw new IllegalStateException("already bound");
        }

        this.bound = true;
        this.sourceTag = sourceTag;
        this.playerView = view;
        this.media = media;
        this.feedPosition = feedPosition;
        this.itemPosition = itemPosition;
        // Per-bind counters and the recorded view id restart, so heartbeats and the view event
        // apply to the new media.
        this.playSequence = 1;
        this.prefetchedId = null;
        this.startPosition = startPosition;

        if (!this.hasBound) {
            this.hasBound = true;
            if (media.isTimeBased()
                    && !FeedSource.PUSH_NOTIFICATION.equals(this.feedSource)
                    && AccessExperiments.instaVideoSoundAlwaysOnEnabled.get().booleanValue()) {
                this.forceAudio = true;
            }
        }

        this.listener.onBind(this.media);
        this.analytics.logBind(this.media, startPosition);
        // The old engine is released after the bind is announced, which also clears all handler
        // messages.
        releasePlayer();

        // With autoPlay false the player starts paused, so onRendered stores a DelayedStart for
        // resume and later resume calls count time from pauseStartTime.
        this.paused = !autoPlay;
        if (this.paused) {
            this.pauseStartTime = System.currentTimeMillis();
        }
        mediaEngine = BasePlayer.create(this.context, this.userSession);
        BufferController bufferController = this.sessionTracker;
        BasePlayer trackedPlayer = null;

        // The buffer controller tracks only engines for time-based media; others pass null.
        if (this.media.isTimeBased()) {
            trackedPlayer = this.mediaEngine;
        }

        BackgroundExecutor.execute(new PlayerAssignRunnable(bufferController, trackedPlayer));

        // Stays true until onRendered, so a pause before the first render still marks the player
        // paused.
        startPending = true;
        loadMedia(media);
        this.mediaEngine.setLooping(looping);
        this.mediaEngine.rebufferListener = this;
        this.mediaEngine.videoSizeListener = this;
        this.mediaEngine.playbackListener = this;
        this.mediaEngine.dataSourceListener = this;
        this.mediaEngine.subtitleListener = this;
        this.mediaEngine.stateListener = this;
        this.mediaEngine.releaseListener = this;
        this.mediaEngine.captionListener = this;
        this.mediaEngine.renderListener = this;

        // The preview stays visible until the first rendering frame update hides it.
        view.setPreviewVisible(true);

        ScalingTextureView textureView = view.getTextureView();
        textureView.setSurfaceTextureListener(this);
        this.mediaEngine.setViewSize(textureView.getWidth(), textureView.getHeight());
        textureView.addOnLayoutChangeListener(this.layoutListener);
        textureView.setVisibility(View.VISIBLE);
        // A texture that is already available does not trigger onSurfaceTextureAvailable, so the
        // surface is set here. Otherwise that callback sets it later.
        if (textureView.isAvailable()) {
            this.surfaceState = SurfaceState.AVAILABLE;
            setSurface(textureView.getSurfaceTexture());
        } else {
            this.surfaceState = SurfaceState.WAITING;
        }

    }

    /**
     * Starts playback once the engine is ready.
     */
    public static void startPlayback(VideoPlayer player, String sourceToken, long loadTime, boolean layoutBound) {
        // Reading the engine duration here ends the unknown -1 state that the ticker and seekBy
        // depend on.
        player.duration = player.mediaEngine.getDuration();
        // Requests or abandons audio focus by the current audible state, using key code 0 for
        // analytics.
        player.updateAudioFocus(player.isAudible(), 0);
        // The start seek applies only when layoutBound is false, as from DelayedStart, and not on
        // the restart from resume. For example, startPosition 5000 in a seekable 60000 item seeks,
        // while 0 or 60000 does not.
        if (!layoutBound
                && player.media.isSeekable()
                && player.startPosition > 0
                && player.startPosition < player.duration) {
            player.mediaEngine.seekTo(player.startPosition);
        }

        player.mediaEngine.start();

        // Non-time-based media record the start position now; time-based media wait for the first
        // rendering frame through pendingRestore.
        if (!player.media.isTimeBased()) {
            player.displayPosition = player.getPosition();
        } else {
            player.pendingRestore = true;
        }

        // Progress restarts from zero, and the ticker, heartbeat and view scheduling all start
        // here.
        player.progress = 0;
        player.progressTime = SystemClock.elapsedRealtime();
        player.progressReset = false;
        player.handler.sendEmptyMessage(0);
        player.scheduleStallCheck();
        player.listener.onPlaybackBound(player.media, player.playerView, player.feedPosition, sourceToken, loadTime, layoutBound);
        int position = player.getPosition();
        PlaybackEvent event = player.createEvent(position, getPlaybackPosition(player), sourceToken, player.videoWidth, player.videoHeight);
        player.analytics.logStart(player.media, position, loadTime, event);
    }

    /**
     * Applies the audio state to the engine volume and audio focus, and reports the change.
     *
     * @param inputVolume Whether audio should be played.
     */
    private void updateAudioFocus(boolean inputVolume, int keyCode) {
        // Audio on sets full engine volume and requests transient focus on the music stream. Audio
        // off mutes the engine and abandons focus. The listener and analytics are told in both
        // cases.
        this.audioEnabled = inputVolume;
        if (inputVolume) {
            if (this.mediaEngine != null) {
                this.mediaEngine.setVolume(1.0F);
            }

            AudioManager manager = this.audioManager;
            int sdkInt = Build.VERSION.SDK_INT;
            // AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE exists from API 19, so older devices request
            // plain transient gain.
            int focusGain = sdkInt < 19 ? AudioManager.AUDIOFOCUS_GAIN_TRANSIENT : AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE;
            manager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, focusGain);
        } else {
            if (this.mediaEngine != null) {
                this.mediaEngine.setVolume(0.0F);
            }

            this.audioManager.abandonAudioFocus(this);
        }

        int position = this.getPosition();
        int playbackPosition = getPlaybackPosition(this);
        this.listener.onAudioModeChanged(inputVolume, this.media, position, this.duration);
        this.analytics.logAudioChanged(this.media, keyCode, buildEvent(this, position, playbackPosition));
    }

    public final boolean isBoundTo(PlayerView playerView, T mediaSource) {
        // Compares the view by identity and the media by equals; a null mediaSource throws
        // NullPointerException.
        return this.bound && playerView == this.playerView && mediaSource.equals(this.media);
    }

    public int getBuffered() {
        return this.mediaEngine == null ? 0 : this.mediaEngine.getBufferedPosition();
    }

    @Override
    public void setVideoSize(int width, int height) {
        // With no view bound the call is ignored, and the stored video size keeps its last value.
        if (this.playerView != null) {
            ScalingTextureView textureView = this.playerView.getTextureView();
            textureView.videoWidth = width;
            textureView.videoHeight = height;
            textureView.updateScale();
            this.videoWidth = width;
            this.videoHeight = height;
        }
    }

    /**
     * Fired when the video completely stops playing.
     */
    @Override
    public synchronized void onPlayerReleased(BasePlayer player) {
        // A looping engine only flags progressReset so the ticker restarts from zero. A
        // non-looping engine reports the end and completion.
        if (player.isLooping()) {
            this.progressReset = true;
        } else {
            int playbackPosition = getPlaybackPosition(this);
            this.listener.onPlaybackEnded(this.media, this.feedPosition, this.duration, this.displayPosition, this.sourceTag);
            PlaybackEvent event = buildEvent(this, this.getPosition(), playbackPosition);
            this.analytics.logComplete(this.media, event);
            this.listener.onPlaybackCompleted(this.media);
        }

    }

    @Override
    public void onSourceFailed(BasePlayer player, String errorType, String errorDomain) {
        if (this.mediaEngine == player) {
            PlayerListener<T, H> currentListener = this.listener;
            if (currentListener != null) {
                this.analytics.logSourceFailed(this.media, errorType, errorDomain);
            }
        }
    }

    /**
     * Resumes the media if it was paused.
     *
     * @param source The event source.
     */
    public synchronized void resume(String source) {
        // Acts only when paused. A DelayedStart stored by onRendered runs the first start with the
        // measured load time. While rendering is still pending nothing starts, and onRendered
        // starts playback because paused is now false. Otherwise startPlayback runs with
        // layoutBound true, which skips the start seek and passes a load time of 0.
        if (this.paused) {
            this.paused = false;
            this.playedDuration += System.currentTimeMillis() - this.pauseStartTime;
            if (this.pendingStart != null) {
                this.listener.onResume(this.media);
                this.analytics.logResume(this.media);
                this.pendingStart.run();
                // Cleared after running, so a later resume takes the startPlayback path.
                this.pendingStart = null;
            } else if (!this.startPending) {
                this.listener.onResume(this.media);
                this.analytics.logResume(this.media);
                startPlayback(this, source, 0L, true);
            }
        }
    }

    /**
     * Returns the current playback position for the currently bound media.
     *
     * @return The engine position, or 0 if there is no bound media or the media engine is null.
     */
    public int getPosition() {
        // Time-based media report the engine's timeline position and others its current position;
        // with no media or engine the result is 0.
        return this.media != null && this.mediaEngine != null
                ? (this.media.isTimeBased()
                ? this.mediaEngine.getTimelinePosition()
                : this.mediaEngine.getCurrentPosition())
                : 0;
    }

    /**
     * Uses the stored source tag and video size; PositionHandler and PrefetchTask call it.
     */
    public static PlaybackEvent buildEvent(VideoPlayer player, int position, int playbackPosition) {
        return player.createEvent(position, playbackPosition, player.sourceTag, player.videoWidth, player.videoHeight);
    }

    @Override
    public synchronized void onRendered(BasePlayer player) {
        // Ends the load phase, with the load time measured since loadMedia, for example 800 ms.
        // Playback starts at once unless paused; then the DelayedStart waits for resume, and
        // clearing startPending sends resume down that path.
        if (this.mediaEngine == player) {
            this.startPending = false;
            long loadTime = SystemClock.elapsedRealtime() - this.loadStartTime;
            this.pendingStart = new DelayedStart(this, loadTime);
            if (!this.paused) {
                this.pendingStart.run();
                this.pendingStart = null;
            }
        }
    }

    /**
     * Pauses the media.
     *
     * @param source The event source.
     */
    public synchronized void pause(String source) {
        // Only a playing engine, or one still loading, is marked paused. Otherwise paused stays
        // false and only the handler messages and audio focus are dropped.
        if (!this.paused) {
            // Removes every handler message and callback, stopping the ticker and heartbeat.
            this.cancelStallCheck();
            if (this.mediaEngine != null) {
                if (this.mediaEngine.isPlaying() || this.startPending) {
                    this.paused = true;
                    this.pauseStartTime = System.currentTimeMillis();
                    int position = this.getPosition();
                    int playbackPosition = getPlaybackPosition(this);
                    // During loading only the flag is set, and the engine is not paused.
                    if (this.mediaEngine.isPlaying()) {
                        this.mediaEngine.pause();
                    }

                    // The position read above is the third argument, which BasePlayerListener
                    // passes to onPositionChanged.
                    this.listener.onPlaybackResumed(this.media, this.feedPosition, position, this.displayPosition, this.duration, this.sourceTag, source);
                    this.analytics.logPause(this.media, source, buildEvent(this, position, playbackPosition));
                    int buffered = this.mediaEngine.getBufferedPercentage();
                    this.listener.onBufferUpdate(this.media, buffered);
                    this.analytics.logBufferUpdate(this.media, buffered);
                }
            }

            this.audioManager.abandonAudioFocus(this);
        }
    }

    /**
     * Returns the current playback position for the currently bound media.
     *
     * @return The engine position, or -1 if there is no bound media or the media engine is null.
     * @throws IllegalArgumentException if the media is neither time based nor seekable.
     */
    public int getCurrentPosition() {
        boolean supported;
        // Media that is neither time-based nor seekable throws, while no media returns -1. Unlike
        // getPosition, this always uses the engine's current position.
        if (this.media != null && !this.media.isTimeBased() && !this.media.isSeekable()) {
            supported = false;
        } else {
            supported = true;
        }

        if (supported) {
            return this.media != null && this.mediaEngine != null ? this.mediaEngine.getCurrentPosition() : -1;
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Resets this player.
     */
    public final synchronized void stop(String reason) {
        this.reset(reason);
    }

    /**
     * Fully resets everything needed to start playback on a new piece of media.
     */
    private void releasePlayer() {
        // Clears every handler message first, so the ticker and heartbeat for the old engine stop.
        this.handler.removeCallbacksAndMessages(null);
        if (this.mediaEngine != null) {
            BasePlayer engine = this.mediaEngine;
            engine.release();
            // Callback fields are nulled after release, so the discarded engine keeps no reference
            // to this player.
            engine.rebufferListener = null;
            engine.videoSizeListener = null;
            engine.playbackListener = null;
            engine.dataSourceListener = null;
            engine.subtitleListener = null;
            engine.stateListener = null;
            engine.releaseListener = null;
            engine.captionListener = null;
            engine.renderListener = null;
            BufferController bufferController = this.sessionTracker;
            // The buffer controller drops its engine on the background executor.
            BackgroundExecutor.execute(new PlayerAssignRunnable(bufferController, (BasePlayer) null));
            this.mediaEngine = null;
        }

        // A DelayedStart from a paused, unstarted bind is dropped. Since bind then sets
        // startPending again, resume cannot start the new engine before it renders.
        if (this.pendingStart != null) {
            this.startPending = false;
            this.pendingStart = null;
        }

    }

    /**
     * Returns the engine position for time based media.
     *
     * @return The engine position, or -1 if the media is missing or not time based or the
     * media engine is null.
     */
    public static int getPlaybackPosition(VideoPlayer player) {
        return player.media != null && player.media.isTimeBased() && player.mediaEngine != null ? player.mediaEngine.getCurrentPosition() : -1;
    }

    /**
     * Determines whether audio should be played, based on the ringer mode, forced audio and
     * the stream volume.
     */
    private boolean isAudible() {
        // forceAudio bypasses the ringer-mode check (mode equal to 2), but a zero music volume
        // still makes the result false. The combined value goes through
        // VolumeState.shouldPlayAudio, whose answer is returned.
        boolean audible = (this.audioManager.getRingerMode() == 2 || this.forceAudio)
                && this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 0;
        return VolumeState.instance.shouldPlayAudio(audible);
    }

    /**
     * Schedules the periodic heartbeat and the one-time view event for the current media.
     */
    private void scheduleStallCheck() {
        // Does nothing while a heartbeat is already pending or the player is paused, so repeated
        // calls start one chain.
        if (!this.progressPending && !this.paused) {
            this.progressPending = true;
            String mediaId = this.media.getId();
            // No new PrefetchTask is created while one is scheduled or once prefetchedId matches
            // this media. PrefetchTask.run clears prefetchScheduled and records the id.
            if (!IdComparator.areEqual(this.prefetchedId, mediaId) && !this.prefetchScheduled) {
                this.prefetchScheduled = true;
                com.facebook.tools.dextr.runtime.a.e.b(this.handler, new PrefetchTask(this, mediaId), 3000L, 4220837);
            }

            // The heartbeat carries the media id so PositionHandler drops it after a media change.
            // The first heartbeat fires after bufferTimeout.
            Message message = Message.obtain(this.handler, 1, this.media.getId());
            this.handler.sendMessageDelayed(message, this.bufferTimeout);
        }

    }

    /**
     * Cancels any pending runnables for this class.
     */
    private void cancelStallCheck() {
        // removeCallbacksAndMessages(null) clears every message and runnable on the shared
        // handler, including the progress ticker and not only the heartbeat.
        this.prefetchScheduled = false;
        this.handler.removeCallbacksAndMessages(null);
        this.progressPending = false;
    }

    /**
     * Handles audio focus change events.
     *
     * @param focusChange The audio focus change.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        // -2 mutes and -3 halves the engine volume, 1 to 4 restore full volume, and -1 mutes and
        // abandons focus. Any other value does nothing. Without an engine, only -1 has an effect,
        // by abandoning focus.
        if (focusChange == -2) {
            if (this.mediaEngine != null) {
                this.mediaEngine.setVolume(0.0F);
                return;
            }
        } else if (focusChange == -3) {
            if (this.mediaEngine != null) {
                this.mediaEngine.setVolume(0.5F);
                return;
            }
        } else if (focusChange != 1 && focusChange != 2 && focusChange != 4 && focusChange != 3) {
            if (focusChange == -1) {
                if (this.mediaEngine != null) {
                    this.mediaEngine.setVolume(0.0F);
                }

                this.audioManager.abandonAudioFocus(this);
            }

            return;
        }

        if (this.mediaEngine != null) {
            this.mediaEngine.setVolume(1.0F);
            return;
        }
    }

    /**
     * Handles a hardware key event.
     *
     * @see KeyEvent#KEYCODE_VOLUME_UP
     * @see KeyEvent#KEYCODE_VOLUME_DOWN
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean handled;
        // Only key-down events for volume up or down are consumed; everything else returns false
        // so the view can handle it.
        if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
            short direction;
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                direction = AudioManager.ADJUST_RAISE;
            } else {
                direction = AudioManager.ADJUST_LOWER;
            }

            // Moves the music stream one step with no flags, so no system volume UI is shown.
            this.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, 0);
            this.listener.onVolumeChanged(this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            // After any volume key press the ringer mode no longer mutes playback, though a music
            // volume above 0 is still required.
            this.forceAudio = true;
            boolean hasVolume;
            if (this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 0) {
                hasVolume = true;
            } else {
                hasVolume = false;
            }

            VolumeState.instance.setHasVolume(hasVolume);
            // Focus and engine volume change only when the audible state flips and an engine
            // exists; the key code goes into the analytics event.
            if (this.mediaEngine != null && this.audioEnabled != this.isAudible()) {
                this.updateAudioFocus(this.isAudible(), keyCode);
            }

            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }
}
