/*
 * Runnable that holds a player and the load time measured in onRendered. onRendered or resume runs
 * it to call startPlayback with the player's stored source tag.
 */
package com.bririnix.video.player.playback2;

final class DelayedStart implements Runnable {

    final VideoPlayer player;
    final long position;

    DelayedStart(VideoPlayer player, long position) {
        this.player = player;
        this.position = position;
    }

    @Override
    public final void run() {
        VideoPlayer.startPlayback(player, player.sourceTag, position, false);
    }
}
