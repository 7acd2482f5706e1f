package com.facebook.video.common.livestreaming;

/**
 * Stand-in for the live streaming library's output listener (com.facebook.video.common.livestreaming.d),
 * the maker's own streaming code that no registry serves: a() is called when the output's session
 * has started and frames may be drawn to it.
 */
public interface d {
    void a();
}
