/*
 * Builds the preview screen list from three sections: the media pager row for the session, then a
 * header and rows of thumbnails when there are at least two preview items. The constructor posts
 * AddPreviewItemRunnable to the media cache to fill previewItems. rebuild lays out the rows from
 * that list and gives each grid row a cached FeedItemInfo that carries its index and last-row flag
 * to PhotoGridRowAdapter.
 */
package com.dalnera.creation.fragment;

import android.content.Context;
import android.net.Uri;

import com.bririnix.android.R;
import com.bririnix.feed.ui.visibility.FeedItemInfo;
import com.bririnix.feed.ui.list.FeedStateAdapter;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.PendingMediaCache;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.common.adapter.section.AdapterSection;
import com.dalnera.creation.base.CreationSession;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.preview.PreviewStyle;
import com.dalnera.util.ListWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PreviewSectionAdapter extends SectionedAdapter implements FeedStateAdapter {
    /**
     * Filled by AddPreviewItemRunnable once the cache runs it. rebuild reads this list, so the
     * grid reflects changes only after rebuild runs again.
     */
    public final List<PreviewItem> previewItems = new ArrayList<>();
    public final CreationSession session;
    /**
     * Row state keyed by string; entries are created on demand and never removed here.
     */
    private final Map<String, FeedItemInfo> itemStates = new HashMap<>();
    private final PreviewStyle previewStyle;
    final PreviewPagerAdapter pagerAdapter;
    /** The thumbnail screen's name for pagerAdapter. */
    final PreviewPagerAdapter mediaAdapter;
    private final HeaderAdapter headerAdapter;
    private final PhotoGridRowAdapter gridRowAdapter;

    public PreviewSectionAdapter(Context context, CreationSession creationSession, UserSession userSession, PendingMediaCache pendingMediaCache, PreviewStyle previewStyle, AnalyticsSession analyticsSession) {
        this.session = creationSession;
        this.previewStyle = previewStyle;
        // Posted after session is set, because the runnable reads session; previewItems already
        // exists through its field initializer.
        pendingMediaCache.post(new AddPreviewItemRunnable(this, pendingMediaCache));
        this.pagerAdapter = new PreviewPagerAdapter(context, userSession, pendingMediaCache);
        this.mediaAdapter = this.pagerAdapter;
        this.headerAdapter = new HeaderAdapter(context.getResources().getString(R.string.creation_preview_header_title));
        this.gridRowAdapter = new PhotoGridRowAdapter(this.previewStyle, analyticsSession);
        // Registers the three sections that the rows added in rebuild refer to.
        setBinders(new AdapterSection[]{this.pagerAdapter, this.headerAdapter, this.gridRowAdapter});
    }

    static String toFileUri(PendingMedia media) {
        // imageFilePath must not be null, since new File throws on a null path.
        return Uri.fromFile(new File(media.imageFilePath)).toString();
    }

    @Override
    public final FeedItemInfo getItemState(String key) {
        // Returns the stored state for the key, or creates, stores and returns a new one, so
        // repeated calls with the same key share one object.
        FeedItemInfo info = this.itemStates.get(key);
        if (info != null) {
            return info;
        }
        info = new FeedItemInfo();
        this.itemStates.put(key, info);
        return info;
    }

    /** Rebuilds the rows (the thumbnail screen's name). */
    public final void reload() {
        rebuild();
    }

    public final void rebuild() {
        clear();
        addRow(this.session, this.pagerAdapter);
        // With one item or none, only the pager row is shown, with no header and no grid.
        if (this.previewItems.size() > 1) {
            addRow(null, this.headerAdapter);
            // A partial last row holds the remaining items. For example, 7 items with 3 columns give
            // 3 rows, and the last row holds item 7 only.
            int size = (this.previewItems.size() + this.previewStyle.columnCount - 1) / this.previewStyle.columnCount;
            int lastRow = size - 1;
            for (int row = 0; row < size; row++) {
                // Each window starts at columnCount times row and spans up to columnCount items;
                // for example, row 2 with 3 columns starts at item 6.
                ListWindow listWindow = new ListWindow<>(this.previewItems, this.previewStyle.columnCount * row, this.previewStyle.columnCount);
                // State is keyed by the window's hash code, so windows with equal hashes share one
                // FeedItemInfo.
                FeedItemInfo feedItemInfo = getItemState(String.valueOf(listWindow.hashCode()));
                boolean isLastRow = row == lastRow;
                feedItemInfo.count = row;
                // dirty marks the last row, which PhotoGridRowAdapter draws without bottom
                // padding.
                feedItemInfo.dirty = isLastRow;
                addRow(listWindow, feedItemInfo, this.gridRowAdapter);
            }
        }
        updateList();
    }
}
