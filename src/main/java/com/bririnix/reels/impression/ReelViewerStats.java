package com.bririnix.reels.impression;

import java.util.HashSet;
import java.util.Set;

/**
 * What the viewer did in one reel between entering and leaving it, for the reel session summary:
 * the ids of the items seen by kind, the seen and spent seconds of ads and of other items, and
 * whether sound or pause was toggled.
 */
public class ReelViewerStats {
    /** Ads of other accounts. */
    public final Set<String> feedIds = new HashSet<String>();
    /** The viewer's own ads. */
    public final Set<String> muted = new HashSet<String>();
    public final Set<String> replayIds = new HashSet<String>();
    /** Live items. */
    public final Set<String> impressedIds = new HashSet<String>();
    /** The viewer's own items, and other accounts' items. */
    public final Set<String> viewedIds = new HashSet<String>();
    public final Set<String> viewedSubIds = new HashSet<String>();
    public double itemViewTime;
    public double itemTimeSpent;
    public double adViewTime;
    public double adTimeSpent;
    public boolean muteToggled;
    public boolean pauseToggled;
}
