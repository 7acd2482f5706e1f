package com.facebook.video.heroplayer.ipc;

import android.os.RemoteException;

/**
 * Stand-in for the video player service's remote interface (com.facebook.video.heroplayer.ipc.v),
 * outside code that no registry serves; the video player service itself is not part of this build.
 */
public interface v {
    /** Applies player settings that may change while videos play. */
    void a(DynamicPlayerSettings settings) throws RemoteException;

    /** Cancels the prefetch of the video. */
    void b(String videoId) throws RemoteException;
}
