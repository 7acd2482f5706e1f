package com.bririnix.direct.fragment.thread;

/**
 * The thread screen as the video playback of its rows knows it (a marker: the playback controller
 * only keeps it, to play for that screen).
 */
public interface ThreadController {
}
