/*
 * Lays out story thumbnails as rows of a grid with a fixed number of columns. Each item is an
 * InsightsMediaSet for one row, whose mediaWindow and valueWindow select that row's slices of
 * lists. The state is a FeedItemInfo that carries the row index and a dirty flag. A new row is
 * built in code as a LinearLayout of inflated cells, with a GridRowHolder as its tag. Each bind
 * fills cells with thumbnails and counts, resets cells beyond the window, and attaches
 * StoryClickListeners that carry each story's overall grid index.
 */
package com.dalnera.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedEntry;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.header.GridItemBinder;
import com.bririnix.feed.ui.visibility.FeedItemInfo;
import com.dalnera.business.model.InsightsMediaSet;
import com.dalnera.business.controller.BusinessController;
import com.dalnera.business.insights.InsightsHelper;
import com.dalnera.common.ui.widget.imageview.ConstrainedImageView;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.ui.widget.preview.PreviewStyle;
import com.dalnera.ui.widget.imagebutton.IgImageButton;
import com.dalnera.util.ListWindow;

public final class StoryGridAdapter extends SectionAdapterBase
{
    private final Context context;
    private final BusinessController controller;
    private final PreviewStyle viewSizer;
    
    public StoryGridAdapter(final Context context, final BusinessController controller, final PreviewStyle viewSizer) {
        this.context = context;
        this.controller = controller;
        this.viewSizer = viewSizer;
    }
    
    @Override
    public final int getViewTypeCount() {
        return 1;
    }
    
    @Override
    public final View getView(final int position, final View view, final ViewGroup viewGroup, final Object item, final Object state) {
        View rowView;
        if ((rowView = view) == null) {
            final Context context = this.context;
            // The column count is read only when a row is built. Recycled rows keep their cell
            // count, and the bind loop uses the holder's array length.
            final int columnCount = this.viewSizer.columnCount;
            final LinearLayout content = new LinearLayout(context);
            final GridRowHolder viewHolder = new GridRowHolder(columnCount);
            viewHolder.rowView = (rowView = (View)content);
            content.setId(R.id.media_set_row_content_identifier);
            for (int i = 0; i < columnCount; ++i) {
                final ViewGroup cell = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.insights_grid_item, (ViewGroup)content, false);
                viewHolder.imageButtons[i] = (IgImageButton)cell.findViewById(R.id.image_button);
                viewHolder.overlays[i] = (TextView)cell.findViewById(R.id.text_overlay);
                // The last cell has its end margin cleared, so the row ends flush with no trailing
                // gap.
                if (i == columnCount - 1) {
                    android.support.v4.view.MarginLayoutParamsCompat.setMarginEnd((LinearLayout.LayoutParams)cell.getLayoutParams(), 0);
                }
                ((ViewGroup)content).addView((View)cell);
            }
            content.setTag((Object)viewHolder);
        }
        final InsightsMediaSet set = (InsightsMediaSet)item;
        final FeedItemInfo feedItemInfo = (FeedItemInfo)state;
        final GridRowHolder gridRowHolder = (GridRowHolder)rowView.getTag();
        final boolean dirty = feedItemInfo.dirty;
        final int count = feedItemInfo.count;
        final BusinessController controller = this.controller;
        final Context context = this.context;
        int dimensionPixelSize;
        // A row whose dirty flag is set gets no bottom margin; every other row gets the
        // photo_grid_spacing dimension.
        if (dirty) {
            dimensionPixelSize = 0;
        }
        else {
            dimensionPixelSize = gridRowHolder.rowView.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing);
        }
        DisplayUtil.setBottomMargin(gridRowHolder.rowView, dimensionPixelSize);
        for (int j = 0; j < gridRowHolder.imageButtons.length; ++j) {
            final IgImageButton igImageButton = gridRowHolder.imageButtons[j];
            final TextView textView = gridRowHolder.overlays[j];
            int mediaCount;
            if (set.mediaWindow == null) {
                mediaCount = 0;
            }
            else {
                final ListWindow window = set.mediaWindow;
                // The window bounds are inclusive. For example, start 3 and end 4 gives two items,
                // so with three columns cell 2 falls outside and is reset.
                mediaCount = window.end - window.start + 1;
            }
            if (j >= mediaCount) {
                // A cell beyond the window is reset and its overlay hidden with INVISIBLE, which
                // keeps it in the layout so the remaining cells keep their widths.
                GridItemBinder.reset(igImageButton);
                textView.setVisibility(View.INVISIBLE);
            }
            else {
                final FeedEntry entry = set.getMedia(j);
                // Only a FeedItem with hasImage gets a thumbnail and a click listener. Any other
                // entry has its image cleared and its listener removed.
                final boolean showImage = entry instanceof FeedItem && ((FeedItem)entry).hasImage;
                if (showImage) {
                    final FeedItem feedItem = (FeedItem)set.getMedia(j);
                    ((ConstrainedImageView)igImageButton).aspectRatio = InsightsHelper.getThumbnailAspectRatio(context);
                    igImageButton.setUrl(feedItem.getThumbnail(context).url);
                    // Faded items are drawn at 0.7 alpha. Other items are set back to 1, because a
                    // recycled button may still carry the earlier alpha.
                    if (feedItem.isFaded()) {
                        igImageButton.setAlpha(0.7f);
                    }
                    else {
                        igImageButton.setAlpha(1.0f);
                    }
                    // The overall index is the row index times the column count plus the column.
                    // For example, row 2 with 3 columns at column 1 gives 7.
                    final int index = count * gridRowHolder.imageButtons.length + j;
                    igImageButton.setOnClickListener((View.OnClickListener)new StoryClickListener(controller, feedItem, index, igImageButton));
                }
                else {
                    igImageButton.clearImage();
                    igImageButton.setOnClickListener(null);
                }
                igImageButton.setVisibility(View.VISIBLE);
                final ListWindow values = set.valueWindow;
                Integer value;
                // When valueWindow holds fewer entries than this cell's column, -1 is passed on,
                // and bindCount shows it as not available.
                if (j >= values.end - values.start + 1) {
                    value = -1;
                }
                else {
                    final ListWindow valueList = set.valueWindow;
                    // items is indexed from the window's start offset, so cell j reads items[start
                    // + j].
                    value = (Integer)valueList.items.get(valueList.start + j);
                }
                final int intValue = value;
                InsightsHelper.bindCount(textView, intValue);
            }
        }
        return rowView;
    }
    
    @Override
    public final void buildViewTypes(final AdapterPosition adapterPosition, final Object item, final Object state) {
        adapterPosition.addViewType(0);
    }
}
