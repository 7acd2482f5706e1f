package com.bririnix.reels.tray;

import com.bririnix.reels.model.Reel;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.store.ReelSeenState;
import com.dalnera.common.util.StringUtils;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

public final class ReelKeys {
    /**
     * For example, key("a", "b") gives "a_b".
     */
    public static String key(String itemId, String reelId) {
        return StringUtils.format("%s_%s", new Object[]{itemId, reelId});
    }

    /** The same key as {@link #key}, under the names other callers use. */
    public static String keyFor(String itemId, String reelId) {
        return key(itemId, reelId);
    }

    public static String keyOf(String itemId, String reelId) {
        return key(itemId, reelId);
    }

    public static String createKey(String itemId, String reelId) {
        return key(itemId, reelId);
    }

    /** Whether the user has a current reel, seen or not: one in the cache, or one posted in the last 24 hours. */
    public static boolean hasReel(UserSession userSession, User user) {
        if (ReelCache.getInstance(userSession).reels.get(user.pk) != null) {
            return true;
        }
        return user.latestReelTimestamp != null && user.latestReelTimestamp.longValue() > System.currentTimeMillis() / 1000 - 86400L;
    }

    public static boolean hasUnseenReel(UserSession userSession, User user) {
        // An unseen reel in the cache settles the answer at once.
        Reel reel = ReelCache.getInstance(userSession).reels.get(user.pk);
        if (reel != null && !reel.isSeen()) {
            return true;
        }
        if (user.latestReelTimestamp != null) {
            // Current time is in epoch seconds, the unit latestReelTimestamp is compared in.
            long currentTimeMillis = System.currentTimeMillis() / 1000;
            // Only reels posted within the last 24 hours (in seconds) count.
            if (user.latestReelTimestamp.longValue() > currentTimeMillis - 86400L && ReelSeenState.getInstance().getLastSeenTimestamp(user.pk) < user.latestReelTimestamp.longValue()) {
                return true;
            }
        }
        return false;
    }
}
