/*
 * Asks the remote player service to prepare the player's current source and records the prepare
 * start time only after that call returns. A RemoteException or NullPointerException is logged
 * instead of thrown, and prepareStartTime is then left unchanged.
 */
package com.bririnix.video.player.core;

import android.os.RemoteException;
import android.os.SystemClock;

final class PrepareRunnable implements Runnable {
    final RemotePlayer player;

    PrepareRunnable(RemotePlayer remotePlayer) {
        this.player = remotePlayer;
    }

    @Override
    public final void run() {
        try {
            this.player.service.prepare(this.player.source);
            this.player.prepareStartTime = SystemClock.elapsedRealtime();
        } catch (RemoteException | NullPointerException e) {
            com.facebook.c.a.a.b("ExoRemotePlayer", "Exception when prepare", e);
        }
    }
}
