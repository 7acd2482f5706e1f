/*
 * Keeps a cover-style grid of the shared selection store's reel list in step with the store. The
 * constructor registers this controller as a store listener; on each reel change it may move the
 * selection to the first reel, reorders the list by timestamp, clears the section and its row
 * states, refills the section and rebuilds. rebuildSections applies the filter, then adds one
 * model for the cover URL and title and one model per three items, reusing per-row state objects
 * cached by the row window's hash.
 */
package com.bririnix.archive.grid;

import android.content.Context;

import com.bririnix.archive.fragment.ArchiveHeaderFragment;
import com.bririnix.archive.fragment.ArchiveTabFragment;
import com.bririnix.archive.grid.sections.ArchiveHeaderSection;
import com.bririnix.archive.grid.sections.ArchiveTabSection;
import com.bririnix.archive.grid.sections.SectionCallbacks;
import com.bririnix.archive.manager.ChangeListener;
import com.bririnix.archive.manager.HighlightSelection;
import com.bririnix.feed.collection.MediaCollection;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.ItemFilter;
import com.bririnix.feed.ui.visibility.FeedItemInfo;
import com.dalnera.common.adapter.SectionListener;
import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.common.adapter.section.AdapterSection;
import com.dalnera.util.ListWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class ArchiveMediaController extends SectionedAdapter implements ChangeListener, SectionCallbacks, SectionListener {
    private final Context context;
    public final HighlightSelection archiveStore;
    private final ArchiveHeaderSection headerAdapter;
    private final ItemFilter<FeedItem> mediaFilter;
    /**
     * Ascending by timestamp; items sharing a timestamp keep only the one put last.
     */
    public final SortedMap<Long, FeedItem> mediaByTimestamp;
    public final ArchiveSectionBase<FeedItem> mediaSection;
    private final ArchiveTabSection footerAdapter;
    /**
     * Row state cache keyed by the string form of a row window's hashCode; emptied only by
     * clearSections.
     */
    private final Map<String, FeedItemInfo> itemStates;

    public ArchiveMediaController(Context context, ArchiveHeaderFragment archiveHeaderFragment, ArchiveTabFragment archiveTabFragment) {
        this.itemStates = new HashMap();
        this.mediaSection = new MediaCoverSection(this);
        this.mediaFilter = new AcceptAllFilter(this);
        this.mediaByTimestamp = new TreeMap();
        this.context = context;
        this.archiveStore = HighlightSelection.getInstance();
        this.headerAdapter = new ArchiveHeaderSection(context, archiveHeaderFragment, this);
        this.footerAdapter = new ArchiveTabSection(archiveTabFragment);
        // Sections are registered footerAdapter first, then headerAdapter.
        init(new AdapterSection[]{this.footerAdapter, this.headerAdapter});
        // Registering here lets the store call back into this controller from its first change
        // onward.
        this.archiveStore.listeners.add(this);
    }

    @Override
    public final void onModeChanged(int i) {
        // The mode value is ignored; every mode change triggers a full rebuild.
        rebuildSections(this);
    }

    @Override
    public final Set<String> getSelectedIds() {
        return this.archiveStore.selectedReels.keySet();
    }

    @Override
    public final boolean isEmpty() {
        return this.mediaSection.getRowCount() == 0;
    }

    /**
     * Drops both the items and the cached row states, so the next rebuild creates fresh state
     * objects.
     */
    public static void clearSections(ArchiveMediaController archiveMediaController) {
        archiveMediaController.mediaSection.clear();
        archiveMediaController.itemStates.clear();
    }

    public static void rebuildSections(ArchiveMediaController archiveMediaController) {
        archiveMediaController.clearModels();
        // The filter runs before the emptiness check; AcceptAllFilter keeps every item.
        archiveMediaController.mediaSection.applyFilter(archiveMediaController.mediaFilter);
        if (!archiveMediaController.isEmpty()) {
            // The first model passes the store's coverUrl and title in that argument order and is
            // routed to footerAdapter.
            archiveMediaController.addModel(new SectionHeaderInfo(archiveMediaController.archiveStore.coverUrl, archiveMediaController.archiveStore.title), archiveMediaController.footerAdapter);
            for (int i = 0; i < archiveMediaController.mediaSection.getRowCount(); i++) {
                MediaCollection mediaCollection = archiveMediaController.mediaSection;
                // Row i is the window starting at item i*3.
                ListWindow row = new ListWindow(mediaCollection.items, i * 3, 3);
                FeedItemInfo feedItemInfo = archiveMediaController.itemStates.get(String.valueOf(row.hashCode()));
                if (feedItemInfo == null) {
                    feedItemInfo = new FeedItemInfo();
                    archiveMediaController.itemStates.put(String.valueOf(row.hashCode()), feedItemInfo);
                }
                FeedItemInfo feedItemInfo2 = feedItemInfo;
                // Only the final row is marked dirty; count holds the plain row number, with no
                // offset for the first model.
                boolean lastRow = i == archiveMediaController.mediaSection.getRowCount() + -1;
                feedItemInfo2.count = i;
                feedItemInfo2.dirty = lastRow;
                archiveMediaController.addModel(row, feedItemInfo2, archiveMediaController.headerAdapter);
            }
        }
        archiveMediaController.updateListView();
    }

    @Override
    public final void onReelsChanged() {
        Set keySet = this.archiveStore.selectedReels.keySet();
        // With selection {A, B} and current reelId C the first reel is selected; an empty
        // selection or one holding reelId leaves it unchanged.
        if (!(keySet.isEmpty() || keySet.contains(this.archiveStore.reelId))) {
            this.archiveStore.selectFirstReel(this.context);
        }
        // Rebuilt from scratch so reels removed from the store vanish from the map.
        this.mediaByTimestamp.clear();
        for (FeedItem feedItem : this.archiveStore.getReelList()) {
            this.mediaByTimestamp.put(Long.valueOf(feedItem.timestamp), feedItem);
        }
        // Clearing must come before addAll, or items from the previous list would remain alongside
        // the new ones.
        clearSections(this);
        this.mediaSection.addAll(new ArrayList(this.mediaByTimestamp.values()));
        rebuildSections(this);
    }
}
