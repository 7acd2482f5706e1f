package com.bririnix.discovery.transform;

import com.bririnix.discovery.grid.model.GridItem;
import com.bririnix.discovery.grid.model.GridItemType;
import com.bririnix.discovery.grid.model.TwoByTwoSectionData;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.util.ListWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the items of a 2x2 discovery section.
 */
public final class TwoByTwoSectionTransformer {

    /**
     * @param DItem          the 2x2 item and its fill medias
     * @param twoByTwoColumn where to place the 2x2
     * @return the section items, or null if the input is invalid
     */
    public static ListWindow<GridItem> buildTwoByTwoSection(TwoByTwoSectionData DItem, int twoByTwoColumn) {
        // Each invalid input is reported as an error and yields null rather than throwing, so
        // callers must handle null.
        GridItem twoByTwoItem = DItem.twoByTwoItem;
        if (twoByTwoItem == null) {
            ErrorLogger.getInstance().report("DiscoverySectionTransformer", "Cannot make 2x2 section with null twoByTwoItem", false, 1000);
            return null;
        } else if (DItem.fillMedias == null) {
            ErrorLogger.getInstance().report("DiscoverySectionTransformer", "Cannot make 2x2 section with null fillMedias", false, 1000);
            return null;
        } else if (twoByTwoItem.type != GridItemType.MEDIA && twoByTwoItem.type != GridItemType.CHANNEL) {
            String message = "Cannot make 2x2 section with non-media/channel two-by-two type: " + twoByTwoItem.type.typeName;
            ErrorLogger.getInstance().report("DiscoverySectionTransformer", message, false, 1000);
            return null;
        }

        // Validate fillMedias
        int itemsSize = DItem.fillMedias.size();
        // Requiring exactly two fill medias makes the result always three items, one per column of
        // the row.
        if (itemsSize != 2) {
            String message = "Cannot make 2x2 section with " + itemsSize + " fillMedias";
            ErrorLogger.getInstance().report("DiscoverySectionTransformer", message, false, 1000);
            return null;
        }
        // Fill cells must all be media. Only the 2x2 item itself may be a channel.
        for (GridItem cell : DItem.fillMedias) {
            if (cell.type != GridItemType.MEDIA) {
                String message = "Cannot make 2x2 section with non-media fillMedia type: " + cell.type.typeName;
                ErrorLogger.getInstance().report("DiscoverySectionTransformer", message, false, 1000);
                return null;
            }
        }

        // Insert the 2x2 item at the requested column between the fill medias
        List<GridItem> fillAndOverlayInColumnOrder = new ArrayList<GridItem>(3);
        fillAndOverlayInColumnOrder.addAll(DItem.fillMedias);
        // twoByTwoColumn must be 0 to 2, otherwise add throws IndexOutOfBoundsException. With
        // fills A and B, column 0 gives [2x2, A, B] and column 1 gives [A, 2x2, B].
        fillAndOverlayInColumnOrder.add(twoByTwoColumn, twoByTwoItem);
        // The window covers the whole list, from 0 to 3.
        return new ListWindow<GridItem>(fillAndOverlayInColumnOrder, 0, fillAndOverlayInColumnOrder.size());
    }

    /** The same as {@link #buildTwoByTwoSection(TwoByTwoSectionData, int)}. */
    public static ListWindow<GridItem> createWindow(TwoByTwoSectionData DItem, int twoByTwoColumn) {
        return buildTwoByTwoSection(DItem, twoByTwoColumn);
    }
}
