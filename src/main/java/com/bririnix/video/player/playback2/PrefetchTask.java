/*
 * Runnable created by VideoPlayer.scheduleStallCheck for one media id. If that media is still
 * current and unpaused, it logs one view event and records the id in prefetchedId. It always
 * clears prefetchScheduled.
 */
package com.bririnix.video.player.playback2;

final class PrefetchTask implements Runnable {

    final VideoPlayer player;
    final String mediaId;

    PrefetchTask(VideoPlayer player, String mediaId) {
        this.player = player;
        this.mediaId = mediaId;
    }

    @Override
    public final void run() {
        if (!player.paused && mediaId.equals(player.media.getId())) {
            int currentPosition = player.getPosition();
            int playbackPosition = VideoPlayer.getPlaybackPosition(player);
            player.analytics.logView(player.media, VideoPlayer.buildEvent(player, currentPosition, playbackPosition));
            player.prefetchedId = mediaId;
        }
        player.prefetchScheduled = false;
    }
}
