package com.bririnix.video.live.comment;

import android.support.v7.widget.LinearLayoutManager;

/**
 * Lays out the live comment list bottom up: the newest comment (position 0) sits at the bottom,
 * next to the composer, and older ones rise above it.
 */
public class LiveCommentsLayoutManager extends LinearLayoutManager {
    public LiveCommentsLayoutManager() {
        // LinearLayoutManager keeps no reference to the context it is given.
        super(null, VERTICAL, true);
    }
}
