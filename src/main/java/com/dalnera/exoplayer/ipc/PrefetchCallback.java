package com.dalnera.exoplayer.ipc;

import android.os.IInterface;

/**
 * The app's binder through which the player service reports a player's prefetch (initPlayer).
 */
public interface PrefetchCallback extends IInterface {
}
