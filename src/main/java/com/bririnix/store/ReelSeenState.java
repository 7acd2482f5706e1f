package com.bririnix.store;

import com.bririnix.feed.items.FeedItem;

import java.util.HashMap;
import java.util.Map;

/**
 * What the viewer saw of stories, to send to the server: the posts seen and skipped (by
 * "mediaId_reelId"), the NUX stories seen (by NuxStoryType value, "1") and the replays seen (by
 * post id). seenFlags/nuxSeen and seenMedia/mediaSeen/feedSeen name the same maps.
 * appContext is the key the state is pending under in SeenStateStore.
 *
 * The one instance of getInstance() also keeps, per reel, the posting time of the newest item
 * seen, which tells an unseen item from a seen one.
 */
public class ReelSeenState {
    private static final ReelSeenState INSTANCE = new ReelSeenState();

    public String appContext;
    public final Map<String, MediaInfo> seenMedia = new HashMap<>();
    public final Map<String, MediaInfo> mediaSeen = this.seenMedia;
    public final Map<String, MediaInfo> feedSeen = this.seenMedia;
    public final Map<String, MediaInfo> skippedMedia = new HashMap<>();
    public final Map<String, String> seenFlags = new HashMap<>();
    public final Map<String, String> nuxSeen = this.seenFlags;
    public final Map<String, String> skippedFlags = new HashMap<>();
    public final Map<String, ReplayInfo> seenReplays = new HashMap<>();
    public final Map<String, ReplayInfo> skippedReplays = new HashMap<>();
    private final Map<String, Long> seenTimestamps = new HashMap<>();

    public static ReelSeenState getInstance() {
        return INSTANCE;
    }

    /** The posting time (seconds) of the newest item of the reel that was seen; 0 when none. */
    public synchronized long getSeenTimestamp(String reelId) {
        Long timestamp = this.seenTimestamps.get(reelId);
        return timestamp != null ? timestamp : 0L;
    }

    /** The same as getSeenTimestamp for a user's reel, whose id is the user's pk. */
    public long getLastSeenTimestamp(String userPk) {
        return getSeenTimestamp(userPk);
    }

    synchronized void recordSeen(String reelId, long takenAt) {
        if (reelId != null && takenAt > getSeenTimestamp(reelId)) {
            this.seenTimestamps.put(reelId, takenAt);
        }
    }

    public boolean isEmpty() {
        return this.seenMedia.isEmpty() && this.skippedMedia.isEmpty() && this.seenFlags.isEmpty()
                && this.skippedFlags.isEmpty() && this.seenReplays.isEmpty() && this.skippedReplays.isEmpty();
    }

    /** Puts the post, seen now, into the map of seen posts of the reel. */
    public static void markMediaSeen(String reelId, FeedItem media, Map<String, MediaInfo> seen) {
        seen.put(media.getId() + "_" + reelId, new MediaInfo(media.takenAt, System.currentTimeMillis() / 1000));
        INSTANCE.recordSeen(reelId, media.takenAt);
    }

    /** As markMediaSeen, for a post of its author's own reel. */
    public static void markMediaSeen(FeedItem media, Map<String, MediaInfo> seen) {
        markMediaSeen(media.getUser() != null ? media.getUser().pk : null, media, seen);
    }

    /** A feed post shown in a reel counts as a post of that reel seen. */
    public static void markFeedItemSeen(String reelId, FeedItem media, Map<String, MediaInfo> seen) {
        markMediaSeen(reelId, media, seen);
    }

    /**
     * Puts the replay, seen now, into the map of seen replays. A broadcast's replay in a reel of
     * replays has no post (its item carries the broadcast): nothing is put.
     */
    public static void markReplaySeen(FeedItem media, Map<String, ReplayInfo> seen) {
        if (media == null) {
            return;
        }
        seen.put(media.getId(), new ReplayInfo(media.takenAt, System.currentTimeMillis() / 1000));
    }
}
