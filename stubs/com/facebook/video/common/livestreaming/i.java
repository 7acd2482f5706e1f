package com.facebook.video.common.livestreaming;

/**
 * Stand-in for the live streaming library's streamer (com.facebook.video.common.livestreaming.i),
 * the maker's own streaming code that no registry serves: a(d) prepares a stream with its settings.
 */
public interface i {
    void a(com.facebook.video.common.livestreaming.c.d settings);
}
