/*
 * Turns discovery sections into list rows for a section-based adapter, using three row kinds.
 * buildViewTypes reads each GridSection's layoutType and picks view type 0, 1 or 2. getView then
 * makes a new row or reuses the recycled one, and binds the section into it. Type 0 is a row of
 * square IgImageButtons, and each cell is filled through GridCellBinder. Types 1 and 2 are built
 * and bound by TwoByTwoViewBinder, and the VideoCoordinator is told which media the row shows. The
 * per-row FeedItemInfo state gives the dirty flag and the count, which is passed on as the row
 * position.
 */
package com.bririnix.discovery.grid;

import android.content.Context;
import android.support.v4.view.MarginLayoutParamsCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bririnix.android.R;
import com.bririnix.discovery.channel.click.ChannelClickHandler;
import com.bririnix.discovery.channel.Channel;
import com.bririnix.discovery.grid.model.GridItem;
import com.bririnix.discovery.grid.model.GridItemType;
import com.bririnix.discovery.grid.model.GridSection;
import com.bririnix.discovery.item.ui.ChannelOverlayHolder;
import com.bririnix.discovery.item.ui.DiscoveryImageLoadListener;
import com.bririnix.explore.viewer.VideoCoordinator;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.header.GridItemBinder;
import com.bririnix.feed.ui.header.ImageLoadListener;
import com.bririnix.feed.ui.visibility.FeedItemInfo;
import com.bririnix.feed.ui.visibility.ViewStateFactory;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.ui.widget.imageview.ImageListener;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.image.DefaultImageLoader;
import com.dalnera.ui.widget.imagebutton.IgImageButton;
import com.dalnera.ui.widget.preview.PreviewStyle;

/**
 * The adapter for the discovery grid. This class lays out discovery media items.
 */
public final class DiscoveryGridAdapter extends SectionAdapterBase {
    private final DiscoveryImageLoadListener sectionState;
    private final ViewStateFactory itemHandler;
    private final AnalyticsSession analyticsLogger;
    private final ChannelClickHandler discoveryStore;
    private final GridActionListener actionListener;
    private final VideoCoordinator exploreListener;
    private final ImageLoadListener mediaPresenter;
    private final Context context;
    /**
     * One loader instance is made with the adapter and passed to every 2x2 bind.
     */
    private final ImageListener imageLoader = new DefaultImageLoader();
    private final UserSession userSession;
    private final PreviewStyle gridConfig;
    private final com.dalnera.common.analytics.intf.AnalyticsSession analyticsSink;

    public DiscoveryGridAdapter(Context context, ChannelClickHandler discoveryStore, DiscoveryImageLoadListener sectionState, GridActionListener actionListener, VideoCoordinator exploreListener, ViewStateFactory itemHandler, AnalyticsSession analyticsLogger, ImageLoadListener mediaPresenter, UserSession userSession1, PreviewStyle gridConfig1, com.dalnera.common.analytics.intf.AnalyticsSession analyticsSink) {
        this.context = context;
        this.discoveryStore = discoveryStore;
        this.sectionState = sectionState;
        this.actionListener = actionListener;
        this.exploreListener = exploreListener;
        this.itemHandler = itemHandler;
        this.analyticsLogger = analyticsLogger;
        this.mediaPresenter = mediaPresenter;
        this.userSession = userSession1;
        this.gridConfig = gridConfig1;
        this.analyticsSink = analyticsSink;
    }

    @Override
    public final int getViewTypeCount() {
        // This must match the number of values buildViewTypes can assign (0, 1 and 2), so a new
        // layout needs a change in both places.
        return 3;
    }

    @Override
    public final void buildViewTypes(AdapterPosition position, Object item, Object state) {
        int i;
        // The item must be a GridSection, and any layout type outside the three handled ones
        // throws when the row is laid out.
        switch (((GridSection) item).layoutType) {
            case THREE_1X1_ROW:
                i = 0;
                break;
            case LEFT_ALIGNED_2X2:
                i = 1;
                break;
            case RIGHT_ALIGNED_2x2:
                i = 2;
                break;
            default:
                throw new UnsupportedOperationException("Unknown DiscoveryGridSectionLayoutType");
        }

        position.setViewType(i);
    }

    @Override
    public final View getView(int viewType, View convertView, ViewGroup parent, Object item, Object state) {
        // A non-null convertView is a recycled row of the same view type, so its tag already holds
        // the holder that this type needs.
        View convertView1 = convertView;
        Context context = this.context;
        switch (viewType) {
            case 0:
                if (convertView1 == null) {
                    // The button count is fixed when the row is created, and binding later loops
                    // over the holder's buttons, not over columnCount.
                    int itemsPerRow = gridConfig.columnCount;
                    LinearLayout rowContainer = new LinearLayout(context);
                    GridRowHolder holder = new GridRowHolder(rowContainer, itemsPerRow);
                    for (int i = 0; i < itemsPerRow; i++) {
                        // Every cell except the last gets an end margin, so spacing falls only
                        // between cells; with 3 columns, cells 0 and 1 get a margin and cell 2
                        // gets none.
                        boolean shouldHavePadding = i < itemsPerRow - 1;
                        // Width 0 with weight 1 splits the space left after margins equally among
                        // the cells.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                        if (shouldHavePadding) {
                            MarginLayoutParamsCompat.setMarginEnd(layoutParams, context.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing));
                        }
                        IgImageButton button = new IgImageButton(context);
                        // A grid cell is square: its height follows the width its weight gives it.
                        button.aspectRatio = 1.0f;
                        button.setLayoutParams(layoutParams);
                        rowContainer.addView(button);
                        holder.buttons[i] = button;
                    }
                    // The tag is how the bind step below finds the buttons when this row is
                    // reused.
                    rowContainer.setTag(holder);
                    convertView1 = rowContainer;
                }
                break;
            case 1:
                if (convertView1 == null)
                    convertView1 = TwoByTwoViewBinder.createView(context, 0);
                break;
            case 2:
                if (convertView1 == null)
                    convertView1 = TwoByTwoViewBinder.createView(context, 1);
                break;
            default:
                throw new UnsupportedOperationException("Unknown view type");
        }

        // Binding runs for both fresh and recycled views, so every field set here must be set on
        // each call.
        GridSection dSection = (GridSection) item;
        FeedItemInfo vs = (FeedItemInfo) state;
        switch (viewType) {
            case 0: {
                GridRowHolder rowHolder = (GridRowHolder) convertView1.getTag();
                // When dirty is true the row gets no start padding; otherwise its start padding
                // equals the grid spacing.
                boolean isInitialRefresh = vs.dirty;
                // The count is what listeners later receive as the row position.
                int rowIndex = vs.count;
                GridActionListener actionListener = this.actionListener;
                ViewStateFactory itemHandler = this.itemHandler;
                AnalyticsSession analyticsLogger = this.analyticsLogger;
                ImageLoadListener mediaPresenter = this.mediaPresenter;
                com.dalnera.common.analytics.intf.AnalyticsSession analyticsSink = this.analyticsSink;
                ViewGroup rowContainer = rowHolder.container;
                int paddingStart = isInitialRefresh ? 0 : rowHolder.container.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing);
                DisplayUtil.setPaddingStart(rowContainer, paddingStart);
                for (int j = 0; j < rowHolder.buttons.length; j++) {
                    IgImageButton button = rowHolder.buttons[j];
                    // Buttons beyond the section's items are reset so a recycled row shows no
                    // stale content; with 3 buttons and 2 items, button 2 is reset.
                    if (j >= dSection.getItemCount())
                        GridItemBinder.reset(button);
                    else
                        GridCellBinder.bindGridButton(button, dSection.getItem(j), rowIndex, j, actionListener, itemHandler, analyticsLogger, mediaPresenter, analyticsSink);
                }
                break;
            }
            case 1:
            case 2:
                // The view's tag must be a FollowedByTextCache or this cast fails.
                FollowedByTextCache holder = (FollowedByTextCache) convertView1.getTag();
                GridItem cell = dSection.getTwoByTwoItem();
                // A MEDIA payload is the FeedItem itself, and any other type is cast to Channel
                // and its media is used; a null cell gives null, which then throws.
                FeedItem mediaItem = (cell == null ? null : cell.type == GridItemType.MEDIA ? (FeedItem) cell.payload : ((Channel) cell.payload).media);
                if (mediaItem == null) {
                    throw new NullPointerException();
                }
                FeedItem media = mediaItem;
                // Whether this media is the current video is worked out before binding, so the
                // bind can reflect it.
                TwoByTwoViewBinder.bindView(userSession, holder, dSection, vs.count, vs.dirty, exploreListener.isCurrentVideo(media), imageLoader, itemHandler, analyticsLogger, mediaPresenter, discoveryStore, sectionState, actionListener, analyticsSink);
                // After binding, the coordinator gets the media and the overlay holder stored in
                // the overlay container's tag.
                exploreListener.updateVisibleItem(media, (ChannelOverlayHolder) holder.overlayContainer.getTag());
                break;
            default:
                throw new UnsupportedOperationException("Unknown view type");
        }
        return convertView1;
    }
}
