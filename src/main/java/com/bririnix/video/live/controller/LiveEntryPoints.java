package com.bririnix.video.live.controller;

import com.bririnix.video.live.guest.RequestMode;

/**
 * The ways a screen asks the live plugin to show a broadcast (LiveController.showBroadcast), as
 * int constants: by default the one broadcast alone ({@link RequestMode#SINGLE}).
 */
public final class LiveEntryPoints {
    public static final int DEFAULT = RequestMode.SINGLE;

    private LiveEntryPoints() {
    }
}
