package com.bririnix.feed.logging;

import com.bririnix.feed.items.FeedItem;

/**
 * One running view timer of a media (or of a carousel child): where it was shown, since when, how
 * long it has been on screen so far and the largest share of it that was visible. Pausing keeps the
 * time counted so far; the time spent is that plus the current stretch.
 */
public final class ViewTimeInfo {
    public final int position;
    public final int carouselIndex;
    public final ImpressionSource source;
    /** The media (or carousel child) timed. */
    public FeedItem media;
    public double maxVisibleFraction;
    private long accumulatedMs;
    private long startedAtMs = -1;

    public ViewTimeInfo(int position, int carouselIndex, ImpressionSource source) {
        this.position = position;
        this.carouselIndex = carouselIndex;
        this.source = source;
    }

    public void start(long nowMs) {
        if (this.startedAtMs < 0) {
            this.startedAtMs = nowMs;
        }
    }

    public void pause(long nowMs) {
        if (this.startedAtMs >= 0) {
            this.accumulatedMs += nowMs - this.startedAtMs;
            this.startedAtMs = -1;
        }
    }

    public boolean isRunning() {
        return this.startedAtMs >= 0;
    }

    /** The time on screen up to nowMs. */
    public long getTimeSpentMs(long nowMs) {
        return this.accumulatedMs + (this.startedAtMs >= 0 ? nowMs - this.startedAtMs : 0);
    }

    @Override
    public String toString() {
        return "{\"source\":\"" + this.source + "\",\"max_visible\":" + this.maxVisibleFraction + "}";
    }
}
