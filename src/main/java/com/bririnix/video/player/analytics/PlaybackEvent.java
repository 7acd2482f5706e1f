/*
 * Holds the player values that PlaybackAnalytics.with copies into each event. The fields are final
 * and set once in the constructor, so a snapshot never changes after it is logged. Every int is
 * added with addInt, and the two strings with addString.
 */
package com.bririnix.video.player.analytics;

/** A snapshot of a playing video for its analytics events: positions, buffer, size, audio, rebuffers. */
public final class PlaybackEvent {
    /**
     * Logged as "a_pi".
     */
    public final int feedPosition;
    /**
     * Logged as "a_i".
     */
    public final int itemPosition;
    /**
     * Logged under "time", not "position".
     */
    public final int position;
    public final int displayPosition;
    public final int playbackPosition;
    public final int lastBuffered;
    public final int duration;
    public final String sourceTag;
    public final int width;
    public final int height;
    public final int buffered;
    public final String streamInfo;
    public final int bitrate;
    public final boolean audioEnabled;
    public final int rebufferCount;

    /**
     * Takes the fifteen values in field order. Twelve of them are ints, so swapped arguments still
     * compile and would silently log values under the wrong keys.
     */
    public PlaybackEvent(int feedPosition, int itemPosition, int position, int displayPosition, int playbackPosition,
              int lastBuffered, int duration, String sourceTag, int width, int height, int buffered,
              String streamInfo, int bitrate, boolean audioEnabled, int rebufferCount) {
        this.feedPosition = feedPosition;
        this.itemPosition = itemPosition;
        this.position = position;
        this.displayPosition = displayPosition;
        this.playbackPosition = playbackPosition;
        this.lastBuffered = lastBuffered;
        this.duration = duration;
        this.sourceTag = sourceTag;
        this.width = width;
        this.height = height;
        this.buffered = buffered;
        this.streamInfo = streamInfo;
        this.bitrate = bitrate;
        this.audioEnabled = audioEnabled;
        this.rebufferCount = rebufferCount;
    }
}
