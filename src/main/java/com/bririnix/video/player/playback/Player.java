package com.bririnix.video.player.playback;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;
import android.view.TextureView;

import com.bririnix.video.player.core.BasePlayer;
import com.bririnix.video.player.core.PlayerStateListener;
import com.bririnix.video.player.core.StallListener;
import com.dalnera.common.ad.MediaAdInfo;
import com.dalnera.common.ui.widget.video.VideoCallback;
import com.facebook.tools.dextr.runtime.a.e;

import java.io.File;

/**
 * Plays one request at a time on an engine ({@link BasePlayer}) driven from a worker thread: the
 * worker loads the source ({@link SetSourceTask}), the main-looper {@link PlayerHandler} reports
 * buffering (1) and progress (2), and a stop saves the last frame as the request's thumbnail
 * ({@link ThumbnailTask}) before the engine is freed ({@link IdleStateTask}).
 */
public class Player implements PlayerStateListener, StallListener {
    BasePlayer player;
    volatile PlaybackState state = PlaybackState.IDLE;
    /** Set when a stop moved the player to IDLE. */
    boolean stateChanged;
    /** The request being played, read on the main thread; a newer one replaces it. */
    volatile PlayerRequest currentRequest;
    final Handler handler;
    final Handler worker;
    final TextureView textureView;
    VideoStateListener listener;
    VideoStateListener bufferingListener;
    VideoStateListener progressListener;
    /** Whether a stop keeps the last frame as the request's thumbnail. */
    boolean frameCaptureEnabled;
    /** Where those thumbnails are kept. */
    final File cacheDir;
    long updateIntervalMs = 100L;
    /** The tag last reported when the player went idle. */
    Object lastTag;

    public Player(BasePlayer engine, TextureView textureView, File cacheDir, VideoStateListener listener) {
        this.player = engine;
        this.textureView = textureView;
        this.cacheDir = cacheDir;
        this.listener = listener;
        this.bufferingListener = listener;
        this.progressListener = listener;
        this.handler = new PlayerHandler(this);
        HandlerThread thread = new HandlerThread("Player");
        thread.start();
        this.worker = new Handler(thread.getLooper());
        engine.preparedListener = this;
        engine.bufferingListener = this;
        engine.seekListener = this;
    }

    /** Plays url (or media's stream when url is null) for tag; the engine loads it on the worker. */
    public void play(String url, MediaAdInfo media, boolean muted, VideoCallback callback, Object tag,
                     int priority, String cacheKey) {
        PlayerRequest request = new PlayerRequest(url != null ? url : media.getUrl(), media, muted, callback,
                tag, priority, cacheKey);
        this.currentRequest = request;
        this.state = PlaybackState.PREPARING;
        e.a(this.worker, new SetSourceTask(this, this.player, request.url, request), 1094380961);
        e.a(this.worker, new PlayerSyncTask(this), -1283374625);
    }

    /** Stops the video: its last frame is kept, then the engine is freed and the tag reported. */
    public void stop() {
        PlayerRequest request = this.currentRequest;
        if (request != null) {
            e.a(this.worker, new ThumbnailTask(this, true, request, this.textureView.getWidth(), null), -1773096386);
        }
        e.a(this.handler, new PlayerResetTask(this), 870954466);
    }

    /** Stops and ends the worker thread. */
    public void release() {
        stop();
        e.a(this.worker, new QuitLooperTask(this, this.worker), -1535183211);
    }

    int getPosition() {
        return this.player != null ? this.player.getCurrentPosition() : 0;
    }

    /** The frame on the screen, scaled down by downscale. */
    Bitmap captureFrame(int downscale) {
        return this.textureView.getBitmap(Math.max(1, this.textureView.getWidth() / downscale),
                Math.max(1, this.textureView.getHeight() / downscale));
    }

    /** Drops the request and ends the reports that were due for it (main thread). */
    static void resetPlayer(Player player) {
        player.currentRequest = null;
        player.handler.removeMessages(1);
        player.handler.removeMessages(2);
    }

    /** The source of request is loaded (main thread): the engine draws on the view and prepares it. */
    static void completeRequest(Player player, PlayerRequest request) {
        if (player.textureView.isAvailable()) {
            player.player.setSurface(new Surface(player.textureView.getSurfaceTexture()));
        }
        player.player.prepare();
    }

    /** Gives the engine the request's sound setting (worker). */
    static void syncPlayer(Player player) {
        PlayerRequest request = player.currentRequest;
        if (request != null && player.player != null) {
            player.player.setVolume(request.muted ? 0f : 1f);
        }
    }

    static void applyTag(Player player, Object tag) {
        player.lastTag = tag;
    }

    @Override
    public void onPlayerReady(BasePlayer engine) {
        if (this.currentRequest != null && this.state == PlaybackState.PREPARING) {
            engine.play();
            this.state = PlaybackState.PLAYING;
            this.handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onPlayerProgress(BasePlayer engine, int progress) {
        // A seek finished: the progress is reported at once, and the loop goes on from there.
        this.handler.removeMessages(2);
        this.handler.sendEmptyMessage(2);
    }

    @Override
    public void onStall() {
        this.handler.sendEmptyMessage(1);
    }
}
