/*
 * Groups explore items into full grid rows of media tiles, using the column count from the preview
 * style; a non-media item is returned alone as its payload. It shares the position cursor of
 * SectionIterator, and next skips any media run that does not fill a row exactly.
 */
package com.bririnix.explore.adapters;

import com.bririnix.discovery.grid.model.GridItemType;
import com.bririnix.discovery.rows.model.RowBlock;
import com.bririnix.discovery.rows.model.RowLayout;
import com.bririnix.explore.model.ExploreItem;
import com.dalnera.ui.widget.preview.PreviewStyle;
import com.dalnera.util.ListWindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GridRowIterator extends SectionIterator {
    // Number of grid columns each item type occupies
    private static final Map<GridItemType, Integer> rowSpans = new HashMap<>();
    private final PreviewStyle layoutConfig;

    GridRowIterator(List<ExploreItem> items, PreviewStyle layoutConfig) {
        super(items);
        this.layoutConfig = layoutConfig;
    }

    static {
        // UNKNOWN takes no columns, so inside a media run it is consumed into the row window
        // without widening the row.
        rowSpans.put(GridItemType.UNKNOWN, Integer.valueOf(0));
        rowSpans.put(GridItemType.CHANNEL, Integer.valueOf(3));
        rowSpans.put(GridItemType.MEDIA, Integer.valueOf(1));
        rowSpans.put(GridItemType.INTEREST_SELECTION, Integer.valueOf(3));
        rowSpans.put(GridItemType.REELS, Integer.valueOf(3));
        rowSpans.put(GridItemType.VIDEO_CAROUSEL, Integer.valueOf(3));
    }

    @Override
    public final Object next() {
        Object block = nextSection();
        while (block == null && hasNext()) {
            block = nextSection();
        }
        return block;
    }

    private Object nextSection() {
        Object object = null;
        ExploreItem item = this.items.get(this.position);
        switch (item.type) {
            case MEDIA:
                // Media items are gathered into a row only when they fill it exactly
                int numColumns = this.layoutConfig.columnCount;
                int occupiedColumns = 1;
                int start = this.position;
                this.position = start + 1;
                // Example with 3 columns and MEDIA, MEDIA, CHANNEL: the second media raises the
                // count to 2, and the channel's span of 3 would make 5, so the loop stops and the
                // channel waits for the next call.
                while (hasNext() && occupiedColumns <= numColumns) {
                    int nextRowSpan = rowSpans.get(this.items.get(this.position).type).intValue();
                    if (nextRowSpan + occupiedColumns > numColumns) {
                        break;
                    }
                    this.position++;
                    occupiedColumns += nextRowSpan;
                }
                // Only an exact fill makes a row. In the example above 2 differs from 3, so the
                // two consumed media return null and are dropped.
                if (occupiedColumns == numColumns) {
                    object = new RowBlock(RowLayout.THREE_1X1_ROW, new ListWindow<>(this.items, start, this.position - start), null);
                }
                break;
            default:
                object = item.payload;
                this.position++;
                break;
        }
        return object;
    }
}
