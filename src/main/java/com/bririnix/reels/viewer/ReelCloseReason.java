package com.bririnix.reels.viewer;

/**
 * Why a reel was closed; TAP: its close button was tapped.
 */
public final class ReelCloseReason {
    public static final int TAP = 0;

    private ReelCloseReason() {
    }
}
