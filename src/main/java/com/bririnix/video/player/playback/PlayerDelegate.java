package com.bririnix.video.player.playback;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.video.player.core.BasePlayer;
import com.bririnix.video.player.core.DataSourceListener;
import com.bririnix.video.player.core.PlayerReleaseListener;
import com.bririnix.video.player.core.PlayerStateListener;
import com.bririnix.video.player.core.StallListener;
import com.bririnix.video.player.core.SystemMediaPlayer;
import com.bririnix.video.player.core.VideoSizeListener;
import com.dalnera.common.ad.MediaAdInfo;
import com.dalnera.service.session.UserSession;
import com.facebook.tools.dextr.runtime.a.e;

import java.util.function.Consumer;

/**
 * The canvas's video player: a {@link VideoPlayer} whose engine (a {@link BasePlayer} over
 * android.media.MediaPlayer) runs on a worker thread of its own. Commands reach the worker as
 * messages to {@link PlayerMessageHandler} (1 a new media, 2 prepare a request, 4 the engine is
 * prepared) and as tasks; the main-looper {@link PlaybackHandler} reports the start (3), a slow
 * start (5), the prepared video (6), errors (7) and the progress (8). Every event reaches each
 * listener set on the player, on the main thread.
 */
public class PlayerDelegate extends VideoPlayer implements PlayerStateListener, PlayerReleaseListener,
        VideoSizeListener, DataSourceListener, StallListener {

    /** Shows the position of the playing video and whether it stalls. */
    public interface ControllerView {
        void setStalled(boolean stalled);

        void setProgress(int position, int duration);
    }

    /** The engine; made with the worker thread, dropped by {@link ReleaseTask}. */
    BasePlayer player;
    /** The texture the video is drawn on, while the view has one. */
    SurfaceTexture surface;
    volatile PlaybackState state = PlaybackState.IDLE;
    /** Whether a new media had to reset the engine. */
    boolean wasReset;
    final PlaybackHandler handler;
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The worker thread's handler; its messages go to {@link PlayerMessageHandler}. */
    Handler executor;
    /** The request the worker prepares and plays (set on the worker by each new media). */
    volatile PlaybackRequest request;
    /** The request the main thread reports on; null once stopped. */
    volatile PlaybackRequest currentRequest;
    final VideoStateListener stats;
    final VideoStateListener listener;
    final VideoStateListener payloadListener;
    final VideoStateListener requestListener;
    final VideoStateListener eventListener;
    View videoView;
    ControllerView controllerView;
    ViewGroup videoContainer;
    long progressIntervalMs = 100L;
    /** The module the videos are played from, handed to the engine with each source. */
    String sourceConfig;
    volatile boolean seekPending;
    volatile int lastSeekPosition;
    /** Where {@link SeekTask} seeks to. */
    volatile int position;

    private int generation;
    private volatile boolean looping;
    private volatile boolean autoplay = true;
    private volatile boolean playWhenReady;
    private float volume = 1f;
    private boolean muted;
    private boolean stalled;
    private int loopCount;
    private LayoutChangeListener layoutListener;

    public PlayerDelegate(Context context, VideoStateListener listener, UserSession session) {
        super(context, listener, session);
        this.handler = new PlaybackHandler(this);
        Dispatcher dispatcher = new Dispatcher();
        this.stats = dispatcher;
        this.listener = dispatcher;
        this.payloadListener = dispatcher;
        this.requestListener = dispatcher;
        this.eventListener = dispatcher;
        this.controllerView = dispatcher;
    }

    /** The worker, started with the engine on the first video. */
    private Handler executor() {
        if (this.executor == null) {
            HandlerThread thread = new HandlerThread("OldVideoPlayer");
            thread.start();
            this.executor = new Handler(thread.getLooper(), new PlayerMessageHandler(this));
            BasePlayer engine = new SystemMediaPlayer();
            engine.preparedListener = this;
            engine.completionListener = this;
            engine.errorListener = this;
            engine.sizeChangedListener = this;
            engine.renderListener = this;
            engine.bufferingListener = this;
            engine.progressListener = this;
            this.player = engine;
            e.a(this.executor, new StartTask(this), 1393713069);
        }
        return this.executor;
    }

    /** Plays media (or the local file at url, when it exists) in container, from startPosition. */
    @Override
    public void startVideo(String url, MediaAdInfo media, boolean muted, ViewGroup container, Object tag,
                           int startPosition, String videoId, String source) {
        if (container != null) {
            setVideoView(container);
        }
        setItem(tag);
        this.muted = muted;
        this.sourceConfig = source;
        this.playWhenReady = this.autoplay;
        this.loopCount = 0;
        PlaybackRequest r = new PlaybackRequest(url, media, this.looping, null, tag, startPosition, source);
        this.currentRequest = r;
        this.state = PlaybackState.PREPARING;
        Handler worker = executor();
        e.a(worker, new VolumeTask(this, muted ? 0f : this.volume), -1048577530);
        e.a(this.mainHandler, new ListenerNotifyRunnable(this, r), 1217452061);
        worker.obtainMessage(1, new ViewMediaEvent(media, r)).sendToTarget();
    }

    /** The generation of the media the worker holds: one more with each new media. */
    int currentGeneration() {
        return this.generation;
    }

    /** Takes the request of a new media on the worker (null when the media is cleared). */
    void applySettings(PlaybackRequest settings) {
        this.generation++;
        this.request = settings;
        this.seekPending = settings != null && settings.priority > 0;
    }

    /** After a new media reset the engine: prepares its request, unless another came since. */
    static void notifyInfo(PlayerDelegate delegate, MediaAdInfo media) {
        PlaybackRequest r = delegate.request;
        if (r != null && r == delegate.currentRequest && r.video == media && delegate.executor != null) {
            delegate.state = PlaybackState.PREPARING;
            delegate.executor.obtainMessage(2, r).sendToTarget();
        }
    }

    /** On the worker, once prepared: plays, unless the video was paused while it prepared. */
    void startPlayback() {
        final PlaybackRequest r = this.request;
        if (r == null || !this.playWhenReady) {
            return;
        }
        this.player.play();
        this.state = PlaybackState.PLAYING;
        this.handler.sendEmptyMessage(8);
        final long delay = SystemClock.elapsedRealtime() - r.createdAt;
        ((Dispatcher) this.stats).each(l -> {
            l.onStart(r.payload);
            l.onPlaying(r.payload, delay);
            l.onPlaybackStarted(r.payload, delay);
        });
    }

    /** Hands the engine the view's surface, or none once the view lost it (on the worker). */
    static void resetSurface(PlayerDelegate delegate) {
        if (delegate.player != null) {
            delegate.player.setSurface(delegate.surface != null ? new Surface(delegate.surface) : null);
        }
    }

    /** At the end of the video (on the worker): plays it again when looping, else it stays paused. */
    static void restartPlayback(PlayerDelegate delegate) {
        final PlaybackRequest r = delegate.request;
        if (r == null || delegate.player == null) {
            return;
        }
        if (delegate.looping) {
            delegate.position = 0;
            new SeekTask(delegate).run();
            delegate.player.play();
            final int count = ++delegate.loopCount;
            ((Dispatcher) delegate.stats).each(l -> {
                l.onLooped(r.payload);
                l.onLooped(r.payload, count);
                l.onLoopCompleted(r.payload, count);
            });
        } else {
            delegate.state = PlaybackState.PAUSED;
            delegate.handler.removeMessages(8);
            ((Dispatcher) delegate.stats).each(l -> {
                l.onCompleted(r.payload);
                l.onVideoCompleted();
            });
        }
    }

    /** After an error: has the main thread report it and stop (failed), or just stops. */
    void refreshState(boolean failed) {
        if (failed) {
            this.handler.obtainMessage(7, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0).sendToTarget();
        } else {
            stopPlayback(false);
        }
    }

    /** Stops the video: the worker resets the engine, and the view is cleared when asked. */
    void stopPlayback(boolean clearSurface) {
        PlaybackRequest r = this.currentRequest;
        if (this.state == PlaybackState.IDLE && r == null) {
            return;
        }
        boolean wasPlaying = this.state == PlaybackState.PLAYING;
        this.currentRequest = null;
        this.handler.removeMessages(3);
        this.handler.removeMessages(5);
        this.handler.removeMessages(8);
        if (this.executor != null) {
            this.state = PlaybackState.STOPPING;
            this.executor.obtainMessage(1, new ViewMediaEvent(null, null)).sendToTarget();
        } else {
            this.state = PlaybackState.IDLE;
        }
        if (clearSurface && this.textureView != null && this.textureView.getParent() != null) {
            ((ViewGroup) this.textureView.getParent()).removeView(this.textureView);
            this.container = null;
            this.videoContainer = null;
        }
        Object tag = r != null ? r.payload : null;
        for (VideoStateListener l : listeners()) {
            l.onStopped(clearSurface, wasPlaying);
            l.onPlaybackStopped(clearSurface, wasPlaying);
            l.onIdle(tag);
            l.onPlayerIdle(tag);
        }
    }

    @Override
    public void stop(boolean clearSurface) {
        stopPlayback(clearSurface);
    }

    @Override
    public void clearMedia(String reason) {
        stopPlayback(true);
        setItem(null);
    }

    /** Stops, then frees the engine and its thread; the player is not used again. */
    @Override
    public void release() {
        stopPlayback(true);
        if (this.executor != null) {
            e.a(this.executor, new ReleaseTask(this, this.executor), -1704436394);
        }
        if (this.textureView != null && this.layoutListener != null) {
            this.textureView.removeOnLayoutChangeListener(this.layoutListener);
        }
        for (VideoStateListener l : listeners()) {
            l.onPlayerReset();
            l.onReleased();
        }
    }

    @Override
    public void start() {
        final PlaybackRequest r = this.currentRequest;
        if (this.state == PlaybackState.PREPARING) {
            this.playWhenReady = true;
        } else if (r != null && this.executor != null
                && (this.state == PlaybackState.PREPARED || this.state == PlaybackState.PAUSED)) {
            final boolean resumed = this.state == PlaybackState.PAUSED;
            this.playWhenReady = true;
            this.state = PlaybackState.PLAYING;
            e.a(this.executor, () -> {
                if (!resumed) {
                    startPlayback();
                    return;
                }
                this.player.play();
                this.handler.sendEmptyMessage(8);
                ((Dispatcher) this.stats).each(l -> {
                    l.onResumed(r.payload);
                    l.onResumed();
                });
            }, 1730117829);
        }
    }

    @Override
    public void resume() {
        start();
    }

    @Override
    public void pause(boolean userInitiated) {
        final PlaybackRequest r = this.currentRequest;
        if (this.state == PlaybackState.PREPARING || this.state == PlaybackState.PREPARED) {
            this.playWhenReady = false;
        } else if (this.state == PlaybackState.PLAYING && r != null) {
            this.state = PlaybackState.PAUSED;
            this.handler.removeMessages(8);
            e.a(this.executor, () -> this.player.pause(), -532017410);
            for (VideoStateListener l : listeners()) {
                l.onPaused(r.payload);
            }
        }
    }

    @Override
    public void setAutoplay(boolean autoplay) {
        super.setAutoplay(autoplay);
        this.autoplay = autoplay;
    }

    @Override
    public void setLooping(boolean looping) {
        super.setLooping(looping);
        this.looping = looping;
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
        applyVolume();
    }

    @Override
    public void setMuted(boolean muted) {
        this.muted = muted;
        applyVolume();
    }

    private void applyVolume() {
        if (this.executor != null) {
            e.a(this.executor, new VolumeTask(this, this.muted ? 0f : this.volume), 2042214655);
        }
    }

    /** Moves the video view into container; its size goes to the engine as it is laid out. */
    @Override
    public void setVideoView(ViewGroup container) {
        super.setVideoView(container);
        this.videoView = this.textureView;
        this.videoContainer = container;
        if (this.layoutListener == null) {
            this.layoutListener = new LayoutChangeListener(this);
            this.textureView.addOnLayoutChangeListener(this.layoutListener);
        }
    }

    @Override
    public PlaybackState getState() {
        return this.state;
    }

    @Override
    public PlaybackPhase getPrepareState() {
        return this.state.phase;
    }

    @Override
    public int getLoadState() {
        return this.state.loadState;
    }

    @Override
    public boolean isPlaying() {
        return this.state == PlaybackState.PLAYING;
    }

    @Override
    public boolean isActive() {
        return this.state != PlaybackState.IDLE && this.state != PlaybackState.STOPPING;
    }

    @Override
    public int getCurrentPosition() {
        BasePlayer engine = this.player;
        return engine != null && this.state.phase == PlaybackPhase.READY ? engine.getCurrentPosition() : this.lastSeekPosition;
    }

    @Override
    public int getDuration() {
        BasePlayer engine = this.player;
        return engine != null && this.state.phase == PlaybackPhase.READY ? engine.getVideoDuration() : -1;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        this.surface = texture;
        if (this.executor != null) {
            e.a(this.executor, new SurfaceTask(this, texture), -870337536);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        this.surface = null;
        if (this.executor != null) {
            e.a(this.executor, new StartTask(this), -1159430771);
        }
        return true;
    }

    // The engine's callbacks, on the main looper.

    @Override
    public void onPlayerReady(BasePlayer engine) {
        if (this.executor != null) {
            this.executor.sendEmptyMessage(4);
        }
    }

    /** The share of the video buffered so far. */
    @Override
    public void onPlayerProgress(BasePlayer engine, int percent) {
        PlaybackRequest r = this.currentRequest;
        Object tag = r != null ? r.payload : null;
        for (VideoStateListener l : listeners()) {
            l.onBufferingUpdate(tag, percent);
        }
    }

    /** The end of the video was reached. */
    @Override
    public void onPlayerReleased(BasePlayer engine) {
        if (this.executor != null) {
            e.a(this.executor, new StopTask(this), -1349236457);
        }
    }

    @Override
    public void onSourceFailed(BasePlayer engine, String type, String detail) {
        e.a(this.mainHandler, new ErrorTask(this, type, detail), 1586376171);
    }

    @Override
    public void onDataSourceChanged(BasePlayer engine, String sourcePath, String detail) {
        PlaybackRequest r = this.currentRequest;
        for (VideoStateListener l : listeners()) {
            l.onLogEvent("data_source_changed", sourcePath, r != null ? r.payload : null);
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        PlaybackRequest r = this.currentRequest;
        for (VideoStateListener l : listeners()) {
            l.onVideoSizeChanged(width, height, r != null ? r.payload : null);
        }
    }

    /** The first frame is drawn: the video has started. */
    @Override
    public void onRendered(BasePlayer engine) {
        this.handler.sendEmptyMessage(3);
    }

    @Override
    public void onStall() {
        ((Dispatcher) this.stats).setStalled(true);
    }

    /**
     * Hands the player's own reports to every listener set on it, on the main thread: the
     * engine's statistics, the media, request and playback events, and the progress it shows.
     */
    private final class Dispatcher implements VideoStateListener, ControllerView {
        void each(final Consumer<VideoStateListener> event) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                for (VideoStateListener l : listeners()) {
                    event.accept(l);
                }
            } else {
                mainHandler.post(() -> each(event));
            }
        }

        @Override
        public void onPayload(Object tag) {
            each(l -> l.onPreparing(tag));
        }

        @Override
        public void onPrepareRequested(Object tag) {
            each(l -> l.onLoadingChanged(true));
        }

        @Override
        public void onPlaybackRequested(Object tag) {
            each(l -> l.onLogEvent("video_requested", sourceConfig, tag));
        }

        @Override
        public void onMediaChanged(Object media) {
            each(l -> l.onMediaChanged(media));
        }

        @Override
        public void onPrepared(Object tag, long prepareMs) {
            each(l -> {
                l.onLoadingChanged(false);
                l.onPrepared(tag);
                l.onVideoReady(tag);
            });
        }

        @Override
        public void onStartFailed(Object tag) {
            each(l -> l.onError("start_failed", String.valueOf(state), tag));
        }

        @Override
        public void onError(String type, String detail, Object tag) {
            each(l -> {
                l.onLoadingChanged(false);
                l.onError(type, detail, tag);
                l.onErrorMessage(type, detail, tag);
            });
        }

        @Override
        public void onVideoStarted(Object tag, long startDelayMs) {
            each(l -> {
                l.onVideoStarted(tag, startDelayMs);
                l.onFirstFrameRendered(tag, startDelayMs);
            });
        }

        @Override
        public void onStartTimeout(Object tag) {
            each(l -> l.onStartTimeout(tag));
        }

        @Override
        public void onVideoStopped() {
            each(VideoStateListener::onVideoStopped);
        }

        @Override
        public void onVideoError(int what, int extra, Object tag) {
            each(l -> {
                l.onVideoError(what, extra, tag);
                l.onError(what, extra, tag);
            });
        }

        @Override
        public void setStalled(boolean now) {
            if (now == stalled) {
                return;
            }
            stalled = now;
            PlaybackRequest r = currentRequest;
            Object tag = r != null ? r.payload : null;
            each(l -> {
                if (now) {
                    l.onBufferingStarted(tag);
                    l.onBufferingStart(tag);
                } else {
                    l.onBufferingEnded(tag);
                    l.onBufferingEnd(tag);
                }
            });
        }

        @Override
        public void setProgress(int position, int duration) {
            PlaybackRequest r = currentRequest;
            Object tag = r != null ? r.payload : null;
            each(l -> {
                l.onProgress(position, duration);
                l.onProgressUpdate(position, duration, tag);
                l.onPositionChanged(tag, position);
            });
        }
    }
}
