/*
 * Lays out the collection picker list as a top spacer, a privacy notice row, and then rows of two
 * collections each, using three registered sections. Every change goes through rebuildItems, which
 * clears and re-adds all rows and then notifies: new collections, a new spacer height and
 * notifyDataSetChanged all take this path. The collections live in a CollectionGridAdapter whose
 * items are read after refresh. Emptiness is judged from that adapter's row count, not from the
 * rows built here.
 */
package com.bririnix.save.collections;

import android.content.Context;

import com.bririnix.android.R;
import com.bririnix.feed.ui.header.NoticeRowBinder;
import com.bririnix.feed.ui.header.NoticeRowModel;
import com.bririnix.save.collectionfeed.SavedCollectionsFragment;
import com.bririnix.save.model.SavedCollection;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.common.adapter.TopSpacerAware;
import com.dalnera.common.adapter.section.AdapterSection;
import com.dalnera.common.adapter.section.SpacerSection;
import com.dalnera.util.ListWindow;

import java.util.ArrayList;
import java.util.List;

public final class CollectionsAdapter extends SectionedAdapter implements TopSpacerAware {
    private final Context context;
    public final CollectionGridAdapter collections = new CollectionGridAdapter();
    private final SpacerSection topSpacer;
    private final NoticeRowBinder headerSection;
    private final CollectionRowAdapter pivotSection;

    public CollectionsAdapter(Context context, SavedCollectionsFragment fragment, AnalyticsSession analyticsSession) {
        this.context = context;
        this.topSpacer = new SpacerSection(context);
        // The spacer starts at the top tab bar height; setTopSpacerHeight can change it later.
        this.topSpacer.height = context.getResources().getDimensionPixelSize(R.dimen.top_tabbar_height);
        this.headerSection = new NoticeRowBinder(context);
        this.pivotSection = new CollectionRowAdapter(context, fragment, analyticsSession);
        initSections(new AdapterSection[]{this.topSpacer, this.headerSection, this.pivotSection});
    }

    @Override
    public final void setTopSpacerHeight(int height) {
        this.topSpacer.height = height;
        rebuildItems(this);
    }

    /**
     * Replaces every collection with the given list and rebuilds, so an empty list leaves only the
     * spacer and notice rows.
     */
    public final void setCollections(List<SavedCollection> list) {
        this.collections.clear();
        this.collections.addAll(list);
        rebuildItems(this);
    }

    public static void rebuildItems(CollectionsAdapter collectionsAdapter) {
        collectionsAdapter.clearItems();
        collectionsAdapter.addItem(null, collectionsAdapter.topSpacer);
        NoticeRowModel noticeRowModel = new NoticeRowModel();
        noticeRowModel.text = collectionsAdapter.context.getString(R.string.privacy_header_text);
        collectionsAdapter.addItem(noticeRowModel, collectionsAdapter.headerSection);
        collectionsAdapter.collections.refresh();
        // The rows' items as they are now: a row left from before (its impression ending) keeps its own.
        List<SavedCollection> shown = new ArrayList<>(collectionsAdapter.collections.items);
        // collections are shown two per row
        for (int i = 0; i < collectionsAdapter.collections.items.size(); i += 2) {
            RowPosition rowPosition;
            CollectionRowAdapter rowAdapter = collectionsAdapter.pivotSection;
            ListWindow listWindow = new ListWindow(shown, i, 2);
            // The position depends on the start index. With 5 collections, i = 0 is FIRST, i = 2
            // is MIDDLE since 4 < 5, and i = 4 is LAST since 6 >= 5. With 1 or 2 collections the
            // single row is FIRST, because the i == 0 test comes first.
            if (i == 0) {
                rowPosition = RowPosition.FIRST;
            } else if (i + 2 >= collectionsAdapter.collections.items.size()) {
                rowPosition = RowPosition.LAST;
            } else {
                rowPosition = RowPosition.MIDDLE;
            }
            collectionsAdapter.addItem(listWindow, rowPosition, rowAdapter);
        }
        collectionsAdapter.notifyItemsChanged();
    }

    /**
     * True when the grid adapter reports no rows, even though the spacer and notice rows are
     * always present.
     */
    @Override
    public final boolean isEmpty() {
        return this.collections.getRowCount() == 0;
    }

    @Override
    public final void notifyDataSetChanged() {
        rebuildItems(this);
    }
}
