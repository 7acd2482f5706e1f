package com.bririnix.reels.model;

import com.dalnera.common.ad.MediaAdInfo;
import com.dalnera.common.ad.MediaAdType;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.model.live.MediaStatus;
import com.dalnera.user.account.User;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A live broadcast, or the replay of a finished one: who broadcasts it, its state, where to play
 * it and who is watching.
 */
public class LiveBroadcastItem {
    public String id;
    public String mediaId;
    public User broadcaster;
    public MediaStatus status;
    public String playbackUrl;
    public String dashManifest;
    public String coverImageUrl;
    public String sessionToken;
    public String replayToken;
    public int viewerCount;
    /** Where the next page of the broadcast's viewers starts (the dashboard pages them), or null. */
    public String viewerCursor;
    /** Seconds since the epoch. */
    public long startTime;
    /** Seconds since the epoch; 0 when the broadcast has no end of life. */
    public long expireAt;
    /** When the live grid last refreshed the broadcast's status (SystemClock.elapsedRealtime()). */
    public long lastCheckedMillis;
    public final AtomicBoolean finished = new AtomicBoolean(false);
    public final Set<User> viewers = new HashSet<User>();
    /** Who is on the broadcast: the broadcaster and the guests with them ("cobroadcasters"). */
    public final Set<User> users = new HashSet<User>();

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getId() {
        return id;
    }

    public boolean isFinished() {
        return finished.get();
    }

    public String getImageUrl() {
        return coverImageUrl;
    }

    public String getCoverUrl() {
        return coverImageUrl;
    }

    public String getPreviewUrl() {
        return coverImageUrl;
    }

    public boolean isExpired() {
        return expireAt > 0 && expireAt <= System.currentTimeMillis() / 1000;
    }

    /** The video to hand to the player: a live stream when it is still on the air. */
    public MediaAdInfo getVideoSource() {
        boolean live = status == null || !status.isEnded();
        return new MediaAdInfo(MediaAdType.Vod, id, null, dashManifest, playbackUrl, null, id, live, null);
    }

    /** The video to prefetch; null when there is nothing to play. */
    public MediaAdInfo getPrefetchSource() {
        return playbackUrl == null && dashManifest == null ? null : getVideoSource();
    }

    /** Replaces the set of users watching. */
    public void setViewers(Set<User> users) {
        viewers.clear();
        viewers.addAll(users);
    }

    /** Where the replay of the broadcast with this id is kept on the device. */
    public static String getReplayFilePath(String broadcastId) {
        return new File(AppContextHolder.context.getCacheDir(), "live_" + broadcastId + ".mp4").getPath();
    }
}
