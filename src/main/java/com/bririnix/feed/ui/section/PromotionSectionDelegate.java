package com.bririnix.feed.ui.section;

import com.bririnix.feed.ui.tooltip.TooltipStore;
import com.dalnera.experiments.AccessExperiments;

/**
 * The tooltip store of the feed's promotion tips (the saved-posts tip). It is made with the feed
 * fragment, before its session is known, and counts the rests of the feed's scroll: the tip is
 * offered once the user has been browsing the feed (from the third rest on), not on opening it.
 */
public final class PromotionSectionDelegate extends TooltipStore {
    /** Rests of the feed's scroll after which the saved-posts tip may show. */
    static final int IDLE_SCROLLS_BEFORE_TIP = 3;

    private int idleScrolls;

    public PromotionSectionDelegate() {
        super(null);
    }

    /** Whether the promotion tips are on without the tooltip gate (the promote tooltip experiment). */
    public static boolean isDefaultEnabled() {
        return AccessExperiments.promoteTooltipEnabled.get().booleanValue();
    }

    /** Called at each rest of the feed's scroll; true once the user has browsed long enough. */
    public boolean shouldShowTooltip() {
        this.idleScrolls++;
        return this.idleScrolls >= IDLE_SCROLLS_BEFORE_TIP;
    }
}
