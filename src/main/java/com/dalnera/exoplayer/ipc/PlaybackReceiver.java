package com.dalnera.exoplayer.ipc;

import android.os.IInterface;

/**
 * The app's binder through which the player service reports a player's playback (initPlayer).
 */
public interface PlaybackReceiver extends IInterface {
}
