package com.bririnix.video.player.playback;

/**
 * Posted to the main thread once the worker handed a request's source to the engine: tells the
 * player's request listener, with the request's payload.
 */
final class PlaybackRequestTask implements Runnable {
    final PlayerDelegate player;
    final PlaybackRequest request;

    PlaybackRequestTask(PlayerDelegate player, PlaybackRequest request) {
        this.player = player;
        this.request = request;
    }

    @Override
    public final void run() {
        this.player.requestListener.onPlaybackRequested(this.request.payload);
    }
}
