package com.bririnix.video.player.playback;

import com.dalnera.common.ad.MediaAdInfo;

/**
 * The worker's "new media" message (message 1 of PlayerMessageHandler): the media to play and the
 * request settings for it, both null when the player's media is cleared.
 */
final class ViewMediaEvent {

    /** The media now playing, or null. */
    final MediaAdInfo media;

    /** The playback request to apply, or null. */
    final PlaybackRequest settings;

    ViewMediaEvent(MediaAdInfo media, PlaybackRequest settings) {
        this.media = media;
        this.settings = settings;
    }
}
