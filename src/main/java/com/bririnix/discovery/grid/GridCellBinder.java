/*
 * Fills one grid button from one GridItem. For a MEDIA item it makes click and touch listeners
 * that carry the row position and column. Ads and hidden media are bound without listeners, and
 * other media get listeners and analytics. Any non-media item resets the button.
 */
package com.bririnix.discovery.grid;

import com.bririnix.discovery.grid.model.GridItem;
import com.bririnix.feed.items.AdDetector;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.header.GridItemBinder;
import com.bririnix.feed.ui.header.ImageLoadListener;
import com.bririnix.feed.ui.header.MediaPhotoBinder;
import com.bririnix.feed.ui.visibility.ViewStateFactory;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.ui.widget.imagebutton.IgImageButton;

public final class GridCellBinder {

    public static void bindGridButton(IgImageButton igimagebutton, GridItem dItem, int position, int column, GridActionListener actionListener, ViewStateFactory itemHandler, AnalyticsSession analyticsLogger, ImageLoadListener mediaPresenter, com.dalnera.common.analytics.intf.AnalyticsSession analyticsSink) {
        switch (dItem.type) {
            case MEDIA:
                final FeedItem media = (FeedItem) dItem.payload;
                // New listeners are made on every bind, so a recycled button reports its current
                // row and column rather than earlier ones.
                ItemClickListener buttonClickListener = new ItemClickListener(actionListener, dItem, position, column);
                RowTouchListener rowTouchListener = new RowTouchListener(actionListener, media, position, column);
                // An ad is checked first, and only non-ads look up view state; either case binds
                // without click handling.
                if (AdDetector.getInstance().isAd(media) || itemHandler.getViewState(media).isHidden) {
                    MediaPhotoBinder.bind(igimagebutton, media, null, position, column, false);
                } else {
                    GridItemBinder.bind(igimagebutton, media, analyticsLogger, mediaPresenter, buttonClickListener, rowTouchListener, position, column, analyticsSink);
                }
                return;
            default:
                GridItemBinder.reset(igimagebutton);
                return;
        }
    }
}
