package com.facebook.video.common.b;

/**
 * Stand-in for the streaming library's frame rate listener (com.facebook.video.common.b.b), the
 * maker's own streaming code that no registry serves: a(fps) hears the frames per second counted
 * over the last window.
 */
public interface b {
    void a(int fps);
}
