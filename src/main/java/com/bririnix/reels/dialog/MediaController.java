package com.bririnix.reels.dialog;

/**
 * Hears a mute or unmute that the tray's options menu makes on a reel: first when the change is
 * applied to the cached reel (the tray redraws at once, the reel leaving or joining it), then when
 * the server has answered (the tray redraws again from what the cache now holds).
 */
public interface MediaController {
    void onMuteApplied();

    void onMuteFinished();
}
