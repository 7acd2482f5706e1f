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

/**
 * Binds one grid row of preview thumbnails: a horizontal LinearLayout holding columnCount equally
 * weighted buttons.
 */
public final class PhotoGridRowAdapter extends SectionAdapterBase {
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
    public final void buildViewTypes(AdapterPosition adapterPosition, Object obj, Object obj2) {
        adapterPosition.addViewType(0);
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup, Object obj, Object obj2) {
        Context context = viewGroup.getContext();
        if (view == null) {
            // The button count is fixed when the row is built, so a recycled row keeps the column
            // count it was created with.
            int i2 = this.columnConfig.columnCount;
            ViewGroup linearLayout = new LinearLayout(context);
            GridRowHolder rowHolder = new GridRowHolder();
            rowHolder.row = linearLayout;
            rowHolder.buttons = new IgMultiImageButton[i2];
            for (int i3 = 0; i3 < i2; i3++) {
                // True for every button except the last, so only those get the grid-spacing
                // dimension applied.
                boolean z = i3 < i2 + -1;
                IgMultiImageButton igMultiImageButton = new IgMultiImageButton(context);
                // Width 0 with weight 1 splits the row width equally, and -2 is WRAP_CONTENT
                // height.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                if (z) {
                    android.support.v4.view.MarginLayoutParamsCompat.setMarginEnd(layoutParams, context.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing));
                }
                igMultiImageButton.setLayoutParams(layoutParams);
                ((IgImageButton) igMultiImageButton).showPressedOverlay = false;
                rowHolder.buttons[i3] = igMultiImageButton;
                linearLayout.addView(igMultiImageButton);
            }
            linearLayout.setTag(rowHolder);
            view = linearLayout;
        }
        GridRowHolder holder = (GridRowHolder) view.getTag();
        ListWindow listWindow = (ListWindow) obj;
        boolean z2 = ((FeedItemInfo) obj2).dirty;
        AnalyticsSession analyticsSession = this.analyticsModule;
        // The dirty flag marks the last row, which gets no bottom padding. Every other row gets
        // one spacing step.
        ViewUtil.setPaddingBottom(holder.row, z2 ? 0 : holder.row.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing));
        // Reuses the parameter i as the column index.
        for (i = 0; i < holder.buttons.length; i++) {
            IgMultiImageButton igMultiImageButton2 = holder.buttons[i];
            // end is treated as inclusive. For example, start 3 and end 5 fill 3 buttons, and the
            // rest are reset to blank.
            if (i < (listWindow.end - listWindow.start) + 1) {
                boolean z4;
                PreviewItem previewItem = (PreviewItem) listWindow.items.get(listWindow.start + i);
                // The shopping badge shows only outside a shopping-feed module and when the item
                // has product tags. The pending media is checked before the feed item.
                if (!com.bririnix.shopping.ui.ShoppingUtils.isShoppingFeed(analyticsSession.getModuleName()) && (previewItem.mediaItem != null ? previewItem.mediaItem.hasProductTags() : previewItem.feedItem.hasProductTags())) {
                    z4 = true;
                } else {
                    z4 = false;
                }
                // Every property is set on each bind because buttons are reused across rows.
                igMultiImageButton2.setColorFilter(null);
                igMultiImageButton2.setVisibility(View.VISIBLE);
                igMultiImageButton2.setImageAlpha(255);
                igMultiImageButton2.setHighlighted(false);
                igMultiImageButton2.setClickable(false);
                ((IgImageView) igMultiImageButton2).moduleName = analyticsSession.getModuleName();
                igMultiImageButton2.setUrl(previewItem.thumbnailUri);
                igMultiImageButton2.setVideoIconVisible(previewItem.mediaItem != null ? previewItem.mediaItem.mediaType == MediaType.VIDEO : previewItem.feedItem.mediaType == MediaType.VIDEO);
                igMultiImageButton2.setShoppingIconVisible(z4);
                // The carousel badge is hidden whenever the shopping badge shows, so at most one
                // of the two appears.
                boolean z5 = !z4 && (previewItem.mediaItem != null ? previewItem.mediaItem.mediaType == MediaType.CAROUSEL : previewItem.feedItem.isCarousel());
                igMultiImageButton2.setCarouselIconVisible(z5);
            } else {
                GridItemBinder.reset(igMultiImageButton2);
            }
        }
        return view;
    }
}
