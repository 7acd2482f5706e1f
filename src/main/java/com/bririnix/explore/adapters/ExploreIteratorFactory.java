/*
 * Picks how the visible explore entries are walked. In list mode the entries are walked as a plain
 * list. Otherwise aligned rows are used when every media and channel entry carries ExploreItemInfo
 * and the control flag is off, and grid rows are used in all other cases. The shared state is
 * visibleEntries, which starts as an empty unmodifiable list, and feedMode; both are package
 * fields, so other code in the package can replace them before calling iterator().
 */
package com.bririnix.explore.adapters;

import com.bririnix.discovery.channel.Channel;
import com.bririnix.discovery.grid.model.GridItemType;
import com.bririnix.explore.feedbinding.ExploreItemDispatcher;
import com.bririnix.explore.model.ExploreItem;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.config.FeedConfig;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.ui.widget.preview.PreviewStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ExploreIteratorFactory {
    ExploreItemDispatcher dispatcher;
    final AnalyticsSession analyticsSession;
    /**
     * Read by iterator(); holds the entries to lay out and starts empty.
     */
    List<ExploreItem> visibleEntries;
    final Map<Channel, ExploreItem> entriesByChannel;
    int feedMode;
    private final ExperimentFlags state;
    final List<ExploreItem> entries;
    public final Map<String, FeedItem> mediaByKey;
    private final PreviewStyle listener;

    public ExploreIteratorFactory(ExploreItemDispatcher config, int mode, PreviewStyle listener, AnalyticsSession analyticsSession) {
        this.mediaByKey = new HashMap<>();
        this.entriesByChannel = new HashMap<>();
        this.entries = new ArrayList<>();
        this.visibleEntries = Collections.unmodifiableList(new ArrayList<>());
        this.dispatcher = config;
        this.feedMode = mode;
        this.listener = listener;
        this.analyticsSession = analyticsSession;
        this.state = new ExperimentFlags();
    }

    /**
     * Builds a new iterator each call from the current feedMode and visibleEntries, so reassigning
     * those fields changes the iterator returned next time.
     */
    public final Iterator iterator() {
        boolean allHaveInfo = false;
        ExperimentFlags experimentFlags = this.state;
        int i = this.feedMode;
        List<ExploreItem> list = this.visibleEntries;
        PreviewStyle previewStyle = this.listener;
        // List mode does not depend on layout info, so no check is made.
        if (i == FeedConfig.MODE_LIST) {
            return new ExploreListIterator(list);
        }
        // A null or empty list leaves allHaveInfo false and ends in the grid iterator.
        if (list != null && !list.isEmpty()) {
            boolean missingInfo = false;
            boolean hasInfo = false;
            for (ExploreItem exploreItem : list) {
                // Only MEDIA and CHANNEL entries are checked; entries of other types never affect
                // the choice.
                if (exploreItem.type == GridItemType.MEDIA || exploreItem.type == GridItemType.CHANNEL) {
                    if (exploreItem.exploreItemInfo != null) {
                        hasInfo = true;
                    } else {
                        missingInfo = true;
                    }
                }
            }
            // A report is made only when some entries have info and others lack it; a list where
            // none has info is not reported.
            if (hasInfo && missingInfo) {
                ErrorLogger.getInstance().report("ExploreIteratorFactory", "Missing ExploreItemInfo.", false, 1000);
            }
            // Example: two media entries, both with info, give true. A list holding only other
            // types also gives true, because nothing was found missing.
            allHaveInfo = !missingInfo;
        }
        // Aligned rows need every media and channel item to carry its layout info.
        if (allHaveInfo && !experimentFlags.controlGroup) {
            return new AlignedRowIterator(list);
        }
        // Fallback for a null or empty list, any media or channel entry without info, or the
        // control flag being set.
        return new GridRowIterator(list, previewStyle);
    }
}
