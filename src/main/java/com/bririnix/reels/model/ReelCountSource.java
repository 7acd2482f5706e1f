package com.bririnix.reels.model;

import com.dalnera.service.session.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * How many reels of a tray are new to the viewer and how many are already seen, and whether the
 * viewer's own story is among them; the tray's events report these counts.
 */
public class ReelCountSource {
    public final UserSession session;
    /** "new_reel_count" and "viewed_reel_count". */
    public final Map<String, Integer> counts = new HashMap<String, Integer>();
    public boolean hasOwnReel;

    public ReelCountSource(UserSession session) {
        this.session = session;
        reset();
    }

    public void reset() {
        counts.put("new_reel_count", 0);
        counts.put("viewed_reel_count", 0);
        hasOwnReel = false;
    }

    /** Counts one reel of the tray. */
    public void addReel(Reel reel, boolean own, boolean seen) {
        if (own) {
            hasOwnReel = true;
        }
        String key = seen ? "viewed_reel_count" : "new_reel_count";
        counts.put(key, counts.get(key) + 1);
    }
}
