package com.bririnix.video.player.core;

/**
 * The buffered share of the current video, in percent, as the player last reported it.
 */
final class ShowLocationEvent {
    volatile int percentage;

    public final int getPercentage() {
        return this.percentage;
    }
}
