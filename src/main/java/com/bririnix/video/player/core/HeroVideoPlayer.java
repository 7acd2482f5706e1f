/*
 * Adapts the BasePlayer contract to a client object that runs on its own background HandlerThread.
 * Most control calls are logged and then sent to the client as numbered messages, so they take
 * effect later and in the order they were sent. Loading goes through loadSource and then
 * reloadIfStale, which use mediaType, sourceId and lastLoadTime to choose between reloading now
 * and waiting out a retry delay. Position, buffer and duration queries read fields of
 * client.g.get() and return 0 or -1 whenever client.f is zero. A main-looper Handler carries the
 * reload and debug runnables, and release empties it.
 */
package com.bririnix.video.player.core;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Pair;
import android.view.Surface;

import com.facebook.video.heroplayer.client.HeroPlayer$2;
import com.facebook.video.heroplayer.ipc.ParcelableFormat;
import com.bririnix.playback.FeatureFlags;
import com.bririnix.playback.PlaybackSetting;
import com.bririnix.video.player.hero.HeroPlayerManager;
import com.dalnera.exoplayer.ipc.ParcelableVideoSource;

public final class HeroVideoPlayer
extends BasePlayer {
	/**
	 * Bound to the main looper, so the reload and debug runnables run on the UI thread rather than
	 * the player thread.
	 */
	final Handler mainHandler;

	com.facebook.video.heroplayer.client.e client;

	Uri videoUri;

	Surface surface;

	ParcelableVideoSource source;

	public String sourceId;

	public ParcelableFormat format;

	public int videoWidth;

	public int videoHeight;

	boolean muted;

	public boolean paused;

	public long lastLoadTime;

	Runnable debugRunnable;

	Context activity;

	private final HandlerThread handlerThread;

	private final com.facebook.video.heroplayer.client.f listener;

	private com.dalnera.common.ad.MediaAdType mediaType;

	/**
	 * May be null; every use checks it first, and release dismisses it and sets it back to null.
	 */
	PlayerControls controls;

	/**
	 * Read by getBufferPercentage; nothing in this class writes to it.
	 */
	final ShowLocationEvent bufferInfo = new ShowLocationEvent();

	/**
	 * Read once when the player is built, so a later change to the setting does not affect this
	 * instance; getPlaybackPosition uses it to pick which client call supplies the position.
	 */
	private final boolean useRealtimePosition = com.dalnera.c.g.qQ.c().booleanValue();

    private final Runnable reloadRunnable = new ReloadRunnable(this);

    private final long retryFeedMs;

    private final long retryStoryMs;

    private com.dalnera.service.session.UserSession session;

    public HeroVideoPlayer(Context context, com.dalnera.service.session.UserSession session) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        // Both retry delays are read once as ints and widened to long; reloadIfStale picks one of
        // them by media type.
        long retryFeedMs = com.dalnera.c.g.wS.c().intValue();
        this.retryFeedMs = retryFeedMs;
        long retryStoryMs = com.dalnera.c.g.wT.c().intValue();
        this.retryStoryMs = retryStoryMs;
        HeroPlayerManager.INSTANCE.init(context.getApplicationContext());
        // An Activity is kept only in non-release builds; in all other cases this field is null.
        Context activity = !com.dalnera.common.build.DebugUtil.isReleaseBuild() && context instanceof Activity ? (Activity)context : null;
        this.activity = activity;
        HandlerThread heroPlayerHandlerThread = new HandlerThread("IgHeroPlayerHandlerThread", -2);
        this.handlerThread = heroPlayerHandlerThread;
        // The thread must be started before getLooper is called, because HandlerThread.getLooper
        // returns null for a thread that is not alive, and the client below is built on that
        // looper.
        heroPlayerHandlerThread.start();
        com.facebook.video.heroplayer.client.f heroEventListener = new HeroEventListener(this);
        this.listener = heroEventListener;
        this.client = new com.facebook.video.heroplayer.client.e(this.handlerThread.getLooper(), heroEventListener, com.facebook.video.heroplayer.b.d.L);
        // The debug runnable is created and handed to mainHandler only when this preference is
        // set; otherwise debugRunnable stays null.
        if (com.dalnera.settings.prefs.AppPreferences.getInstance().prefs.getBoolean("show_instavideo_debug", false)) {
            Runnable debugRunnable = new DebugRunnable(this);
            this.debugRunnable = debugRunnable;
            com.facebook.tools.dextr.runtime.a.e.a(this.mainHandler, debugRunnable, -1048707431);
        }
        this.session = session;
    }

    @Override
    public final void prepareAsync() {
        // Clears the paused flag and then goes through the same throttled reload as refresh.
        this.paused = false;
        this.reloadIfStale();
    }

    @Override
    public final void setVolume(float volume) {
        com.facebook.video.heroplayer.client.e client = this.client;
        client.a("setVolume: volume: %f", Float.valueOf(volume));
        Message message = client.c.obtainMessage(5, Float.valueOf(volume));
        client.c.sendMessage(message);
    }

    @Override
    public final void seekTo(int positionMs) {
        com.facebook.video.heroplayer.client.e client = this.client;
        client.a("seekTo: seekTimeMs: %d", Integer.valueOf(positionMs));
        // The target position, a fresh value from incrementAndGet and the request time are stored
        // on the client, and the position and that value travel together in one long array.
        client.h = positionMs;
        client.i = com.facebook.video.heroplayer.client.e.a.incrementAndGet();
        client.j = SystemClock.elapsedRealtime();
        Message message = client.c.obtainMessage(4, new long[]{client.h, client.i});
        client.c.sendMessage(message);
    }

    @Override
    public final void onVideoSizeChanged(int width, int height) {
        Integer.valueOf(width);
        Integer.valueOf(height);
    }

    @Override
    public final void setVideoUri(Uri uri) {
        this.videoUri = uri;
        if (uri != null) {
            Uri cachedUri = com.dalnera.common.k.e.a.a_3.a(uri);
            if (cachedUri != null) {
                this.videoUri = cachedUri;
            } else {
                com.dalnera.common.ad.l.a().a(uri);
            }
        }
    }

    @Override
    public final void setVideoSource(Uri uri, String id, boolean isLive, String extra) {
        this.mediaType = null;
        ParcelableVideoSource parcelableVideoSource = ParcelableVideoSource.a(uri, id, isLive, extra);
        this.loadSource(parcelableVideoSource);
    }

    @Override
    public final void setSurface(Surface surface) {
        this.surface = surface;
        if (surface == null) {
            com.facebook.video.heroplayer.client.e client = this.client;
            // Waiting on this lock requires holding its monitor; wait releases the monitor while
            // blocked, so the player thread can take it and notify.
            synchronized (client.e_3) {
                com.facebook.video.heroplayer.client.a releaseCallback = new com.facebook.video.heroplayer.client.a(client);
                client.a("releaseSurface");
                Message message = client.c.obtainMessage(7, new Pair(Boolean.valueOf(false), new HeroPlayer$2(client, releaseCallback)));
                client.c.sendMessage(message);
                Object lock = client.e_3;
                long timeoutMs = client.b.d;
                // Blocks until the player thread has released the surface or the timeout passes
                try {
                    lock.wait(timeoutMs);
                } catch (InterruptedException interrupted) {
                    // Restores the interrupt flag for the caller and stops waiting, so the method
                    // may return before the surface is released.
                    Thread.currentThread().interrupt();
                }
            }
        } else {
            com.facebook.video.heroplayer.client.e client = this.client;
            client.a("setSurface %x", Integer.valueOf(surface == null ? 0 : surface.hashCode()));
            Message message = client.c.obtainMessage(6, new Pair(surface, new boolean[]{false, false}));
            client.c.sendMessage(message);
        }
    }

    @Override
    public final void prepare(com.dalnera.common.ad.MediaAdInfo mediaInfo, String id) {
        // The media type decides which retry delay reloadIfStale applies, whereas setVideoSource
        // clears it to null, which gives no delay.
        this.mediaType = mediaInfo.type;
        ParcelableVideoSource parcelableVideoSource = com.dalnera.exoplayer.b.m.a(mediaInfo, id, FeatureFlags.isEnabled(this.session, PlaybackSetting.HighQualityMedia));
        this.loadSource(parcelableVideoSource);
    }

    private void loadSource(ParcelableVideoSource parcelableVideoSource) {
        this.source = parcelableVideoSource;
        // Size is reset to -1 and format is cleared, so values from the previous source are not
        // reported for the new one.
        this.videoWidth = -1;
        this.videoHeight = -1;
        this.format = null;
        com.facebook.tools.dextr.runtime.a.e.a(this.mainHandler, this.reloadRunnable);
        PlayerControls playerControls = this.controls;
        if (playerControls != null) {
            playerControls.setSource(parcelableVideoSource);
        }
    }

    @Override
    public final void setMuted(boolean muted) {
        // Only records the flag, which isMuted returns; no message is sent to the client.
        this.muted = muted;
    }

    @Override
    public final void refresh() {
        this.reloadIfStale();
    }

    @Override
    public final void play() {
        com.facebook.video.heroplayer.client.e client = this.client;
        client.a("play");
        Message message = client.c.obtainMessage(2);
        client.c.sendMessage(message);
    }

    @Override
    public final void pause() {
        // The playing flag is cleared here, before the pause message reaches the player thread.
        this.playing = false;
        com.facebook.video.heroplayer.client.e client = this.client;
        client.a("pause");
        Message message = client.c.obtainMessage(3);
        client.c.sendMessage(message);
    }

    @Override
    public final void reset() {
        this.playing = false;
        // Clearing source makes getCurrentPosition return 0 until a new source is loaded.
        this.source = null;
        this.format = null;
        com.facebook.tools.dextr.runtime.a.e.a(this.mainHandler, this.reloadRunnable);
        com.facebook.video.heroplayer.client.e client = this.client;
        client.a("reset");
        Message message = client.c.obtainMessage(14);
        client.c.sendMessage(message);
    }

    @Override
    public final void release() {
        this.playing = false;
        this.activity = null;
        this.source = null;
        // Removes every pending callback on the main handler, including the reload and debug
        // runnables, before the client receives the release message.
        this.mainHandler.removeCallbacksAndMessages(null);
        PlayerControls playerControls = this.controls;
        if (playerControls != null) {
            playerControls.dismiss();
            this.controls = null;
        }
        com.facebook.video.heroplayer.client.e client = this.client;
        client.a("release");
        Message message = client.c.obtainMessage(8);
        client.c.sendMessage(message);
    }

    @Override
    public final boolean isPrepared() {
        com.facebook.video.heroplayer.client.e client = this.client;
        return client.f != 0L && client.g.get().b;
    }

    @Override
    public final int getCurrentPosition() {
        int position = 0;
        // With no source the position is 0. A live source reports client.b() minus the o field,
        // clamped at 0; for example 9000 minus 9400 gives 0, not -400.
        if (this.source != null) {
            if (this.source.a == com.dalnera.exoplayer.ipc.SourceType.Live) {
                com.facebook.video.heroplayer.client.e client = this.client;
                position = (int) (client.f != 0L ? Math.max(0L, client.b() - client.g.get().o) : 0L);
            } else {
                position = this.getPlaybackPosition();
            }
        }
        return position;
    }

    @Override
    public final int getDuration() {
        return this.getVideoDuration();
    }

    @Override
    public final int getBufferedPosition() {
        com.facebook.video.heroplayer.client.e client = this.client;
        // The long values are cast to int, and both buffer methods return 0 while client.f is
        // zero.
        return (int) (client.f != 0L ? client.g.get().h : 0L);
    }

    @Override
    public final int getBufferedEnd() {
        com.facebook.video.heroplayer.client.e client = this.client;
        return (int) (client.f != 0L ? client.g.get().i : 0L);
    }

    @Override
    public final int getVideoDuration() {
        com.facebook.video.heroplayer.client.e client = this.client;
        // Returns -1 rather than 0 while client.f is zero, so callers can tell an unknown duration
        // from an empty one.
        long duration = client.f != 0L ? client.g.get().e : -1L;
        return (int) duration;
    }

    @Override
    public final int getVideoWidth() {
        return 0;
    }

    @Override
    public final int getVideoHeight() {
        return 0;
    }

    @Override
    public final int getBufferPercentage() {
        return this.bufferInfo.getPercentage();
    }

    @Override
    public final boolean isMuted() {
        return this.muted;
    }

    @Override
    public final int getFormatBitrate() {
        ParcelableFormat parcelableFormat = this.format;
        // Returns 0 until a format has been set; loadSource and reset clear it again.
        int bitrate = parcelableFormat == null ? 0 : parcelableFormat.c;
        return bitrate;
    }

    public final void dispatchFormatUpdate() {
        // Does nothing when no format is set. The listener receives fields a, e, f, c and b, while
        // the controls receive e, f, c and g.
        if (this.format != null) {
            if (this.rebufferListener != null) {
                this.rebufferListener.onMediaInfo(this, this.format.a, this.format.e, this.format.f, this.format.c, this.format.b);
            }
            if (this.controls != null) {
                this.controls.setFormat(this.format.e, this.format.f, this.format.c, this.format.g);
            }
        }
    }

    private int getPlaybackPosition() {
        // Both branches cast a long to int.
        return this.useRealtimePosition ? (int) this.client.d_3.d() : (int) this.client.a();
    }

    // Reloads at once unless the same source was loaded within the retry delay of its media type.
    private void reloadIfStale() {
        com.facebook.tools.dextr.runtime.a.e.a(this.mainHandler, this.reloadRunnable);
        // Requires a loaded source, because source is dereferenced below; reset and release set it
        // to null.
        long elapsed = SystemClock.elapsedRealtime() - this.lastLoadTime;
        long retryDelay;
        if (this.mediaType == com.dalnera.common.ad.MediaAdType.Vod) {
            retryDelay = this.retryFeedMs;
        } else if (this.mediaType == com.dalnera.common.ad.MediaAdType.StoriesVod) {
            retryDelay = this.retryStoryMs;
        } else {
            // Any other type, including null, gives no delay, so the elapsed < 0 test fails and
            // the reload runs at once.
            retryDelay = 0L;
        }
        // For example, a Vod source with retryFeedMs 2000 that was last loaded 500 ms ago under
        // the same sourceId is scheduled to run 1500 ms later; a different id runs at once.
        if (this.source.a().equals(this.sourceId) && elapsed < retryDelay) {
            com.facebook.tools.dextr.runtime.a.e.b(this.mainHandler, this.reloadRunnable, retryDelay - elapsed, 1873205933);
        } else {
            this.reloadRunnable.run();
        }
    }
}
