/*
 * Holds what is recorded about one feed media item: its id and height, a timestamp, the viewed
 * fraction and a SeenStateTimeInfo of per-threshold durations. Both constructors create a fresh
 * SeenStateTimeInfo; the no-argument one, used by the parser, leaves the id null and the height 0.
 */
package com.bririnix.feed.seenstate;

public final class SeenStateMediaInfo {
    String mediaId;
    int mediaHeight;
    public double photoViewedPercentage;
    public SeenStateTimeInfo timeInfo;
    public long timestamp;
    public boolean dirty = false;

    public SeenStateMediaInfo() {
        this(null, 0);
    }

    public SeenStateMediaInfo(String mediaId, int mediaHeight) {
        this.mediaId = mediaId;
        this.mediaHeight = mediaHeight;
        this.timeInfo = new SeenStateTimeInfo();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MainFeedSeenStateMediaInfo{mMediaID='");
        sb.append(this.mediaId);
        sb.append('\'');
        sb.append(", mMediaHeight=");
        sb.append(this.mediaHeight);
        sb.append(", mTs=");
        sb.append(this.timestamp);
        sb.append(", mPhotoViewedPercentages=");
        sb.append(this.photoViewedPercentage);
        sb.append(", mSeenStateTimeInfo=");
        sb.append(this.timeInfo);
        sb.append(", mIsDirty=");
        sb.append(this.dirty);
        sb.append('}');
        return sb.toString();
    }
}
