/*
 * Lays out the media section's items as grid rows of three cells and indexes them for reel lookup
 * and month fast-scroll. rebuildSections runs on each mode or reel change: it clears the models
 * and every lookup table, refreshes mediaSection, then adds an optional header, one row model per
 * three cells, and an optional footer. While adding rows it records where each reel and reel item
 * sits and which month label applies to each row, so the getPosition methods and getSections
 * answer only from the latest rebuild. Per-row state objects are cached in rowStates across
 * rebuilds, keyed by the row window's hash.
 */
package com.bririnix.archive.grid;

import android.content.Context;
import android.widget.SectionIndexer;

import com.bririnix.archive.fragment.ArchiveGridFragment;
import com.bririnix.archive.grid.sections.ArchiveFooterSection;
import com.bririnix.archive.grid.sections.ArchiveRowSection;
import com.bririnix.archive.grid.sections.SectionCallbacks;
import com.bririnix.archive.manager.ChangeListener;
import com.bririnix.archive.manager.HighlightSelection;
import com.bririnix.feed.collection.MediaCollection;
import com.bririnix.feed.ui.visibility.FeedItemInfoBase;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelPositionProvider;
import com.dalnera.common.adapter.SectionListener;
import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.common.adapter.section.AdapterSection;
import com.dalnera.common.adapter.row.HeaderSection;
import com.dalnera.ui.listview.EmptyStateAdapter;
import com.dalnera.util.ListWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class ArchiveGridAdapter extends SectionedAdapter implements SectionIndexer, ChangeListener, SectionCallbacks, SectionListener, ReelPositionProvider<Reel> {
    /**
     * Month-and-year pattern in the default locale, shared by every adapter instance; each cell
     * that starts a group is labelled with it.
     */
    private static final SimpleDateFormat MONTH_FORMAT = new SimpleDateFormat("MMM yyyy", Locale.getDefault());
    public final ArchiveMediaSection mediaSection = new ArchiveMediaSection();
    private final ArchiveRowSection mediaAdapter;
    /**
     * Maps a reel id to the adapter position of the first row holding one of that reel's items;
     * filled only by rebuildSections.
     */
    private final Map<String, Integer> monthToPosition = new HashMap();
    /**
     * Maps a reel item id to its row position; when an id repeats, the later row overwrites the
     * earlier one.
     */
    private final Map<String, Integer> keyToPosition = new HashMap();
    private final ArchiveFooterSection footerAdapter;
    public int position;
    /**
     * Row state cache keyed by the string form of a row window's hashCode; it is not cleared on
     * rebuild, so a row whose window hashes the same gets its earlier state back.
     */
    public final Map<String, FeedItemInfoBase> rowStates = new HashMap();
    /**
     * Month labels in row order; a month is added again only when a different month came between.
     */
    private final List<String> sectionLabels = new ArrayList();
    /**
     * One entry per grid row giving the index into sectionLabels in effect for that row, followed
     * by one trailing entry.
     */
    private final List<Integer> sectionStarts = new ArrayList();
    private final HeaderSection headerAdapter;
    /**
     * Read live by each row's GridLoadMoreState.isActive.
     */
    public boolean isLoading = false;
    private boolean showFooter;
    private boolean showHeader;

    public ArchiveGridAdapter(Context context, ArchiveGridFragment archiveGridFragment, boolean showHeader, boolean showFooter) {
        this.headerAdapter = new HeaderSection(context);
        this.mediaAdapter = new ArchiveRowSection(context, archiveGridFragment, this);
        this.footerAdapter = new ArchiveFooterSection();
        EmptyStateAdapter emptyStateSection = new EmptyStateAdapter(context);
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        // Sections are registered in the order header, media, footer, empty state;
        // emptyStateSection is not kept in a field.
        init(new AdapterSection[]{this.headerAdapter, this.mediaAdapter, this.footerAdapter, emptyStateSection});
    }

    @Override
    public final int getPosition(Reel reel) {
        // -1 when the reel had no media cell in the last rebuild.
        return this.monthToPosition.containsKey(reel.id) ? this.monthToPosition.get(reel.id).intValue() : -1;
    }

    @Override
    public final int getPosition(Reel reel, ReelItem reelItem) {
        // Looks up by the reel item's id; the reel argument is not used.
        return this.keyToPosition.containsKey(reelItem.id) ? this.keyToPosition.get(reelItem.id).intValue() : -1;
    }

    @Override
    public final void onModeChanged(int mode) {
        this.headerAdapter.mode = mode;
        // The mode is stored on the header section before rebuilding, so the rebuilt rows see the
        // new value.
        rebuildSections(this);
    }

    @Override
    public final Object getItemAt(int position) {
        return null;
    }

    @Override
    public final Set<String> getSelectedIds() {
        // Reads the shared selection singleton on each call, not a copy held by this adapter.
        return HighlightSelection.getInstance().selectedReels.keySet();
    }

    @Override
    public final int getPositionForSection(int sectionIndex) {
        return 0;
    }

    @Override
    public final int getSectionForPosition(int position) {
        // The argument is used directly as an index into sectionStarts; values outside it give -1
        // instead of throwing.
        return (position < 0 || position >= this.sectionStarts.size()) ? -1 : this.sectionStarts.get(position).intValue();
    }

    @Override
    public final Object[] getSections() {
        return this.sectionLabels.toArray();
    }

    @Override
    public final void onReelsChanged() {
        rebuildSections(this);
    }

    @Override
    public final boolean isEmpty() {
        // Judged by media items alone, so when there is no media the rebuild adds no header or
        // footer either.
        return this.mediaSection.items.isEmpty();
    }

    /**
     * Rebuild order matters: all tables are cleared before the section is refreshed and refilled,
     * so no position from an earlier layout survives.
     */
    public static void rebuildSections(ArchiveGridAdapter archiveGridAdapter) {
        HashSet<String> hashSet;
        archiveGridAdapter.clearModels();
        archiveGridAdapter.mediaSection.rebuild();
        archiveGridAdapter.monthToPosition.clear();
        archiveGridAdapter.keyToPosition.clear();
        archiveGridAdapter.sectionLabels.clear();
        archiveGridAdapter.sectionStarts.clear();
        // With no items the models stay empty and only updateListView runs.
        if (!archiveGridAdapter.isEmpty()) {
            if (archiveGridAdapter.showHeader) {
                archiveGridAdapter.addModel(null, archiveGridAdapter.headerAdapter);
            }
            // Keeps section keys in first-seen order without duplicates and skips null keys; keys
            // A, A, B, null, A give [A, B].
            hashSet = new LinkedHashSet();
            for (int i = 0; i < archiveGridAdapter.mediaSection.items.size(); i++) {
                GridItemModel gridItemModel = (GridItemModel) archiveGridAdapter.mediaSection.items.get(i);
                if (gridItemModel.sectionKey != null) {
                    hashSet.add(gridItemModel.sectionKey);
                }
            }
            ArrayList arrayList = new ArrayList(hashSet);
            // Row count is items over three rounded up: 7 items give 3 rows, the last holding one
            // cell.
            int ceil = (int) Math.ceil(((double) archiveGridAdapter.mediaSection.items.size()) / 3.0d);
            // Read once before any row is added, so each rowPosition is the row number offset by
            // whatever getCount reports at this point.
            int count = archiveGridAdapter.getCount();
            int labelIndex = 0;
            String lastLabel = "";
            int row = 0;
            while (row < ceil) {
                MediaCollection mediaCollection = archiveGridAdapter.mediaSection;
                ListWindow listWindow = new ListWindow(mediaCollection.items, row * 3, 3);
                int rowPosition = row + count;
                // Placeholder carrying the label index of the previous row; it is replaced below
                // if a cell in this row starts a group.
                archiveGridAdapter.sectionStarts.add(Integer.valueOf(labelIndex));
                for (int column = 0; column < (listWindow.end - listWindow.start) + 1; column++) {
                    GridItemModel cell = (GridItemModel) listWindow.items.get(listWindow.start + column);
                    if (cell.type == GridCellType.MEDIA) {
                        Reel reel = cell.media;
                        ReelItem reelItem = cell.item;
                        // Only the first row a reel appears in is kept for it.
                        if (!archiveGridAdapter.monthToPosition.containsKey(reel.id)) {
                            archiveGridAdapter.monthToPosition.put(reel.id, Integer.valueOf(rowPosition));
                        }
                        archiveGridAdapter.keyToPosition.put(reelItem.id, Integer.valueOf(rowPosition));
                    }
                    // Space cells and cells after the first in their group add no label.
                    if (cell.type != GridCellType.SPACE && cell.groupIndex == 0) {
                        // the timestamp is in seconds
                        String format = MONTH_FORMAT.format(new Date(cell.timestamp * 1000L));
                        // A new label is added only when the month differs from the last one:
                        // cells in March, March, February give [Mar, Feb] and both March cells
                        // share index 0.
                        if (archiveGridAdapter.sectionLabels.isEmpty() || !format.equals(lastLabel)) {
                            archiveGridAdapter.sectionLabels.add(format);
                            labelIndex = archiveGridAdapter.sectionLabels.size() - 1;
                        } else {
                            format = lastLabel;
                        }
                        // Replaces this row's placeholder, so a row with several group starts ends
                        // up pointing at the last label set in it.
                        archiveGridAdapter.sectionStarts.remove(archiveGridAdapter.sectionStarts.size() - 1);
                        archiveGridAdapter.sectionStarts.add(Integer.valueOf(labelIndex));
                        lastLabel = format;
                    }
                }
                FeedItemInfoBase gridLoadMoreState;
                String rowKey = String.valueOf(listWindow.hashCode());
                FeedItemInfoBase feedItemInfo = archiveGridAdapter.rowStates.get(rowKey);
                if (feedItemInfo == null) {
                    gridLoadMoreState = new GridLoadMoreState(archiveGridAdapter);
                    archiveGridAdapter.rowStates.put(rowKey, gridLoadMoreState);
                } else {
                    gridLoadMoreState = feedItemInfo;
                }
                // With 3 rows, only row 2 is last; count takes the adapter position, not the row
                // number.
                boolean isLastRow = row == ceil + -1;
                gridLoadMoreState.count = rowPosition;
                gridLoadMoreState.dirty = isLastRow;
                // Every row model receives the same deduplicated list of section keys.
                archiveGridAdapter.addModel(new ArchiveMediaRow(arrayList, listWindow), gridLoadMoreState, archiveGridAdapter.mediaAdapter);
                row++;
            }
            if (archiveGridAdapter.showFooter) {
                archiveGridAdapter.addModel(null, archiveGridAdapter.footerAdapter);
            }
            // Trailing entry is the index of the last label, or -1 when no cell added a label.
            archiveGridAdapter.sectionStarts.add(Integer.valueOf(archiveGridAdapter.sectionLabels.size() - 1));
        }
        // Runs on both the empty and the filled path.
        archiveGridAdapter.updateListView();
    }
}
