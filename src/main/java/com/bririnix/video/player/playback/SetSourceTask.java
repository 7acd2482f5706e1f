package com.bririnix.video.player.playback;

import android.net.Uri;

/**
 * Loads the url into the source player, then checks on the player handler whether the request is
 * still current.
 */
final class SetSourceTask implements Runnable {

    /** Player. */
    final Player player;

    /** Source player. */
    final com.bririnix.video.player.core.BasePlayer source;

    /** Video url. */
    final String uri;

    /** Request. */
    final PlayerRequest request;

    /**
     * Constructor
     *
     * @param player Player
     * @param source source player
     * @param uri video url
     * @param request request
     */
    SetSourceTask(final Player player, final com.bririnix.video.player.core.BasePlayer source, final String uri, final PlayerRequest request) {
        this.player = player;
        this.source = source;
        this.uri = uri;
        this.request = request;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void run() {
        source.load(Uri.parse(uri));
        // Posted rather than called, so completion runs on the player handler's thread after load
        // returns.
        com.facebook.tools.dextr.runtime.a.e.a(player.handler, new StateCheckTask(this), 1784066669);
    }
}
