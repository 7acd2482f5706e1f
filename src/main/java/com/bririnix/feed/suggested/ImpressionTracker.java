package com.bririnix.feed.suggested;

import com.dalnera.service.session.UserSession;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The suggested users carousel's impressions, by user id: the impression recorded when a card came
 * on screen, and the ids of the cards whose impression has ended (seen) in the current visible
 * period of the carousel.
 */
public final class ImpressionTracker {
    public final UserSession userSession;
    public final Map<String, TrackedImpression> impressions = new HashMap<>();
    public final Set<String> seenUserIds = new HashSet<>();

    public ImpressionTracker(UserSession userSession) {
        this.userSession = userSession;
    }

    /** A new visible period: every card may be seen again. */
    public void onResume() {
        this.seenUserIds.clear();
    }

    /** The carousel is hidden: every open impression ends, its card seen. */
    public void onPause() {
        for (String userId : this.impressions.keySet()) {
            setSeen(this, userId, true);
        }
        this.impressions.clear();
    }

    public void onDestroy() {
        this.impressions.clear();
        this.seenUserIds.clear();
    }

    /** Marks the card of the user seen (its impression ended) or not seen again. */
    public static void setSeen(ImpressionTracker tracker, String userId, boolean seen) {
        if (seen) {
            tracker.seenUserIds.add(userId);
        } else {
            tracker.seenUserIds.remove(userId);
        }
    }
}
