package com.bririnix.discovery.grid;

import android.content.Context;
import android.support.v4.view.MarginLayoutParamsCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bririnix.android.R;
import com.bririnix.discovery.channel.Channel;
import com.bririnix.discovery.channel.ChannelLayout;
import com.bririnix.discovery.channel.click.ChannelBinder;
import com.bririnix.discovery.channel.click.ChannelClickHandler;
import com.bririnix.discovery.grid.model.GridItem;
import com.bririnix.discovery.grid.model.GridItemType;
import com.bririnix.discovery.grid.model.GridSection;
import com.bririnix.discovery.item.model.ChannelOverlayModel;
import com.bririnix.discovery.item.model.ChannelOverlayModelBuilder;
import com.bririnix.discovery.item.style.OverlayMode;
import com.bririnix.discovery.item.ui.ChannelOverlayBinder;
import com.bririnix.discovery.item.ui.ChannelOverlayHolder;
import com.bririnix.discovery.item.ui.DiscoveryImageLoadListener;
import com.bririnix.discovery.item.ui.ImageLoadListener;
import com.bririnix.explore.preload.FeedVideoPreloader;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.header.GridItemBinder;
import com.bririnix.feed.ui.visibility.ViewStateFactory;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.common.ui.widget.imageview.ImageListener;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.imagebutton.IgImageButton;

/**
 * Builds and binds the 2x2 rows of the discovery grid: one large cell (a video channel, or a
 * media) beside a column of two single cells. Variant 0 puts the large cell on the left
 * (LEFT_ALIGNED_2X2), variant 1 on the right.
 */
final class TwoByTwoViewBinder {
    private TwoByTwoViewBinder() {
    }

    static View createView(Context context, int variant) {
        int spacing = context.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);

        View large = LayoutInflater.from(context).inflate(R.layout.explore_video_item_view, row, false);
        large.setTag(ChannelOverlayBinder.createHolder(large, false));
        LinearLayout.LayoutParams largeParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2.0f);

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        IgImageButton[] cells = new IgImageButton[2];
        for (int i = 0; i < cells.length; i++) {
            cells[i] = new IgImageButton(context);
            LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The gap falls between the two cells only.
            if (i == 0) {
                cellParams.bottomMargin = spacing;
            }
            column.addView(cells[i], cellParams);
        }
        LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);

        // The gap falls between the large cell and the column, on whichever side that is.
        if (variant == 0) {
            MarginLayoutParamsCompat.setMarginEnd(largeParams, spacing);
            row.addView(large, largeParams);
            row.addView(column, columnParams);
        } else {
            MarginLayoutParamsCompat.setMarginEnd(columnParams, spacing);
            row.addView(column, columnParams);
            row.addView(large, largeParams);
        }
        row.setTag(new FollowedByTextCache(row, large, cells));
        return row;
    }

    /**
     * Binds the row's cells: the large one as a video channel (opened by discoveryStore) or as a
     * media (clicked through actionListener), the single ones as grid buttons. rowIndex is the
     * grid row the section starts on; the lower single cell sits one row below it.
     * isCurrentVideo hides the large cell's preview while its video plays.
     */
    static void bindView(UserSession userSession, FollowedByTextCache holder, GridSection section, int rowIndex,
                         boolean isInitialRefresh, boolean isCurrentVideo, ImageListener imageLoader,
                         ViewStateFactory itemHandler, AnalyticsSession analyticsLogger,
                         com.bririnix.feed.ui.header.ImageLoadListener mediaPresenter, ChannelClickHandler discoveryStore,
                         final DiscoveryImageLoadListener sectionState, GridActionListener actionListener,
                         com.dalnera.common.analytics.intf.AnalyticsSession analyticsSink) {
        GridItem large = section.getTwoByTwoItem();
        ChannelOverlayHolder overlay = (ChannelOverlayHolder) holder.overlayContainer.getTag();
        ImageLoadListener loadListener = new ImageLoadListener() {
            @Override
            public void onImageLoaded(FeedItem feedItem, int position, int loadReason) {
                sectionState.onImageLoaded(feedItem, position, loadReason);
            }

            @Override
            public void onImageLoadFailed(FeedItem feedItem, int position, int loadReason) {
                sectionState.onImageLoadFailed(feedItem, position, loadReason);
            }
        };
        int cell = 0;
        for (int i = 0; i < section.getItemCount(); i++) {
            GridItem item = section.getItem(i);
            int column = section.columnAt(i);
            if (item == large) {
                if (item.type == GridItemType.MEDIA) {
                    FeedItem media = (FeedItem) item.payload;
                    ChannelOverlayModelBuilder builder = new ChannelOverlayModelBuilder();
                    builder.large = true;
                    ChannelOverlayBinder.bind(userSession, media, new ChannelOverlayModel(builder), FeedVideoPreloader.isPreloadEnabled(userSession),
                            overlay, rowIndex, column, !isInitialRefresh, isCurrentVideo, imageLoader, loadListener, analyticsSink);
                    overlay.container.setOnClickListener(new ItemClickListener(actionListener, item, rowIndex, column));
                } else {
                    ChannelBinder.bind(userSession, overlay, (Channel) item.payload, true, discoveryStore, loadListener, rowIndex, column,
                            ChannelLayout.CLAMSHELL, OverlayMode.STANDARD, !isInitialRefresh, isCurrentVideo, imageLoader, analyticsSink);
                }
            } else if (cell < holder.cells.length) {
                GridCellBinder.bindGridButton(holder.cells[cell++], item, rowIndex + section.rowOffset(i), column,
                        actionListener, itemHandler, analyticsLogger, mediaPresenter, analyticsSink);
            }
        }
        // A section with fewer cells leaves no stale image from a recycled row.
        while (cell < holder.cells.length) {
            GridItemBinder.reset(holder.cells[cell++]);
        }
    }
}
