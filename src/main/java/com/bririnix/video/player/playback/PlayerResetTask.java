/*
 * Wraps a player so that Player.resetPlayer can be posted to a handler as a Runnable.
 */
package com.bririnix.video.player.playback;

final class PlayerResetTask implements Runnable {

    /** Player to reset. */
    final Player player;

    PlayerResetTask(final Player player) {
        this.player = player;
    }

    @Override
    public final void run() {
        Player.resetPlayer(player);
    }
}
