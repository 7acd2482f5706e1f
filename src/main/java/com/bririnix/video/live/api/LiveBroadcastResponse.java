package com.bririnix.video.live.api;

import com.dalnera.api.response.ActivityFeedResponse;

/**
 * Boxed fields can be null; the primitive int fields cannot and start at 0.
 */
public final class LiveBroadcastResponse extends ActivityFeedResponse {
    public int audioBitrate;
    public int audioChannels;
    public Double audioRate;
    public String broadcastId;
    public Long endTime;
    public Integer height;
    public int bitrate;
    public Boolean isHd;
    public Boolean isPublic;
    public Boolean isReplay;
    public String encoder;
    public int fps;
    public Double frameRate;
    public int gop;
    public Integer keyFrameInterval;
    public int level;
    public Integer maxViewers;
    public Boolean muted;
    public int profile;
    public int quality;
    public int sampleRate;
    public Long startTime;
    public String uploadUrl;
    public Integer viewerCount;
    public Integer videoBitrate;
    public Integer width;

    /** The broadcast that was started or resumed. */
    public com.bririnix.reels.model.LiveBroadcastItem broadcast;
    /** How long the broadcast may run, in seconds. */
    public long maxDurationSeconds;
    /** How long the broadcast has already run, in seconds (a resumed broadcast). */
    public long elapsedSeconds;
}
