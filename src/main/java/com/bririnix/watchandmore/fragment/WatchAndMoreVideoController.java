package com.bririnix.watchandmore.fragment;

import android.content.Context;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.header.CaptionTextLayout;
import com.bririnix.video.player.playback.VideoPlayer;
import com.dalnera.service.session.UserSession;

/**
 * Plays the ad's video in its feed row while the advertiser's page is open beside it.
 */
public final class WatchAndMoreVideoController {
    public final Player player;
    /** Whether the feed shows the video where it was when the page closes; a changed feed does not. */
    public boolean restoreOnReturn = true;

    public WatchAndMoreVideoController(Context context, UserSession session) {
        this.player = new Player(new VideoPlayer(context, null, session));
    }

    public boolean isPlaying() {
        return this.player.video.isPlaying();
    }

    /** Milliseconds into the video. */
    public int getCurrentPosition() {
        return this.player.video.getCurrentPosition();
    }

    public void resume() {
        this.player.video.resume();
    }

    /** Plays the item's video (its carouselIndex'th for a carousel) in the row's media frame. */
    public void bind(FeedItem item, WatchAndMoreFragment.ItemState state, int carouselIndex, CaptionTextLayout row) {
        FeedItem media = item.getCarouselCount() > 0 ? item.getCarouselItem(carouselIndex) : item;
        this.player.video.play(media.id, media.getVideoUrl(), false, row.mediaFrame, media, 0, null, "watch_and_more");
        this.player.video.start();
    }

    /** The player, as the browser's messages pause and stop it. */
    public static final class Player {
        final VideoPlayer video;

        Player(VideoPlayer video) {
            this.video = video;
        }

        /** Pauses for reason (logged by the caller); userInitiated keeps it paused once ready. */
        public void pause(String reason, boolean userInitiated, boolean seekToStart) {
            this.video.pause(userInitiated);
        }

        /** Stops and drops the video; reason is the dismissal code. */
        public void stop(int reason) {
            this.video.stop(true);
        }
    }
}
