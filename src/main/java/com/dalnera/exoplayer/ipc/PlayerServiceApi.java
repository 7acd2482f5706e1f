/*
 * Declares the calls the app makes on the player service across processes, each addressed to one
 * player by its video id. asInterface turns the binder that PlayerServiceConnector receives into
 * this interface. Each declared call can throw RemoteException when the binder dies, and
 * ExoPlayerPrefetcher handles that by clearing the connector's service.
 */
package com.dalnera.exoplayer.ipc;

import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.view.Surface;

import com.dalnera.common.video.player.ipc.PlaybackCallback;

/**
 * The video player service's interface, as the app calls it across processes: one player per
 * video id. asInterface wraps the service's binder in a PlayerServiceProxy.
 */
public interface PlayerServiceApi extends IInterface {
    /**
     * queryLocalInterface matches on this exact string, so it must equal the descriptor under
     * which the service registers its binder.
     */
    String DESCRIPTOR = "com.dalnera.exoplayer.ipc.PlayerServiceApi";

    /** The service behind the binder: the local object in the same process, else a proxy. */
    static PlayerServiceApi asInterface(IBinder binder) {
        // A null binder yields null rather than a proxy around nothing.
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        // In the service's own process the local object is called directly; from any other process
        // the calls go through a new PlayerServiceProxy.
        return local instanceof PlayerServiceApi ? (PlayerServiceApi) local : new PlayerServiceProxy(binder);
    }

    /**
     * Gives the service the app's two callback binders through which it reports this video id's
     * prefetch and playback.
     */
    void initPlayer(String videoId, PrefetchCallback prefetchReceiver, PlaybackReceiver playbackReceiver) throws RemoteException;

    void setPlaybackCallback(PlaybackCallback playbackCallback) throws RemoteException;

    void setSurface(String videoId, Surface surface) throws RemoteException;

    void releasePlayer(String videoId) throws RemoteException;

    void setVideoSource(String videoId, ParcelableVideoSource videoSource) throws RemoteException;

    void setDataUri(String videoId, Uri videoUri) throws RemoteException;

    void play(String videoId) throws RemoteException;

    void prepare(String videoId) throws RemoteException;

    void reset(String videoId) throws RemoteException;

    void pause(String videoId) throws RemoteException;

    void seekTo(String videoId, int pos) throws RemoteException;

    void setLooping(String videoId, boolean looping) throws RemoteException;

    void setVolume(String videoId, float volume) throws RemoteException;

    void removeSource(String videoId) throws RemoteException;

    boolean hasSource(String videoId) throws RemoteException;

    int getBufferedPercent(String videoId) throws RemoteException;

    int getState(String videoId) throws RemoteException;

    int getCurrentPosition(String videoId) throws RemoteException;

    int getDurationMs(String videoId) throws RemoteException;

    int getBufferedPosition(String videoId) throws RemoteException;

    int getVideoWidth(String videoId) throws RemoteException;

    int getVideoHeight(String videoId) throws RemoteException;

    boolean canPrefetch(ParcelableVideoSource videoSource) throws RemoteException;

    void prefetch(ParcelablePrefetchRequest prefetchRequest) throws RemoteException;

    void cancelPrefetch(String videoId) throws RemoteException;

    void registerPlayerListener(PlayerListener listener) throws RemoteException;
}
