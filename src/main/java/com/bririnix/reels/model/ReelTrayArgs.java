package com.bririnix.reels.model;

import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The reels a viewer opens with, taken from the tray that was tapped: their ids in tray order, the
 * one tapped, and how many of the tray's stories, live broadcasts and replays are new or already
 * seen (the viewer logs these counts).
 */
public class ReelTrayArgs {
    /** The ids the viewer pages through, and those of the whole tray they came from. */
    public final ArrayList<String> selectedReelIds = new ArrayList<String>();
    public final ArrayList<String> sourceReelIds = new ArrayList<String>();
    /** The index of the tapped reel in selectedReelIds, or 0 when it is not there. */
    public final int selectedIndex;
    public final ReelCounts reelCounts = new ReelCounts();

    /**
     * @param reels the tray's reels, as Reel objects or as reel ids
     */
    public ReelTrayArgs(List<?> reels, String selectedReelId, UserSession session) {
        ReelCache cache = ReelCache.getInstance(session);
        int selected = 0;
        for (Object entry : reels) {
            Reel reel = entry instanceof Reel ? (Reel) entry : cache.reels.get(String.valueOf(entry));
            String id = entry instanceof Reel ? ((Reel) entry).id : String.valueOf(entry);
            if (id.equals(selectedReelId)) {
                selected = selectedReelIds.size();
            }
            selectedReelIds.add(id);
            sourceReelIds.add(id);
            if (reel != null) {
                reelCounts.count(reel);
            }
        }
        this.selectedIndex = selected;
    }

    /** A viewer of one reel of the owner's archive. */
    public ReelTrayArgs(String ownerId, String reelId, User owner) {
        selectedReelIds.add(reelId);
        sourceReelIds.add(reelId);
        reelCounts.hasOwnStory = owner != null && owner.getId() != null && owner.getId().equals(ownerId);
        this.selectedIndex = 0;
    }

    /** New and viewed counts of a tray's stories, live broadcasts and replays. */
    public static final class ReelCounts {
        public final Map<String, Integer> storyCounts = newCounts();
        public final Map<String, Integer> liveCounts = newCounts();
        public final Map<String, Integer> replayCounts = newCounts();
        boolean hasOwnStory;

        private static Map<String, Integer> newCounts() {
            Map<String, Integer> counts = new HashMap<String, Integer>();
            counts.put("new_reel_count", 0);
            counts.put("viewed_reel_count", 0);
            return counts;
        }

        void count(Reel reel) {
            if (reel.isOwn) {
                hasOwnStory = true;
            }
            Map<String, Integer> counts;
            if (reel.liveBroadcast != null) {
                counts = reel.liveBroadcast.status != null && reel.liveBroadcast.status.isEnded() ? replayCounts : liveCounts;
            } else {
                counts = storyCounts;
            }
            String key = reel.isSeen() ? "viewed_reel_count" : "new_reel_count";
            counts.put(key, counts.get(key) + 1);
        }

        public boolean hasOwnStory() {
            return hasOwnStory;
        }
    }
}
