/*
 * Each load releases any earlier MediaPlayer, builds a fresh one and prepares it asynchronously,
 * and the MediaPlayer callbacks then move the shared state from PREPARING to PREPARED and on to
 * PLAYING, PAUSED or back to IDLE. A main-looper handler polls the position while the state is
 * PLAYING. The TextureView's surface callbacks hand its Surface to whichever MediaPlayer is
 * current. The picture shows only once a container is attached, while start, pause and stop act
 * only in the states they check and do nothing in the others.
 */
package com.bririnix.video.player.playback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.feed.prefetch.LoadState;
import com.dalnera.common.ad.MediaAdInfo;
import com.dalnera.common.ui.scaling.ScaleType;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.common.ui.widget.video.VideoContainer;
import com.dalnera.service.session.UserSession;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Plays one video at a time in a container view (a media frame or a video layout), on Android's
 * MediaPlayer drawn into a TextureView. Every event goes to each listener set on the player (state,
 * progress, playback, error, buffering, completion and event listeners, each called once), with
 * the tag the video was played with.
 */
public class VideoPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnSeekCompleteListener, TextureView.SurfaceTextureListener {

    /**
     * The only message the progress handler acts on; start, pause, completion and resetPlayer
     * remove it so that at most one polling chain runs.
     */
    private static final int MSG_PROGRESS = 1;
    /**
     * With 100 ms, a playing video reports its position about ten times a second.
     */
    private static final long PROGRESS_INTERVAL_MS = 100L;

    protected final Context context;
    protected final UserSession session;
    /**
     * Bound to the main looper, so progress is read and reported on the main thread whichever
     * thread started playback.
     */
    private final Handler handler;

    /**
     * The seven listener slots are separate fields, but listeners() merges them, so one object set
     * in several slots still hears each event once.
     */
    private VideoStateListener stateListener;
    private VideoStateListener progressListener;
    private VideoStateListener playbackListener;
    private VideoStateListener errorListener;
    private VideoStateListener bufferingListener;
    private VideoStateListener completionListener;
    private VideoStateListener eventListener;
    private View.OnKeyListener keyListener;

    /**
     * Replaced on each load; callbacks compare their MediaPlayer with this field to drop events
     * from one already released.
     */
    private MediaPlayer mediaPlayer;
    protected TextureView textureView;
    private Surface surface;
    protected ViewGroup container;
    /**
     * Read by every public method to decide what a call may do; resetPlayer is the one place that
     * puts it back to IDLE.
     */
    private PlaybackState state = PlaybackState.IDLE;

    private Object item;
    private String videoUrl;
    private String videoId;
    private String source;
    private String sessionId;
    private boolean looping;
    private boolean autoplay = true;
    private float volume = 1f;
    private boolean muted;
    private ScaleType scaleType = ScaleType.FIT;
    private int startPosition;
    private int loopCount;
    private int videoWidth;
    private int videoHeight;
    /**
     * Starts at -1 and is handed as is to onVideoInfo with each new frame size.
     */
    private int bitrate = -1;
    /**
     * Copied from autoplay on each load, then set by start() or cleared by pause() while
     * preparing; onPrepared starts playback only if it is still true.
     */
    private boolean startWhenPrepared;
    /**
     * Keeps the buffering start and end reports paired: a second start or an end without a start
     * is ignored.
     */
    private boolean buffering;
    private long bufferingStartedAt;
    /**
     * Taken when the load begins, so the start delay and the first frame delay both include
     * preparation time.
     */
    private long playRequestedAt;
    /**
     * Makes the first rendered frame count once per load, not after every seek or loop.
     */
    private boolean firstFrameRendered;

    public VideoPlayer(Context context, VideoStateListener listener, UserSession session) {
        this.context = context;
        this.session = session;
        this.stateListener = listener;
        // MSG_PROGRESS re-posts itself only while the state is PLAYING and a MediaPlayer exists,
        // so the chain ends by itself after a pause, a stop or an error even if the message was
        // not removed.
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_PROGRESS && state == PlaybackState.PLAYING && mediaPlayer != null) {
                    int position = mediaPlayer.getCurrentPosition();
                    int duration = mediaPlayer.getDuration();
                    for (VideoStateListener l : listeners()) {
                        l.onProgress(position, duration);
                        l.onProgressUpdate(position, duration, item);
                        l.onPositionChanged(item, position);
                    }
                    sendEmptyMessageDelayed(MSG_PROGRESS, PROGRESS_INTERVAL_MS);
                }
            }
        };
    }

    /** Each listener set on the player, once. */
    protected Set<VideoStateListener> listeners() {
        // A LinkedHashSet drops an object set in more than one slot and keeps the slot order, so
        // the state listener is always called before the progress listener; if one object is both
        // the state and error listener it is called once, in the state slot's place.
        Set<VideoStateListener> set = new LinkedHashSet<>();
        for (VideoStateListener l : new VideoStateListener[]{stateListener, progressListener, playbackListener,
                errorListener, bufferingListener, completionListener, eventListener}) {
            if (l != null) {
                set.add(l);
            }
        }
        return set;
    }

    public void setStateListener(VideoStateListener listener) {
        this.stateListener = listener;
    }

    public void setProgressListener(VideoStateListener listener) {
        this.progressListener = listener;
    }

    public void setPlaybackListener(VideoStateListener listener) {
        this.playbackListener = listener;
    }

    public void setErrorListener(VideoStateListener listener) {
        this.errorListener = listener;
    }

    public void setBufferingListener(VideoStateListener listener) {
        this.bufferingListener = listener;
    }

    public void setCompletionListener(VideoStateListener listener) {
        this.completionListener = listener;
    }

    public void setEventListener(VideoStateListener listener) {
        this.eventListener = listener;
    }

    /** The listener that gets the key events of the video view (the volume keys). */
    public void setCallback(View.OnKeyListener listener) {
        this.keyListener = listener;
        // A view made later gets the listener in attach, so the order of setCallback and the first
        // attach does not matter.
        if (this.textureView != null) {
            this.textureView.setOnKeyListener(listener);
        }
    }

    /** Whether a prepared video starts at once; without autoplay it waits for {@link #start()}. */
    public void setAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        // Only an existing MediaPlayer is touched; load sets looping off on each new one, and the
        // looping flag itself is read in onCompletion.
        if (this.mediaPlayer != null) {
            // Loops are restarted in onCompletion, so each one is reported.
            this.mediaPlayer.setLooping(false);
        }
    }

    public void setVolume(float volume) {
        this.volume = volume;
        applyVolume();
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        applyVolume();
    }

    private void applyVolume() {
        if (this.mediaPlayer != null) {
            // Muting keeps the stored volume, so unmuting with volume 0.7 goes back to 0.7 on both
            // channels.
            float v = this.muted ? 0f : this.volume;
            this.mediaPlayer.setVolume(v, v);
        }
    }

    public void setScaleType(ScaleType scaleType) {
        // Applies at once to the current video, since layoutVideo reads the new scale type.
        this.scaleType = scaleType;
        layoutVideo();
    }

    public void setItem(Object item) {
        this.item = item;
    }

    public Object getItem() {
        return this.item;
    }

    /** Moves the video into another container, keeping what plays. */
    public void setContainer(VideoContainer container) {
        attach((ViewGroup) container);
    }

    public void setContainer(ViewGroup container) {
        attach(container);
    }

    public void setContainer(MediaFrameLayout container) {
        attach(container);
    }

    /** Moves the playing video to another row's view (the media was bound to a new row). */
    public void setDisplay(ViewGroup container) {
        attach(container);
    }

    public void setVideoView(ViewGroup container) {
        attach(container);
    }

    private void attach(ViewGroup newContainer) {
        // Attaching the same container again is a no-op, which keeps the view and its surface from
        // being torn down and rebuilt.
        if (newContainer == this.container && this.textureView != null) {
            return;
        }
        if (this.textureView == null) {
            // The TextureView is made once and moved between containers; removing it from the old
            // parent before adding it elsewhere is required, since a view can have only one
            // parent.
            this.textureView = new TextureView(this.context);
            this.textureView.setSurfaceTextureListener(this);
            this.textureView.setOnKeyListener(this.keyListener);
        } else if (this.textureView.getParent() != null) {
            ((ViewGroup) this.textureView.getParent()).removeView(this.textureView);
        }
        this.container = newContainer;
        if (newContainer != null) {
            // Index 0 puts the video behind the container's other children, such as overlays and
            // controls.
            newContainer.addView(this.textureView, 0, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Plays the video at url (a direct message's video), reporting to the listeners with tag. */
    public void play(String videoKey, String url, boolean muted, int position, Object tag, int startPosition,
                     String subtitleUrl, String source) {
        // Only the url, key, muted flag, tag, start position and source reach load; no container
        // is given, so the video shows in whatever container is already attached.
        load(url, videoKey, muted, null, tag, startPosition, source);
    }

    /** Plays a feed video from its media source, in container. */
    public void play(String videoId, MediaAdInfo media, boolean muted, ViewGroup container, Object tag,
                     int startPosition, String subtitleUrl, String source) {
        // A null videoId falls back to the media's own id; the url always comes from the media.
        load(media.getUrl(), videoId != null ? videoId : media.videoId, muted, container, tag, startPosition, source);
    }

    /** Plays a media source in container (a canvas video). */
    public void startVideo(String url, MediaAdInfo media, boolean muted, ViewGroup container, Object tag,
                           int startPosition, String videoId, String source) {
        // A given url takes precedence over the media's, and a given id over the media's id.
        load(url != null ? url : media.getUrl(), videoId != null ? videoId : media.videoId, muted, container, tag,
                startPosition, source);
    }

    private void load(String url, String id, boolean muted, ViewGroup newContainer, Object tag, int startPosition,
                      String source) {
        // Releasing the old MediaPlayer first also clears the progress chain and buffering flag,
        // so no event of the previous video is reported with the new tag.
        resetPlayer();
        if (newContainer != null) {
            attach(newContainer);
        }
        this.videoUrl = url;
        this.videoId = id;
        this.muted = muted;
        this.item = tag;
        this.source = source;
        // A fresh random id per load lets every event of this one playback be joined.
        this.sessionId = UUID.randomUUID().toString();
        this.startPosition = startPosition;
        this.loopCount = 0;
        this.firstFrameRendered = false;
        // Autoplay is read here, so changing it later affects only the next load unless start() or
        // pause() is called meanwhile.
        this.startWhenPrepared = this.autoplay;
        this.playRequestedAt = SystemClock.elapsedRealtime();
        this.state = PlaybackState.PREPARING;
        for (VideoStateListener l : listeners()) {
            l.onPreparing(tag);
            l.onLoadingChanged(true);
        }
        MediaPlayer player = new MediaPlayer();
        // Stored before applyVolume, which reads the field, so the muted flag given to this load
        // takes effect on the new player.
        this.mediaPlayer = player;
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnInfoListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setOnSeekCompleteListener(this);
        player.setLooping(false);
        applyVolume();
        // If the view has no surface yet, onSurfaceTextureAvailable hands it over when it appears;
        // preparing does not wait for it.
        if (this.surface != null) {
            player.setSurface(this.surface);
        }
        try {
            player.setDataSource(this.context, Uri.parse(url));
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // A bad url or a failed prepare call is reported as a media error through the same
            // path as MediaPlayer errors, which also releases this player and returns the state to
            // IDLE.
            onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    /** Starts or resumes the loaded video. */
    public void start() {
        // Calling start while preparing only records the wish; onPrepared calls back into start
        // once it reaches PREPARED.
        if (this.state == PlaybackState.PREPARING) {
            this.startWhenPrepared = true;
        } else if (this.state == PlaybackState.PREPARED || this.state == PlaybackState.PAUSED) {
            // PAUSED is reached both by pause() and by the end of a non-looping video, and both
            // are reported as a resume; after completion MediaPlayer.start plays from the
            // beginning.
            boolean resumed = this.state == PlaybackState.PAUSED;
            this.mediaPlayer.start();
            this.state = PlaybackState.PLAYING;
            // For a first start this is the time since the load began, for example prepared at 800
            // ms and started by the user at 3000 ms gives 3000.
            long delay = SystemClock.elapsedRealtime() - this.playRequestedAt;
            for (VideoStateListener l : listeners()) {
                if (resumed) {
                    l.onResumed(this.item);
                    l.onResumed();
                } else {
                    l.onStart(this.item);
                    l.onPlaying(this.item, delay);
                    l.onPlaybackStarted(this.item, delay);
                }
            }
            // Removing before sending keeps a single polling chain even if start is called twice.
            this.handler.removeMessages(MSG_PROGRESS);
            this.handler.sendEmptyMessage(MSG_PROGRESS);
        }
    }

    public void resume() {
        start();
    }

    public void pause() {
        pause(false);
    }

    /** Pauses a playing video; a video still preparing stays paused when it is ready. */
    public void pause(boolean userInitiated) {
        // Clearing the wish to start keeps the video at PREPARED when preparation ends; PREPARED,
        // PAUSED and IDLE are left as they are.
        if (this.state == PlaybackState.PREPARING) {
            this.startWhenPrepared = false;
        } else if (this.state == PlaybackState.PLAYING) {
            this.mediaPlayer.pause();
            this.state = PlaybackState.PAUSED;
            this.handler.removeMessages(MSG_PROGRESS);
            for (VideoStateListener l : listeners()) {
                l.onPaused(this.item);
            }
        }
    }

    /** Stops the video and drops it; clearSurface also takes the last frame off the screen. */
    public void stop(boolean clearSurface) {
        // Stopping twice is harmless because the second call finds IDLE and returns before any
        // report.
        if (this.state == PlaybackState.IDLE) {
            return;
        }
        // Captured before resetPlayer, which sets IDLE, so listeners learn whether the video was
        // playing when stopped.
        boolean wasPlaying = this.state == PlaybackState.PLAYING;
        Object tag = this.item;
        this.state = PlaybackState.STOPPING;
        // resetPlayer sets the state to IDLE, so by the time the listeners below are called the
        // player already reports IDLE.
        resetPlayer();
        if (clearSurface && this.textureView != null && this.textureView.getParent() != null) {
            ((ViewGroup) this.textureView.getParent()).removeView(this.textureView);
            this.container = null;
        }
        for (VideoStateListener l : listeners()) {
            l.onStopped(clearSurface, wasPlaying);
            l.onPlaybackStopped(clearSurface, wasPlaying);
            l.onIdle(tag);
            l.onPlayerIdle(tag);
        }
    }

    /** Stops the video and forgets the item it was played for. */
    public void clearMedia(String reason) {
        // The item is cleared after stop, so the stop reports still carry the tag of the media
        // being cleared.
        stop(true);
        this.item = null;
        this.videoUrl = null;
        this.videoId = null;
    }

    /** Stops and frees the player and its view. */
    public void release() {
        stop(true);
        // Needed when the player was already IDLE, since stop then returns before taking the view
        // out of its parent.
        if (this.textureView != null && this.textureView.getParent() != null) {
            ((ViewGroup) this.textureView.getParent()).removeView(this.textureView);
        }
        this.container = null;
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        // Dropping the view means a later attach builds a new one, along with a new surface.
        this.textureView = null;
        for (VideoStateListener l : listeners()) {
            l.onPlayerReset();
            l.onReleased();
        }
    }

    private void resetPlayer() {
        this.handler.removeMessages(MSG_PROGRESS);
        if (this.mediaPlayer != null) {
            // Releasing frees the decoder; any callback still queued for this MediaPlayer is
            // dropped by the identity checks in the callbacks.
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        this.buffering = false;
        this.state = PlaybackState.IDLE;
    }

    public PlaybackState getState() {
        return this.state;
    }

    public PlaybackPhase getPrepareState() {
        return this.state.phase;
    }

    /** The state as a {@link LoadState} value. */
    public int getLoadState() {
        // The state enum carries its LoadState value, so no mapping is kept here.
        return this.state.loadState;
    }

    public boolean isPlaying() {
        return this.state == PlaybackState.PLAYING;
    }

    /** Whether the video is prepared (prepared, playing or paused). */
    public boolean isReady() {
        return this.state.phase == PlaybackPhase.READY;
    }

    /** Whether a video is loaded (preparing, playing or paused). */
    public boolean isActive() {
        return this.state != PlaybackState.IDLE && this.state != PlaybackState.STOPPING;
    }

    public int getCurrentPosition() {
        if (this.mediaPlayer != null && this.state.phase == PlaybackPhase.READY) {
            return this.mediaPlayer.getCurrentPosition();
        }
        // Before the video is prepared this is where playback will begin, not zero.
        return this.startPosition;
    }

    public int getDuration() {
        // Until prepared, or after a stop or error, the duration is -1.
        return this.mediaPlayer != null && this.state.phase == PlaybackPhase.READY ? this.mediaPlayer.getDuration() : -1;
    }

    public int getLoopCount() {
        return this.loopCount;
    }

    public int getVideoWidth() {
        return this.videoWidth;
    }

    public int getVideoHeight() {
        return this.videoHeight;
    }

    /** The quality logged with the video's events: its frame size, or "unknown" before it is known. */
    public String getVideoQuality() {
        // For example a 1280 by 720 video gives "1280x720"; before the first non-zero size it is
        // "unknown".
        return this.videoWidth > 0 ? this.videoWidth + "x" + this.videoHeight : "unknown";
    }

    public int getBitrate() {
        return this.bitrate;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public String getVideoId() {
        return this.videoId;
    }

    /** The module the video was played from. */
    public String getSource() {
        return this.source;
    }

    /** A new id for each video played, to join its logged events. */
    public String getSessionId() {
        return this.sessionId;
    }

    /** The frame now shown, scaled down by the given factor; null without a frame. */
    public Bitmap getFrameBitmap(int downscale) {
        if (this.textureView == null || !this.textureView.isAvailable() || this.textureView.getWidth() == 0) {
            return null;
        }
        // A downscale of 0 or less is treated as 1, and each side is at least 1 pixel, so a 1080
        // by 1920 view with factor 4 gives 270 by 480.
        int factor = Math.max(1, downscale);
        return this.textureView.getBitmap(Math.max(1, this.textureView.getWidth() / factor),
                Math.max(1, this.textureView.getHeight() / factor));
    }

    private void layoutVideo() {
        // Skips until the frame size and the container's size are both known; onVideoSizeChanged
        // and the surface callbacks call it again.
        if (this.textureView == null || this.container == null || this.videoWidth == 0 || this.videoHeight == 0) {
            return;
        }
        int width = this.container.getWidth();
        int height = this.container.getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        // The view is stretched to the container, so the ratios decide one axis to rescale: a 1920
        // by 1080 video in a 1080 by 1080 container gives 1.778 against 1, FIT scales Y to 0.5625
        // to letterbox, and FILL scales X to 1.778 to crop the sides.
        float videoRatio = (float) this.videoWidth / this.videoHeight;
        float viewRatio = (float) width / height;
        float scaleX = 1f;
        float scaleY = 1f;
        boolean fill = this.scaleType == ScaleType.FILL;
        // When the comparison matches fill the width is rescaled, otherwise the height, so the
        // same two ratios give letterboxing for FIT and cropping for FILL.
        if ((videoRatio > viewRatio) == fill) {
            scaleX = videoRatio / viewRatio;
        } else {
            scaleY = viewRatio / videoRatio;
        }
        this.textureView.setScaleX(scaleX);
        this.textureView.setScaleY(scaleY);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mp != this.mediaPlayer) {
            return;
        }
        this.state = PlaybackState.PREPARED;
        // A start position of 0 skips the seek, and the seek is issued before any start so
        // playback begins there.
        if (this.startPosition > 0) {
            mp.seekTo(this.startPosition);
        }
        for (VideoStateListener l : listeners()) {
            l.onLoadingChanged(false);
            l.onPrepared(this.item);
            l.onVideoReady(this.item);
        }
        // Listeners hear that the video is prepared before the start reports, since start is
        // called last.
        if (this.startWhenPrepared) {
            start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp != this.mediaPlayer) {
            return;
        }
        if (this.looping) {
            // After completion MediaPlayer.start plays from the beginning, and the state stays
            // PLAYING, so the progress chain keeps running.
            mp.start();
            this.loopCount++;
            for (VideoStateListener l : listeners()) {
                l.onLooped(this.item);
                l.onLooped(this.item, this.loopCount);
                l.onLoopCompleted(this.item, this.loopCount);
            }
        } else {
            // Setting PAUSED rather than IDLE keeps the player loaded, so start() can replay and
            // getDuration still answers.
            this.state = PlaybackState.PAUSED;
            this.handler.removeMessages(MSG_PROGRESS);
            for (VideoStateListener l : listeners()) {
                l.onCompleted(this.item);
                l.onVideoCompleted();
            }
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Object tag = this.item;
        String type = "media_error_" + what;
        String detail = "extra_" + extra;
        // The player is released before the reports, so listeners that query the state see IDLE;
        // each listener gets both the numeric and the string forms of the error.
        resetPlayer();
        for (VideoStateListener l : listeners()) {
            l.onLoadingChanged(false);
            l.onError(what, extra, tag);
            l.onError(type, detail, tag);
            l.onErrorMessage(type, detail, tag);
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        long now = SystemClock.elapsedRealtime();
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && !this.buffering) {
            this.buffering = true;
            this.bufferingStartedAt = now;
            for (VideoStateListener l : listeners()) {
                l.onBufferingStarted(this.item);
                l.onBufferingStart(this.item);
                l.onLoadingChanged(true);
            }
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && this.buffering) {
            this.buffering = false;
            // Milliseconds from the matching start report, for example started at 5000 and ended
            // at 5750 gives 750.
            int bufferedMs = (int) (now - this.bufferingStartedAt);
            for (VideoStateListener l : listeners()) {
                l.onBufferingEnded(this.item);
                l.onBufferingEnded(this.item, bufferedMs);
                l.onBufferingEnd(this.item);
                l.onLoadingChanged(false);
            }
        } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && !this.firstFrameRendered) {
            this.firstFrameRendered = true;
            long delay = now - this.playRequestedAt;
            for (VideoStateListener l : listeners()) {
                l.onFirstFrameRendered(this.item, delay);
            }
        }
        // Returning false marks the info as not handled here.
        return false;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        for (VideoStateListener l : listeners()) {
            l.onBufferingUpdate(this.item, percent);
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // A zero size means the size is not known yet; the last known size and the layout are
        // kept.
        if (width == 0 || height == 0) {
            return;
        }
        this.videoWidth = width;
        this.videoHeight = height;
        layoutVideo();
        for (VideoStateListener l : listeners()) {
            l.onVideoSizeChanged(width, height, this.item);
            l.onFormatChanged(this.item, null, width, height, 0f, null);
            l.onVideoInfo(this.item, null, this.bitrate, width, height, null);
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        for (VideoStateListener l : listeners()) {
            l.onSeeked(this.item, mp.getCurrentPosition());
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // The Surface wraps the view's texture and is kept so that a MediaPlayer made by a later
        // load can be given it too.
        this.surface = new Surface(texture);
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setSurface(this.surface);
        }
        layoutVideo();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        // The container's size may change with the view's, so the scale is recomputed.
        layoutVideo();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // The MediaPlayer loses its output before the Surface is released, so it never draws into
        // a released surface; returning true lets the view release the texture.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setSurface(null);
        }
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        return true;
    }

    /**
     * A new frame was drawn; also called with null to have the view draw again after the app comes
     * back (the surface may have been dropped).
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        // Only the null call asks for a redraw; a frame update with a real texture needs nothing
        // here.
        if (texture == null && this.textureView != null) {
            this.textureView.invalidate();
        }
    }
}
