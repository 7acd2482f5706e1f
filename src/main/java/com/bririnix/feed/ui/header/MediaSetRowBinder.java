/*
 * Adapter section that lays out one grid row of feed items as a horizontal LinearLayout of
 * IgMultiImageButton cells, one per column. A new row builds its cells once and stores them in a
 * MultiButtonHolder tag. Every bind reads the ListWindow item and FeedItemInfo model, fills the
 * cells the window covers and resets the rest. Gated media whose user is not the current user goes
 * through MediaPhotoBinder; everything else goes through GridItemBinder with the click, touch,
 * analytics and image-load hooks given at construction.
 */
package com.bririnix.feed.ui.header;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemInfo;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.ui.widget.imagebutton.IgMultiImageButton;
import com.dalnera.ui.widget.imagebutton.ImageButtonCoordinator;
import com.dalnera.ui.widget.preview.PreviewStyle;
import com.dalnera.user.account.User;
import com.dalnera.util.ListWindow;

public final class MediaSetRowBinder extends SectionAdapterBase {
    private final AnalyticsSession analyticsLogger;
    private final ImageLoadListener rowActions;
    private final ItemActionListener rowCallbacks;
    private final Context context;
    private final User currentUser;
    private final com.dalnera.common.analytics.intf.AnalyticsSession analyticsModule;
    /**
     * One coordinator is shared by every button this binder creates, across all of its rows.
     */
    private final ImageButtonCoordinator coordinator = new ImageButtonCoordinator();
    private final PreviewStyle sizeConfig;

    public MediaSetRowBinder(Context context, ItemActionListener itemActionListener,
                      ImageLoadListener imageLoadListener, AnalyticsSession analyticsSession,
                      User currentUser, PreviewStyle sizeConfig,
                      com.dalnera.common.analytics.intf.AnalyticsSession analyticsModule) {
        this.context = context;
        this.rowCallbacks = itemActionListener;
        this.rowActions = imageLoadListener;
        this.analyticsLogger = analyticsSession;
        this.currentUser = currentUser;
        this.sizeConfig = sizeConfig;
        this.analyticsModule = analyticsModule;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup, Object item, Object model) {
        View rowView = view;
        if (view == null) {
            // The column count is read only when a row is created; a recycled row keeps the cell
            // count it was built with, and the bind loop walks the holder's buttons, not this
            // value.
            int columnCount = FeedItemInfo.columnCount;
            ImageButtonCoordinator buttonCoordinator = this.coordinator;
            LinearLayout layout = new LinearLayout(this.context);
            rowView = layout;
            MultiButtonHolder holder = new MultiButtonHolder(columnCount);
            holder.rootView = rowView;
            layout.setId(R.id.media_set_row_content_identifier);
            // One button per column, with spacing after every column but the last.
            for (int column = 0; column < columnCount; column++) {
                // Example: with 3 columns, columns 0 and 1 get an end margin of photo_grid_spacing
                // and column 2 gets none, so the row has no trailing gap.
                boolean hasSpacing = column < columnCount - 1;
                IgMultiImageButton button = new IgMultiImageButton(this.context);
                // Zero width with weight 1 splits the space left after margins equally among the
                // cells.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
                if (hasSpacing) {
                    android.support.v4.view.MarginLayoutParamsCompat.setMarginEnd(params,
                            this.context.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing));
                }
                button.setLayoutParams(params);
                if (buttonCoordinator != null) {
                    button.setCoordinator(buttonCoordinator);
                }
                holder.buttons[column] = button;
                layout.addView(button);
            }
            // The bind step below reads this tag back, so any recycled view passed in must carry a
            // MultiButtonHolder.
            layout.setTag(holder);
        }
        ListWindow listWindow = (ListWindow) item;
        FeedItemInfo feedItemInfo = (FeedItemInfo) model;
        MultiButtonHolder multiButtonHolder = (MultiButtonHolder) rowView.getTag();
        boolean mIsDirty = feedItemInfo.dirty;
        // FeedItemInfo.count serves as the row index: it is passed to both binders as the row and
        // feeds the flat position below.
        int firstItemIndex = feedItemInfo.count;
        ItemActionListener rowCallbacks = this.rowCallbacks;
        AnalyticsSession analyticsSession = this.analyticsLogger;
        ImageLoadListener rowActions = this.rowActions;
        User user = this.currentUser;
        com.dalnera.common.analytics.intf.AnalyticsSession module = this.analyticsModule;
        // A dirty model sets the row's bottom margin to 0; otherwise the row gets
        // photo_grid_spacing below it.
        DisplayUtil.setBottomMargin(multiButtonHolder.rootView, mIsDirty ? 0 : multiButtonHolder.rootView.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing));
        for (int column = 0; column < multiButtonHolder.buttons.length; column++) {
            IgMultiImageButton photoView = multiButtonHolder.buttons[column];
            // The window is inclusive at both ends: start 6 and end 7 give 2 items, so with 3
            // buttons cells 0 and 1 are bound and cell 2 is reset.
            if (column < listWindow.end - listWindow.start + 1) {
                FeedItem media = (FeedItem) listWindow.items.get(listWindow.start + column);
                // Flat grid position: with 3 buttons, row 2 and column 1 give 3 * 2 + 1 = 7, which
                // both listeners receive.
                int position = multiButtonHolder.buttons.length * firstItemIndex + column;
                ItemClickListener itemClickListener = new ItemClickListener(rowCallbacks, media, position);
                ItemTouchListener itemTouchListener = new ItemTouchListener(rowCallbacks, media, position);
                // Gated media takes the MediaPhotoBinder path only when its user differs from the
                // current user; the owner's gated media binds like any other item.
                if (!media.getUser().equals(user) && media.isGated()) {
                    MediaPhotoBinder.bind(photoView, media, itemClickListener, firstItemIndex, column, true);
                } else {
                    GridItemBinder.bind(photoView, media, analyticsSession, rowActions, itemClickListener, itemTouchListener, firstItemIndex, column, module);
                }
            } else {
                // Cells past the end of the window are reset so a recycled row shows nothing from
                // its previous items.
                GridItemBinder.reset(photoView);
            }
        }
        return rowView;
    }

    @Override
    public final void buildViewTypes(AdapterPosition adapterPosition, Object item, Object model) {
        adapterPosition.addViewType(0);
    }
}
