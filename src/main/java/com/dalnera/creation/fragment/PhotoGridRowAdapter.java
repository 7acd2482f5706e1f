/*
 * Draws one row of the preview thumbnail grid as a horizontal LinearLayout of image buttons, one
 * per column of the PreviewStyle. The row's item is a ListWindow over PreviewSectionAdapter's
 * shared PreviewItem list. Its extra is a FeedItemInfo whose dirty flag marks the last row.
 * Buttons inside the window show each item's thumbnail with video, shopping or carousel icons, and
 * buttons past the window's end are reset through GridItemBinder.
 */
package com.dalnera.creation.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bririnix.android.R;
import com.bririnix.feed.ui.header.GridItemBinder;
import com.bririnix.feed.ui.visibility.FeedItemInfo;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.util.ViewUtil;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.ui.widget.preview.PreviewStyle;
import com.dalnera.ui.widget.imagebutton.IgImageButton;
import com.dalnera.ui.widget.imagebutton.IgMultiImageButton;
import com.dalnera.util.ListWindow;

public final class PhotoGridRowAdapter extends SectionAdapterBase {
    /**
     * columnCount is read only when a row view is first built. A recycled row keeps its button
     * array, and the bind loop walks that array's length.
     */
    private PreviewStyle columnConfig;
    private AnalyticsSession analyticsModule;

    public PhotoGridRowAdapter(PreviewStyle previewStyle, AnalyticsSession analyticsSession) {
        this.columnConfig = previewStyle;
        this.analyticsModule = analyticsSession;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final void buildViewTypes(AdapterPosition adapterPosition, Object item, Object extra) {
        adapterPosition.addViewType(0);
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup, Object item, Object extra) {
        Context context = viewGroup.getContext();
        if (view == null) {
            int columnCount = this.columnConfig.columnCount;
            ViewGroup linearLayout = new LinearLayout(context);
            GridRowHolder rowHolder = new GridRowHolder();
            rowHolder.row = linearLayout;
            rowHolder.buttons = new IgMultiImageButton[columnCount];
            for (int column = 0; column < columnCount; column++) {
                // Every column except the last gets an end margin; with 3 columns, for example,
                // columns 0 and 1 get the spacing and column 2 does not.
                boolean withSpacing = column < columnCount + -1;
                IgMultiImageButton igMultiImageButton = new IgMultiImageButton(context);
                // Width 0 with weight 1 splits the row's width evenly among the buttons.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                if (withSpacing) {
                    android.support.v4.view.MarginLayoutParamsCompat.setMarginEnd(layoutParams, context.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing));
                }
                igMultiImageButton.setLayoutParams(layoutParams);
                ((IgImageButton) igMultiImageButton).showPressedOverlay = false;
                rowHolder.buttons[column] = igMultiImageButton;
                linearLayout.addView(igMultiImageButton);
            }
            linearLayout.setTag(rowHolder);
            view = linearLayout;
        }
        GridRowHolder holder = (GridRowHolder) view.getTag();
        ListWindow listWindow = (ListWindow) item;
        // The dirty flag marks the last row, which gets no bottom padding; every other row gets
        // the grid spacing as a gap below it.
        boolean lastRow = ((FeedItemInfo) extra).dirty;
        AnalyticsSession analyticsSession = this.analyticsModule;
        ViewUtil.setPaddingBottom(holder.row, lastRow ? 0 : holder.row.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing));
        // The parameter i is reused here as the column index.
        for (i = 0; i < holder.buttons.length; i++) {
            IgMultiImageButton button = holder.buttons[i];
            // This check treats end as inclusive, so end minus start plus one items fill the
            // leftmost buttons. For example, start 6 and end 6 fill only column 0.
            if (i < (listWindow.end - listWindow.start) + 1) {
                boolean showShoppingIcon;
                PreviewItem previewItem = (PreviewItem) listWindow.items.get(listWindow.start + i);
                // Product tags come from the pending media when it is set and from the feed item
                // otherwise, and the shopping icon is suppressed inside a shopping feed module.
                if (!com.bririnix.shopping.ui.ShoppingUtils.isShoppingFeed(analyticsSession.getModuleName()) && (previewItem.mediaItem != null ? previewItem.mediaItem.hasProductTags() : previewItem.feedItem.hasProductTags())) {
                    showShoppingIcon = true;
                } else {
                    showShoppingIcon = false;
                }
                // Every visual property is reset here because the button may come from a row that
                // showed another item or was cleared.
                button.setColorFilter(null);
                button.setVisibility(View.VISIBLE);
                button.setImageAlpha(255);
                button.setHighlighted(false);
                button.setClickable(false);
                ((IgImageView) button).moduleName = analyticsSession.getModuleName();
                button.setUrl(previewItem.thumbnailUri);
                button.setVideoIconVisible(previewItem.mediaItem != null ? previewItem.mediaItem.mediaType == MediaType.VIDEO : previewItem.feedItem.mediaType == MediaType.VIDEO);
                button.setShoppingIconVisible(showShoppingIcon);
                // The shopping icon wins over the carousel icon, so a tagged carousel shows only
                // the shopping icon.
                boolean showCarouselIcon = !showShoppingIcon && (previewItem.mediaItem != null ? previewItem.mediaItem.mediaType == MediaType.CAROUSEL : previewItem.feedItem.isCarousel());
                button.setCarouselIconVisible(showCarouselIcon);
            } else {
                // Columns past the window's end, as in a short last row, are cleared.
                GridItemBinder.reset(button);
            }
        }
        return view;
    }
}
