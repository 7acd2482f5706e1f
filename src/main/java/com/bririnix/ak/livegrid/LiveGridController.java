/*
 * Builds the sectioned list adapter for the live grid: a spinner section, then one section per row
 * of up to three reels, then a load-more section, all rebuilt from scratch by rebuildGrid. Each
 * rebuild records the adapter position of every reel's row in positions, and getPosition serves
 * these to the status presenter. Per-row FeedItemInfo and per-reel NuxState objects are created
 * lazily and kept across rebuilds in maps keyed by window hash and reel id. The visibility filter,
 * the row renderer and the presenter all reach the same NuxState through createState.
 */
package com.bririnix.ak.livegrid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bririnix.ak.livestatus.TopLiveFragment;
import com.bririnix.feed.items.ItemFilter;
import com.bririnix.feed.ui.list.FeedStateAdapter;
import com.bririnix.feed.ui.visibility.FeedItemInfo;
import com.bririnix.live.nux.ItemIdLocator;
import com.bririnix.live.nux.NuxState;
import com.bririnix.live.nux.StateFactory;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.model.ReelPositionProvider;
import com.dalnera.common.adapter.ItemAccessor;
import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.common.adapter.section.AdapterSection;
import com.dalnera.common.adapter.section.SpinnerSection;
import com.dalnera.common.widget.ListHeaderAdapter;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.loadmore.LoadMoreAdapter;
import com.dalnera.ui.widget.loadmore.LoadMoreController;
import com.dalnera.util.ListWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LiveGridController extends SectionedAdapter implements StateFactory, ItemAccessor,
        FeedStateAdapter, ReelPositionProvider<Reel>, ListHeaderAdapter {
    private final SpinnerSection spinnerSection;
    private final LoadMoreAdapter loadMoreSection;
    private final LoadMoreController loadMoreStatus;
    private final LiveGridRowRenderer rowSection;
    public final LiveGridDataSource dataSource =
            new LiveGridDataSource();
    private final ItemFilter visibilityFilter;
    /**
     * Row states keyed by the string form of a row window's hashCode; the impression logger looks
     * rows up with the same key, so both must build it the same way.
     */
    public final Map<String, FeedItemInfo> rowStates =
            new HashMap();
    /**
     * One NuxState per reel id, created on first request and never removed here, so a reel's shown
     * flag and lastShownMillis survive rebuilds.
     */
    private final Map<String, NuxState> liveStates = new HashMap();
    /**
     * Reel id to the adapter position of its row, valid only as of the last rebuildGrid, which
     * clears and refills it.
     */
    private final Map<String, Integer> positions =
            new HashMap();
    /** The same reels and row states, under the names the feed's page callback reads. */
    public final LiveGridDataSource itemStore = this.dataSource;
    public final Map<String, FeedItemInfo> rowCache = this.rowStates;
    public boolean refreshing;
    /**
     * False until a rebuild finds at least one row, so isEmpty reports true before the first
     * rebuild.
     */
    private boolean hasItems;
    /**
     * Bound to the main looper, so the delayed rebuild runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LiveGridController(Context context, UserSession userSession,
                              LoadMoreController loadMoreStatus, TopLiveFragment liveController) {
        visibilityFilter = new LiveVisibilityFilter(this);
        spinnerSection = new SpinnerSection(context);
        rowSection = new LiveGridRowRenderer(context, userSession, liveController, this);
        loadMoreSection = new LoadMoreAdapter(context);
        this.loadMoreStatus = loadMoreStatus;
        setSections(new AdapterSection[]{spinnerSection, rowSection, loadMoreSection});
    }

    /**
     * Returns the adapter position of the row holding the reel, or -1 when the last rebuild did
     * not place the reel.
     */
    @Override
    public final int getPosition(Reel reelEntry) {
        if (this.positions.containsKey(reelEntry.id)) {
            return this.positions.get(reelEntry.id).intValue();
        }
        return -1;
    }

    /**
     * The item is ignored: every item of a reel maps to that reel's row.
     */
    @Override
    public final int getPosition(Reel reelEntry, ReelItem reelItem) {
        return getPosition(reelEntry);
    }

    /**
     * Any spinner change triggers a full rebuild.
     */
    @Override
    public final void setSpinnerState(int state) {
        this.spinnerSection.state = state;
        rebuildGrid();
    }

    /** The overscroll helper sizes the room above the grid through setSpinnerState. */
    @Override
    public final void setHeaderOffset(int offset) {
        setSpinnerState(offset);
    }

    /** The index of the reel among the grid's shown reels, or -1. */
    public final int indexOf(Reel reel) {
        Integer index = (Integer) this.dataSource.indexById.get(reel.id);
        return index == null ? -1 : index.intValue();
    }

    public final void refreshDelayed(boolean delayed) {
        if (delayed) {
            // When delayed is true, the rebuild waits two seconds so a freshly shown state message stays
            // on screen. Otherwise it runs now.
            com.facebook.tools.dextr.runtime.a.e.b(this.handler, new LiveRefreshTask(this), 2000, 559987175);
        } else {
            rebuildGrid();
        }
    }

    @Override
    public final boolean isEmpty() {
        return !this.hasItems;
    }

    /**
     * Repeated calls with one key always get the same object, so row state set by one rebuild is
     * still there in the next.
     */
    @Override
    public final FeedItemInfo getItemState(String key) {
        FeedItemInfo itemInfo = this.rowStates.get(key);
        if (itemInfo != null) {
            return itemInfo;
        }
        itemInfo = new FeedItemInfo();
        this.rowStates.put(key, itemInfo);
        return itemInfo;
    }

    @Override
    public final NuxState createState(Reel reelEntry) {
        NuxState nuxState = this.liveStates.get(reelEntry.id);
        if (nuxState != null) {
            return nuxState;
        }
        nuxState = new NuxState();
        this.liveStates.put(reelEntry.id, nuxState);
        return nuxState;
    }

    @Override
    public final Object getItemAt(int position) {
        return getItem(position);
    }

    /**
     * Rebuilds every section from the data source and ends by notifying the adapter;
     * setSpinnerState, refreshDelayed and LiveRefreshTask all come through here.
     */
    public final void rebuildGrid() {
        this.refreshing = true;
        this.dataSource.setFilter(this.visibilityFilter);
        clearSections();
        boolean hasRows = false;
        if (this.dataSource.getRowCount() != 0) {
            hasRows = true;
        }
        // hasItems follows the data source's row count, read after the filter is handed over.
        this.hasItems = hasRows;
        addSection(null, this.spinnerSection);
        this.positions.clear();
        // ids lists every reel id in grid order, and every row locator shares this one list.
        List ids = new ArrayList();
        for (int i = 0; i < this.dataSource.items.size(); i++) {
            ids.add(((Reel) this.dataSource.items.get(i)).id);
        }
        // count is read after the spinner section is added, so each row is stored at adapter
        // position count + row.
        int count = getCount();
        // the reels are shown in rows of three
        int rowCount = (int) Math.ceil(((double) this.dataSource.items.size()) / 3.0d);
        // With 7 reels, rowCount is 3 and rows start at reels 0, 3 and 6; if the spinner adds one
        // position, the rows sit at adapter positions 1, 2 and 3.
        for (int row = 0; row < rowCount; row++) {
            ListWindow listWindow = new ListWindow(this.dataSource.items, row * 3, 3);
            // end is treated as inclusive, so a row holds end - start + 1 reels.
            for (int column = 0; column < (listWindow.end - listWindow.start) + 1; column++) {
                this.positions.put(((Reel) listWindow.items.get(listWindow.start + column)).id, Integer.valueOf(count + row));
            }
            FeedItemInfo itemState = getItemState(String.valueOf(listWindow.hashCode()));
            // Set only on the final row, and only while the load-more controller reports more
            // items; the renderer then drops that row's top padding.
            boolean isLastRow = this.loadMoreStatus.hasMoreItems() && row == rowCount - 1;
            // count carries the row index, which the renderer shows as a 1-based row number and
            // the impression logger reports.
            itemState.count = row;
            itemState.dirty = isLastRow;
            addSection(new ItemIdLocator(ids, listWindow), itemState, this.rowSection);
        }
        // Load-more always comes after the rows.
        addSection(this.loadMoreStatus, this.loadMoreSection);
        notifySectionsChanged();
    }
}
