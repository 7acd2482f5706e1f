package com.bririnix.video.player.core;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.Surface;

import com.dalnera.common.ad.MediaAdInfo;
import com.dalnera.exoplayer.ipc.ParcelableVideoSource;
import com.dalnera.exoplayer.ipc.PlayerServiceApi;
import com.dalnera.exoplayer.service.PlayerServiceConnector;
import com.dalnera.service.session.UserSession;

/**
 * A {@link BasePlayer} whose video plays in the player service (another process), through its
 * {@link PlayerServiceApi}: each call names this player's source (the video's key). Calls made
 * while the service is not connected, or that fail across the process boundary, are logged and
 * dropped; the getters then answer as for an unloaded video.
 */
public final class RemotePlayer extends BasePlayer {
    private static final String TAG = "ExoRemotePlayer";

    final Handler handler = new Handler(Looper.getMainLooper());
    /** The service, as connected when this player was made. */
    PlayerServiceApi service;
    /** The key of the loaded video; null before a source is set. */
    String source;
    /** When the service was last asked to prepare (elapsedRealtime). */
    long prepareStartTime;
    private boolean muted;
    private float volume = 1f;

    public RemotePlayer(Context context, UserSession session) {
        if (PlayerServiceConnector.instance.service == null) {
            PlayerServiceConnector.bind(context, PlayerServiceConnector.instance.connection);
        }
        this.service = PlayerServiceConnector.instance.service;
    }

    private interface Call {
        void run(PlayerServiceApi api, String videoId) throws RemoteException;
    }

    private interface Query {
        int get(PlayerServiceApi api, String videoId) throws RemoteException;
    }

    private PlayerServiceApi api() {
        if (this.service == null) {
            this.service = PlayerServiceConnector.instance.service;
        }
        return this.service;
    }

    private void call(String what, Call call) {
        PlayerServiceApi api = api();
        if (api == null || this.source == null) {
            return;
        }
        try {
            call.run(api, this.source);
        } catch (RemoteException | RuntimeException e) {
            com.facebook.c.a.a.b(TAG, "Exception when " + what, e);
        }
    }

    private int query(Query query, int unknown) {
        PlayerServiceApi api = api();
        if (api == null || this.source == null) {
            return unknown;
        }
        try {
            return query.get(api, this.source);
        } catch (RemoteException | RuntimeException e) {
            return unknown;
        }
    }

    private void load(ParcelableVideoSource videoSource) {
        if (this.source != null) {
            call("remove", PlayerServiceApi::removeSource);
        }
        this.source = videoSource.a();
        call("init", (api, id) -> api.initPlayer(id, null, null));
        call("setVideoSource", (api, id) -> api.setVideoSource(id, videoSource));
        call("setVolume", (api, id) -> api.setVolume(id, this.muted ? 0f : this.volume));
    }

    @Override
    public void setVideoSource(Uri uri, String key, boolean local, String module) {
        load(ParcelableVideoSource.a(uri, key, false, null));
    }

    @Override
    public void setVideoUri(Uri uri) {
        call("setDataUri", (api, id) -> api.setDataUri(id, uri));
    }

    /** Loads the feed video's stream (its DASH manifest when it has one) and prepares it. */
    @Override
    public void prepare(MediaAdInfo media, String module) {
        load(ParcelableVideoSource.a(Uri.parse(media.getUrl()), media.videoId, media.isLive, media.dashManifest));
        prepareAsync();
    }

    @Override
    public void prepareAsync() {
        com.facebook.tools.dextr.runtime.a.e.a(this.handler, new PrepareRunnable(this), 1442021806);
    }

    @Override
    public void refresh() {
        new PrepareRunnable(this).run();
    }

    @Override
    public void play() {
        call("play", PlayerServiceApi::play);
    }

    @Override
    public void pause() {
        this.playing = false;
        call("pause", PlayerServiceApi::pause);
    }

    @Override
    public void reset() {
        this.playing = false;
        call("reset", PlayerServiceApi::reset);
    }

    @Override
    public void release() {
        this.playing = false;
        call("release", PlayerServiceApi::releasePlayer);
        if (this.releaseListener != null) {
            this.releaseListener.onPlayerReleased(this);
        }
        this.source = null;
    }

    @Override
    public void seekTo(int position) {
        call("seekTo", (api, id) -> api.seekTo(id, position));
    }

    @Override
    public void setSurface(Surface surface) {
        call("setSurface", (api, id) -> api.setSurface(id, surface));
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
        call("setVolume", (api, id) -> api.setVolume(id, this.muted ? 0f : volume));
    }

    @Override
    public void setLooping(boolean looping) {
        super.setLooping(looping);
        call("setLooping", (api, id) -> api.setLooping(id, looping));
    }

    @Override
    public void setMuted(boolean muted) {
        this.muted = muted;
        call("setVolume", (api, id) -> api.setVolume(id, muted ? 0f : this.volume));
    }

    @Override
    public boolean isMuted() {
        return this.muted;
    }

    /** The view's size; the service scales the video to its surface, so only subtitles follow it. */
    @Override
    public void onVideoSizeChanged(int width, int height) {
        com.facebook.tools.dextr.runtime.a.e.a(this.handler, new SubtitleSizeRunnable(this, width, height), -1390154623);
    }

    /** Whether the service holds a prepared source (state 3 ready or 4 ended, as ExoPlayer numbers them). */
    @Override
    public boolean isPrepared() {
        int state = query(PlayerServiceApi::getState, 1);
        return state == 3 || state == 4;
    }

    @Override
    public int getCurrentPosition() {
        return query(PlayerServiceApi::getCurrentPosition, 0);
    }

    @Override
    public int getDuration() {
        return query(PlayerServiceApi::getDurationMs, -1);
    }

    @Override
    public int getVideoDuration() {
        return query(PlayerServiceApi::getDurationMs, -1);
    }

    @Override
    public int getBufferedPosition() {
        return query(PlayerServiceApi::getBufferedPosition, -1);
    }

    @Override
    public int getBufferedEnd() {
        return query(PlayerServiceApi::getBufferedPosition, -1);
    }

    @Override
    public int getBufferPercentage() {
        return query(PlayerServiceApi::getBufferedPercent, -1);
    }

    @Override
    public int getVideoWidth() {
        return query(PlayerServiceApi::getVideoWidth, 0);
    }

    @Override
    public int getVideoHeight() {
        return query(PlayerServiceApi::getVideoHeight, 0);
    }

    /** The service reports no bitrate. */
    @Override
    public int getFormatBitrate() {
        return 0;
    }
}
