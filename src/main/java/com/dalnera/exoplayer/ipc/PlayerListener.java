package com.dalnera.exoplayer.ipc;

import android.os.IInterface;

/**
 * The app's binder that the player service tells about every player (registerPlayerListener).
 */
public interface PlayerListener extends IInterface {
}
