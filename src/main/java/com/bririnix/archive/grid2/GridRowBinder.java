/*
 * Lays out grid rows of media tiles. columnWidth splits the screen width into equal columns after
 * subtracting the gaps between them. bindRow fills each tile of a recycled MediaRowHolder from a
 * window of GridItemModel entries, first clearing the tile through GridDateHelper and then showing
 * only what the item's type needs. Media tiles get a GridTileState that TileClickListener reads on
 * tap.
 */
package com.bririnix.archive.grid2;

import android.content.Context;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.archive.fragment.ArchiveGridFragment;
import com.bririnix.archive.grid.GridItemModel;
import com.bririnix.feed.ui.visibility.FeedItemInfo;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.util.ListWindow;

import java.util.List;
import java.util.Set;

public final class GridRowBinder {
    /**
     * Example: a 1080px screen, 3px spacing and 3 columns give (1080 - 6) / 3 = 358; integer
     * division drops any remainder, and zero columns throws ArithmeticException.
     */
    public static int columnWidth(Context context, int columns) {
        int pad = context.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing);
        int availWidth = DisplayUtil.getScreenWidth(context) - (pad * (columns - 1));
        return availWidth / columns;
    }

    public static void bindRow(
            MediaRowHolder rowHolder,
            ListWindow items,
            List<String> ids, FeedItemInfo startInfo, ArchiveGridFragment fragment,
            boolean isSelecting, Set<String> selectionState) {

        // When startInfo.dirty is set the row gets no bottom gap; otherwise it gets the same
        // spacing as between columns.
        int spacing = startInfo.dirty ? 0 : rowHolder.rowView.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing);
        DisplayUtil.setPaddingBottom(rowHolder.rowView, spacing);
        for (int i = 0; i < rowHolder.tiles.length; i++) {
            MediaTileHolder tileHolder = rowHolder.tiles[i];
            // The window is inclusive at both ends: with start 6, end 7 and three tiles, tiles 0
            // and 1 show items 6 and 7 and tile 2 is cleared.
            if (i < items.end - items.start + 1) {
                GridItemModel item = (GridItemModel) items.items.get(items.start + i);
                switch (item.type) {
                    case MEDIA:
                        final int columnCount = startInfo.count;
                        // Checked state comes from selectionState by item id rather than from the
                        // tile, so a recycled tile's earlier check is overwritten.
                        final boolean isChecked = selectionState.contains(item.id);

                        GridDateHelper.clearTile(tileHolder);
                        tileHolder.frame.setVisibility(View.VISIBLE);
                        tileHolder.image.setVisibility(View.VISIBLE);
                        tileHolder.image.setUrl(item.media.getThumbnail().url);
                        tileHolder.boundItem =
                                new GridTileState(fragment, item, ids, tileHolder, columnCount, i);
                        if (isSelecting) {
                            tileHolder.checkBox.setVisibility(View.VISIBLE);
                            tileHolder.checkBox.setChecked(isChecked);
                            tileHolder.selectionIndicator.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                        } else {
                            tileHolder.checkBox.setVisibility(View.GONE);
                            tileHolder.selectionIndicator.setVisibility(View.GONE);
                        }
                        // Only the item at index 0 within its reel shows the date overlay.
                        GridDateHelper.bindDate(tileHolder, item.itemIndex == 0, item.timestamp);
                        break;
                    case MEDIA_PLACEHOLDER:
                        // Placeholders get no GridTileState, so taps on them are ignored, and
                        // their selection indicator stays hidden from clearTile.
                        GridDateHelper.clearTile(tileHolder);
                        tileHolder.frame.setVisibility(View.VISIBLE);
                        tileHolder.frame.setBackgroundColor(tileHolder.placeholderColor);
                        if (isSelecting) {
                            tileHolder.checkBox.setVisibility(View.VISIBLE);
                            tileHolder.checkBox.setChecked(false);
                        }
                        GridDateHelper.bindDate(tileHolder, item.itemIndex == 0, item.timestamp);
                        break;
                    case SPACE:
                        GridDateHelper.clearTile(tileHolder);
                        // INVISIBLE rather than GONE keeps the empty slot's space in the layout.
                        tileHolder.frame.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        throw new IllegalStateException("unexpected view model type: " + item.type);
                }
            } else {
                GridDateHelper.clearTile(tileHolder);
            }
        }
    }
}
