/*
 * Client half of a Binder interface: each method writes the interface token and its arguments into
 * a pooled Parcel, sends it to the held IBinder under a fixed transaction code, and for
 * synchronous calls rethrows any exception the remote side reported, then reads the result.
 * Commands that only change playback (surface, source, URI, play, pause, seek, looping, volume,
 * prefetch start and cancel) go one-way and return without waiting. Setup, teardown, callback
 * registration and every query are synchronous. The only shared state is the remote binder given
 * at construction. Each method brackets its work with paired Logger.a calls, passing the int from
 * the first to the second on both the normal and the exceptional path.
 */
package com.dalnera.exoplayer.ipc;

import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.Surface;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.dalnera.common.video.player.ipc.PlaybackCallback;

/**
 * Proxy object to allow communicating with an instance of PlayerService in a different process.
 */
final class PlayerServiceProxy implements PlayerServiceApi {

    /**
     * Binder every transaction goes to and that asBinder hands back; set once in the constructor
     * and never checked, so a null here would surface as a NullPointerException from transact in
     * each call, after the parcels are still recycled by the catch block.
     */
    private IBinder remote;

    /**
     * Only stores the binder; nothing is sent until a method is called, so a dead remote is not
     * detected here.
     */
    PlayerServiceProxy(IBinder remote) {
        int _cr = Logger.a(a.d, 30, 2027573136);
        this.remote = remote;
        Logger.a(a.d, 31, -1988983537, _cr);
    }

    /**
     * Synchronous call under code 1; the two receivers travel as binder references, so the remote
     * side can call back into this process through them, and a null receiver is sent as a null
     * binder rather than rejected.
     */
    @Override
    public final void initPlayer(String videoId, PrefetchCallback prefetchReceiver, PlaybackReceiver playbackReceiver) throws RemoteException {
        int _cr = Logger.a(a.d, 30, 758234047);
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            // The token goes first so the receiving side can verify the caller speaks this
            // interface before it reads any argument; every method repeats it with the same
            // string.
            _data.writeInterfaceToken("com.dalnera.exoplayer.ipc.PlayerServiceApi");
            _data.writeString(videoId);
            _data.writeStrongBinder(prefetchReceiver != null ? prefetchReceiver.asBinder() : null);
            _data.writeStrongBinder(playbackReceiver != null ? playbackReceiver.asBinder() : null);
            // Flag 0 makes transact block until the remote side has finished and filled the reply.
            remote.transact(1, _data, _reply, 0);
            // Rethrows an exception the remote side wrote into the reply, so a failure inside the
            // service reaches the caller instead of being dropped.
            _reply.readException();
        } catch (Throwable th) {
            _reply.recycle();
            _data.recycle();
            Logger.a(a.d, 31, 714618528, _cr);
            throw th;
        }
        // Normal-path cleanup mirrors the catch block; both pooled parcels must be recycled
        // exactly once, and neither may be touched afterwards.
        _reply.recycle();
        _data.recycle();
        Logger.a(a.d, 31, -1504596677, _cr);
    }

    /**
     * Synchronous, code 2; replaces the remote's callback with this binder, and passing null sends
     * a null binder the remote receives as null.
     */
    @Override
    public final void setPlaybackCallback(PlaybackCallback playbackCallback) throws RemoteException {
        int _cr = Logger.a(a.d, 30, 112912898);
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dalnera.exoplayer.ipc.PlayerServiceApi");
            _data.writeStrongBinder(playbackCallback != null ? playbackCallback.asBinder() : null);
            remote.transact(2, _data, _reply, 0);
            _reply.readException();
        } catch (Throwable th) {
            _reply.recycle();
            _data.recycle();
            Logger.a(a.d, 31, -837656478, _cr);
            throw th;
        }
        _reply.recycle();
        _data.recycle();
        Logger.a(a.d, 31, 414282641, _cr);
    }

    /**
     * One-way call (flag 1, IBinder.FLAG_ONEWAY), so no reply parcel is needed, transact returns
     * once the data is queued, and exceptions thrown inside the service never reach this caller;
     * only transport failures can throw here.
     */
    @Override
    public final void setSurface(String videoId, Surface surface) throws RemoteException {
        int _cr = Logger.a(a.d, 30, 1188500052);
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dalnera.exoplayer.ipc.PlayerServiceApi");
            _data.writeString(videoId);
            // A nullable Parcelable is written as a presence int followed by its contents; for a
            // null surface the parcel holds just the token, videoId and 0, and the reader must
            // check that int before reading further.
            if (surface != null) {
                _data.writeInt(1);
                surface.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            remote.transact(3, _data, null, 1);
        } catch (Throwable th) {
            _data.recycle();
            Logger.a(a.d, 31, 204603561, _cr);
            throw th;
        }
        _data.recycle();
        Logger.a(a.d, 31, 1262135923, _cr);
    }

    /**
     * Synchronous, code 4, so when it returns without throwing the remote side has finished
     * handling the release for this videoId.
     */
    @Override
    public final void releasePlayer(String videoId) throws RemoteException {
        int _cr = Logger.a(a.d, 30, 423605917);
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dalnera.exoplayer.ipc.PlayerServiceApi");
            _data.writeString(videoId);
            remote.transact(4, _data, _reply, 0);
            _reply.readException();
        } catch (Throwable th) {
            _reply.recycle();
            _data.recycle();
            Logger.a(a.d, 31, -2059115815, _cr);
            throw th;
        }
        _reply.recycle();
        _data.recycle();
        Logger.a(a.d, 31, 1280319915, _cr);
    }

    /**
     * Same one-way presence-marker encoding as setSurface, code 5; the source writes its own
     * fields through writeToParcel, so the remote side must read them in the same order.
     */
    @Override
    public final void setVideoSource(String videoId, ParcelableVideoSource videoSource) throws RemoteException {
        int _cr = Logger.a(a.d, 30, -1423387534);
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dalnera.exoplayer.ipc.PlayerServiceApi");
            _data.writeString(videoId);
            if (videoSource != null) {
                _data.writeInt(1);
                videoSource.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            remote.transact(5, _data, null, 1);
        } catch (Throwable th) {
            _data.recycle();
            Logger.a(a.d, 31, 1910887706, _cr);
            throw th;
        }
        _data.recycle();
        Logger.a(a.d, 31, 1248179404, _cr);
    }

    /**
     * One-way, code 6; the Uri follows the same 1-then-contents or 0 encoding after the videoId.
     */
    @Override
    public final void setDataUri(String videoId, Uri videoUri) throws RemoteException {
        int _cr = Logger.a(a.d, 30, -1236296210);
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dalnera.exoplayer.ipc.PlayerServiceApi");
            _data.writeString(videoId);
            if (videoUri != null) {
                _data.writeInt(1);
                videoUri.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            remote.transact(6, _data, null, 1);
        } catch (Throwable th) {
            _data.recycle();
            Logger.a(a.d, 31, 544577022, _cr);
            throw th;
        }
        _data.recycle();
        Logger.a(a.d, 31, 914240550, _cr);
    }

    /**
     * One-way, code 7, so play returns before playback has started and cannot report a failure
     * from the service.
     */
    @Override
    public final void play(String videoId) throws RemoteException {
        int _cr = Logger.a(a.d, 30, -2106608727);
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dalnera.exoplayer.ipc.PlayerServiceApi");
            _data.writeString(videoId);
            remote.transact(7, _data, null, 1);
        } catch (Throwable th) {
            _data.recycle();
            Logger.a(a.d, 31, -1191720717, _cr);
            throw th;
        }
        _data.recycle();
        Logger.a(a.d, 31, -458770125, _cr);
    }

    /**
     * Synchronous, code 8, unlike play: the caller blocks until the remote side returns from its
     * prepare handling, and errors there are rethrown here.
     */
    @Override
    public final void prepare(String videoId) throws RemoteException {
        int _cr = Logger.a(a.d, 30, 796397921);
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dalnera.exoplayer.ipc.PlayerServiceApi");
            _data.writeString(videoId);
            remote.transact(8, _data, _reply, 0);
            _reply.readException();
        } catch (Throwable th) {
            _reply.recycle();
            _data.recycle();
            Logger.a(a.d, 31, -1555181377, _cr);
            throw th;
        }
        _reply.recycle();
        _data.recycle();
        Logger.a(a.d, 31, 143714933, _cr);
    }

    /**
     * Synchronous, code 9; the reply carries only the exception status.
     */
    @Override
    public final void reset(String videoId) throws RemoteException {
        int _cr = Logger.a(a.d, 30, -1924500437);
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dalnera.exoplayer.ipc.PlayerServiceApi");
            _data.writeString(videoId);
            remote.transact(9, _data, _reply, 0);
            _reply.readException();
        } catch (Throwable th) {
            _reply.recycle();
            _data.recycle();
            Logger.a(a.d, 31, 349707113, _cr);
            throw th;
        }
        _reply.recycle();
        _data.recycle();
        Logger.a(a.d, 31, 434114703, _cr);
    }

    /**
     * One-way, code 10; like play it gives no confirmation.
     */
    @Override
    public final void pause(String videoId) throws RemoteException {
        int _cr = Logger.a(a.d, 30, -181250067);
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dalnera.exoplayer.ipc.PlayerServiceApi");
            _data.writeString(videoId);
            remote.transact(10, _data, null, 1);
        } catch (Throwable th) {
            _data.recycle();
            Logger.a(a.d, 31, 235318032, _cr);
            throw th;
        }
        _data.recycle();
        Logger.a(a.d, 31, 1997264666, _cr);
    }

    /**
     * One-way, code 11; pos is sent as-is with no range check, so negative or past-the-end values
     * reach the remote side unchanged.
     */
    @Override
    public final void seekTo(String videoId, int pos) throws RemoteException {
        int _cr = Logger.a(a.d, 30, 627372306);
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dalnera.exoplayer.ipc.PlayerServiceApi");
            _data.writeString(videoId);
            _data.writeInt(pos);
            remote.transact(11, _data, null, 1);
        } catch (Throwable th) {
            _data.recycle();
            Logger.a(a.d, 31, 1846772985, _cr);
            throw th;
        }
        _data.recycle();
        Logger.a(a.d, 31, -1570645525, _cr);
    }

    /**
     * One-way, code 12; the boolean travels as an int, 1 for true and 0 for false.
     */
    @Override
    public final void setLooping(String videoId, boolean looping) throws RemoteException {
        int _cr = Logger.a(a.d, 30, -1160974999);
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dalnera.exoplayer.ipc.PlayerServiceApi");
            _data.writeString(videoId);
            _data.writeInt(looping ? 1 : 0);
            remote.transact(12, _data, null, 1);
        } catch (Throwable th) {
            _data.recycle();
            Logger.a(a.d, 31, -894203359, _cr);
            throw th;
        }
        _data.recycle();
        Logger.a(a.d, 31, -339052159, _cr);
    }

    /**
     * One-way, code 13; the float is written unchanged with no clamping on this side.
     */
    @Override
    public final void setVolume(String videoId, float volume) throws RemoteException {
        int _cr = Logger.a(a.d, 30, 1019341989);
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dalnera.exoplayer.ipc.PlayerServiceApi");
            _data.writeString(videoId);
            _data.writeFloat(volume);
            remote.transact(13, _data, null, 1);
        } catch (Throwable th) {
            _data.recycle();
            Logger.a(a.d, 31, -2082275150, _cr);
            throw th;
        }
        _data.recycle();
        Logger.a(a.d, 31, 1338343662, _cr);
    }

    /**
     * Synchronous, code 14; returns only after the remote side has handled the removal.
     */
    @Override
    public final void removeSource(String videoId) throws RemoteException {
        int _cr = Logger.a(a.d, 30, 1975345636);
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dalnera.exoplayer.ipc.PlayerServiceApi");
            _data.writeString(videoId);
            remote.transact(14, _data, _reply, 0);
            _reply.readException();
        } catch (Throwable th) {
            _reply.recycle();
            _data.recycle();
            Logger.a(a.d, 31, 1241064046, _cr);
            throw th;
        }
        _reply.recycle();
        _data.recycle();
        Logger.a(a.d, 31, -1580984170, _cr);
    }

    /**
     * Synchronous, code 15; the answer comes back as an int after the exception status.
     */
    @Override
    public final boolean hasSource(String videoId) throws RemoteException {
        boolean _result = false;
        int _cr = Logger.a(a.d, 30, -383988684);
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dalnera.exoplayer.ipc.PlayerServiceApi");
            _data.writeString(videoId);
            remote.transact(15, _data, _reply, 0);
            _reply.readException();
            // Any nonzero int counts as true, so a reply of 2 still yields true; the false default
            // only stands for a 0 reply, since a failed read throws instead.
            if (_reply.readInt() != 0) {
                _result = true;
            }
        } catch (Throwable th) {
            _reply.recycle();
            _data.recycle();
            Logger.a(a.d, 31, -1243088771, _cr);
            throw th;
        }
        _reply.recycle();
        _data.recycle();
        Logger.a(a.d, 31, -1882858994, _cr);
        return _result;
    }

    /**
     * Synchronous, code 16; the int is returned exactly as the remote side wrote it, with no range
     * check.
     */
    @Override
    public final int getBufferedPercent(String videoId) throws RemoteException {
        int _cr = Logger.a(a.d, 30, 1020583021);
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.dalnera.exoplayer.ipc.PlayerServiceApi");
            _data.writeString(videoId);
            remote.transact(16, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
        } catch (Throwable th) {
            _reply.recycle();
            _data.recycle();
            Logger.a(a.d, 31, 1906757159, _cr);
            throw th;
        }
        _reply.recycle();
        _data.recycle();
        Logger.a(a.d, 31, 1623460382, _cr);
        return _result;
    }

    /**
     * Synchronous, code 17; the int's meaning is set by the remote side and passed through
     * untouched.
     */
    @Override
    public final int getState(String videoId) throws RemoteException {
        int _cr = Logger.a(a.d, 30, -557122035);
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.dalnera.exoplayer.ipc.PlayerServiceApi");
            _data.writeString(videoId);
            remote.transact(17, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
        } catch (Throwable th) {
            _reply.recycle();
            _data.recycle();
            Logger.a(a.d, 31, -1028695074, _cr);
            throw th;
        }
        _reply.recycle();
        _data.recycle();
        Logger.a(a.d, 31, -925179648, _cr);
        return _result;
    }

    /**
     * Synchronous, code 18; the reply int is returned unconverted.
     */
    @Override
    public final int getCurrentPosition(String videoId) throws RemoteException {
        int _cr = Logger.a(a.d, 30, 714992284);
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.dalnera.exoplayer.ipc.PlayerServiceApi");
            _data.writeString(videoId);
            remote.transact(18, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
        } catch (Throwable th) {
            _reply.recycle();
            _data.recycle();
            Logger.a(a.d, 31, -1139830185, _cr);
            throw th;
        }
        _reply.recycle();
        _data.recycle();
        Logger.a(a.d, 31, 430648951, _cr);
        return _result;
    }

    /**
     * Synchronous, code 19; returns the reply int unchanged.
     */
    @Override
    public final int getDurationMs(String videoId) throws RemoteException {
        int _cr = Logger.a(a.d, 30, -1315900900);
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.dalnera.exoplayer.ipc.PlayerServiceApi");
            _data.writeString(videoId);
            remote.transact(19, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
        } catch (Throwable th) {
            _reply.recycle();
            _data.recycle();
            Logger.a(a.d, 31, 109544535, _cr);
            throw th;
        }
        _reply.recycle();
        _data.recycle();
        Logger.a(a.d, 31, -37976708, _cr);
        return _result;
    }

    /**
     * Synchronous, code 20; same reply layout as the other getters: exception status, then one
     * int.
     */
    @Override
    public final int getBufferedPosition(String videoId) throws RemoteException {
        int _cr = Logger.a(a.d, 30, -1495594839);
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.dalnera.exoplayer.ipc.PlayerServiceApi");
            _data.writeString(videoId);
            remote.transact(20, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
        } catch (Throwable th) {
            _reply.recycle();
            _data.recycle();
            Logger.a(a.d, 31, 1710018357, _cr);
            throw th;
        }
        _reply.recycle();
        _data.recycle();
        Logger.a(a.d, 31, -794336807, _cr);
        return _result;
    }

    /**
     * Synchronous, code 21; the width int is passed through unchanged.
     */
    @Override
    public final int getVideoWidth(String videoId) throws RemoteException {
        int _cr = Logger.a(a.d, 30, 1347759416);
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.dalnera.exoplayer.ipc.PlayerServiceApi");
            _data.writeString(videoId);
            remote.transact(21, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
        } catch (Throwable th) {
            _reply.recycle();
            _data.recycle();
            Logger.a(a.d, 31, 394098877, _cr);
            throw th;
        }
        _reply.recycle();
        _data.recycle();
        Logger.a(a.d, 31, 1028959602, _cr);
        return _result;
    }

    /**
     * Synchronous, code 22; the height int is passed through unchanged.
     */
    @Override
    public final int getVideoHeight(String videoId) throws RemoteException {
        int _cr = Logger.a(a.d, 30, -1120941833);
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken("com.dalnera.exoplayer.ipc.PlayerServiceApi");
            _data.writeString(videoId);
            remote.transact(22, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
        } catch (Throwable th) {
            _reply.recycle();
            _data.recycle();
            Logger.a(a.d, 31, 1286395752, _cr);
            throw th;
        }
        _reply.recycle();
        _data.recycle();
        Logger.a(a.d, 31, -1447066866, _cr);
        return _result;
    }

    /**
     * Synchronous, sent under code 26; the source uses the presence-marker encoding with no
     * videoId before it.
     */
    @Override
    public final boolean canPrefetch(ParcelableVideoSource videoSource) throws RemoteException {
        // Starts true and flips only on a 0 reply, so this is the inverse test of hasSource: any
        // nonzero value means yes.
        boolean _result = true;
        int _cr = Logger.a(a.d, 30, -196256548);
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dalnera.exoplayer.ipc.PlayerServiceApi");
            if (videoSource != null) {
                _data.writeInt(1);
                videoSource.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            remote.transact(26, _data, _reply, 0);
            _reply.readException();
            if (_reply.readInt() == 0) {
                _result = false;
            }
        } catch (Throwable th) {
            _reply.recycle();
            _data.recycle();
            Logger.a(a.d, 31, -928427218, _cr);
            throw th;
        }
        _reply.recycle();
        _data.recycle();
        Logger.a(a.d, 31, 328864635, _cr);
        return _result;
    }

    /**
     * One-way, code 24; only the presence int and the request's own fields are sent, so progress
     * can only come back through callbacks registered elsewhere, such as the prefetch receiver
     * passed to initPlayer.
     */
    @Override
    public final void prefetch(ParcelablePrefetchRequest prefetchRequest) throws RemoteException {
        int _cr = Logger.a(a.d, 30, 1596867686);
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dalnera.exoplayer.ipc.PlayerServiceApi");
            if (prefetchRequest != null) {
                _data.writeInt(1);
                prefetchRequest.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            remote.transact(24, _data, null, 1);
        } catch (Throwable th) {
            _data.recycle();
            Logger.a(a.d, 31, 1060791613, _cr);
            throw th;
        }
        _data.recycle();
        Logger.a(a.d, 31, -712824826, _cr);
    }

    /**
     * One-way, code 25; returns at once, so the prefetch may still be running when this call comes
     * back.
     */
    @Override
    public final void cancelPrefetch(String videoId) throws RemoteException {
        int _cr = Logger.a(a.d, 30, -70190020);
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dalnera.exoplayer.ipc.PlayerServiceApi");
            _data.writeString(videoId);
            remote.transact(25, _data, null, 1);
        } catch (Throwable th) {
            _data.recycle();
            Logger.a(a.d, 31, 1108538075, _cr);
            throw th;
        }
        _data.recycle();
        Logger.a(a.d, 31, 2047501549, _cr);
    }

    /**
     * Synchronous, code 23; the listener goes over as a binder reference the remote side can call
     * back on, and null is sent as a null binder.
     */
    @Override
    public final void registerPlayerListener(PlayerListener listener) throws RemoteException {
        int _cr = Logger.a(a.d, 30, 1275833372);
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.dalnera.exoplayer.ipc.PlayerServiceApi");
            _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
            remote.transact(23, _data, _reply, 0);
            _reply.readException();
        } catch (Throwable th) {
            _reply.recycle();
            _data.recycle();
            Logger.a(a.d, 31, 359781451, _cr);
            throw th;
        }
        _reply.recycle();
        _data.recycle();
        Logger.a(a.d, 31, 713231585, _cr);
    }

    /**
     * Returns the remote binder itself rather than a local one, so passing this proxy to another
     * Binder call forwards the same remote reference.
     */
    @Override
    public final IBinder asBinder() {
        int _cr = Logger.a(a.d, 30, 278012231);
        IBinder iBinder = this.remote;
        Logger.a(a.d, 31, 1015215219, _cr);
        return iBinder;
    }
}
