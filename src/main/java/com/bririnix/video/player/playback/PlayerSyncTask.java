package com.bririnix.video.player.playback;

/**
 * Runnable wrapper so Player.syncPlayer can be posted to a handler.
 */
final class PlayerSyncTask implements Runnable {

    /** Player to sync. */
    final Player player;

    /**
     * Constructor
     *
     * @param player player instance
     */
    PlayerSyncTask(final Player player) {
        this.player = player;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void run() {
        Player.syncPlayer(player);
    }
}
