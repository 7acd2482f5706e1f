package com.bririnix.video.player.pool;

import com.bririnix.video.player.playback.Player;

/**
 * The process's shared video player: one player that the screens which play inline videos use in
 * turn, released when such a screen pauses.
 */
public final class VideoPlayerManager {
    public static VideoPlayerManager instance;

    /** The shared player, or null while no screen plays. */
    public Player player;

    public static synchronized void initialize() {
        if (instance == null) {
            instance = new VideoPlayerManager();
        }
    }
}
