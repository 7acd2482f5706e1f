package com.bririnix.explore.video;

import com.bririnix.discovery.grid.model.GridItem;
import com.bririnix.discovery.grid.model.GridItemType;
import com.dalnera.experiments.AccessExperiments;

/**
 * Whether a tap on an explore grid cell opens the chaining feed (more media like it) rather than
 * the contextual feed.
 */
public final class ChainingUtil {
    private ChainingUtil() {
    }

    /** True for a media cell while the explore chaining experiment is on. */
    public static boolean isChainingEnabled(GridItem item) {
        return item != null && item.type == GridItemType.MEDIA && AccessExperiments.exploreChainingEnabled.get().booleanValue();
    }
}
