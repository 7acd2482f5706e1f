/*
 * Builds the rows of the saved-collections grid, where each row is a ListWindow of SavedCollection
 * items. Each window is shown as square cells in a horizontal LinearLayout. A RowHolder stored in
 * the row's tag caches the cell holders, so a recycled row with the same cell count is rebound
 * instead of reinflated. Each bind sets the cell size and the RowPosition-based margins, then the
 * name and cover image. It attaches analytics load listeners, a click listener that opens the
 * collection, and pressed-state touch feedback.
 */
package com.bririnix.save.collections;

import android.content.Context;
import android.support.v4.view.MarginLayoutParamsCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bririnix.android.R;
import com.bririnix.save.collectionfeed.SavedCollectionsFragment;
import com.bririnix.save.model.SavedCollection;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.util.ListWindow;

public final class CollectionRowAdapter
    extends SectionAdapterBase {
    private final SavedCollectionsFragment controller;
    private final AnalyticsSession analyticsLogger;
    private final Context context;

    public CollectionRowAdapter(Context context, SavedCollectionsFragment savedCollectionsFragment, AnalyticsSession analyticsSession) {
        this.context = context;
        this.controller = savedCollectionsFragment;
        this.analyticsLogger = analyticsSession;
    }

    @Override
    public final int getViewTypeCount() {
        // With a single type, any recycled view is one of these rows, and its tag holds a
        // RowHolder.
        return 1;
    }

    @Override
    public final void buildViewTypes(AdapterPosition adapterPosition, Object object, Object object2) {
        // Each window becomes a row of type 0, carrying its RowPosition for margin choice in
        // getView.
        adapterPosition.addRow(0, (ListWindow)object, (RowPosition)object2);
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup, Object item, Object rowPositionObject) {
        ListWindow window = (ListWindow)item;
        RowHolder rowHolder = view != null ? (RowHolder)view.getTag() : null;
        // Build a new row when there is nothing to reuse or the cell count differs
        if (view == null || rowHolder.holders.length != window.end - window.start + 1) {
            // Inclusive range: start 2 and end 3 give two cells.
            int count = window.end - window.start + 1;
            LinearLayout layout = new LinearLayout(this.context);
            view = layout;
            RowHolder newRowHolder = new RowHolder(count);
            for (int i = 0; i < count; ++i) {
                FrameLayout frameLayout = (FrameLayout)LayoutInflater.from(this.context).inflate(R.layout.save_home_collections_saved_collection, layout, false);
                frameLayout.setTag(new SavedCollectionHolder(frameLayout));
                layout.addView(frameLayout);
                // The holder is read back from the frame's tag, so the row's array and each frame
                // share one holder object.
                newRowHolder.holders[i] = (SavedCollectionHolder)frameLayout.getTag();
            }
            // Storing the holders on the row lets the next reuse find them without another lookup.
            layout.setTag(newRowHolder);
        }
        RowPosition rowPosition = (RowPosition)rowPositionObject;
        Context context = this.context;
        RowHolder tag = (RowHolder)view.getTag();
        int margin = context.getResources().getDimensionPixelSize(R.dimen.save_home_collections_margin);
        int sideMargin = context.getResources().getDimensionPixelSize(R.dimen.save_home_collections_side_margin);
        int topBottomMargin = context.getResources().getDimensionPixelSize(R.dimen.save_home_collections_top_bottom_margin);
        // Two square cells per row share the width left after the margins
        int cellSize = (DisplayUtil.getScreenWidth(context) - (sideMargin * 2 + 1 * margin)) / 2;
        for (int i = 0; i < tag.holders.length; ++i) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)tag.holders[i].rootFrame.getLayoutParams();
            // Example: a 1080 px screen, side margin 40 and margin 20 give (1080 - 100) / 2 = 490
            // px square cells; integer division drops an odd pixel.
            layoutParams.width = cellSize;
            layoutParams.height = cellSize;
            // The first cell takes the side margin at its start edge and later cells take the gap
            // margin. Start follows layout direction, so right-to-left layouts mirror it.
            if (i == 0) {
                MarginLayoutParamsCompat.setMarginStart(layoutParams, sideMargin);
            } else {
                MarginLayoutParamsCompat.setMarginStart(layoutParams, margin);
            }
            // Only the first row gets top space and only the last row gets the outer bottom space.
            // Every other row, including the first, is separated from the next by the gap margin.
            if (rowPosition == RowPosition.FIRST) {
                layoutParams.topMargin = topBottomMargin;
            } else {
                layoutParams.topMargin = 0;
            }
            if (rowPosition == RowPosition.LAST) {
                layoutParams.bottomMargin = topBottomMargin;
            } else {
                layoutParams.bottomMargin = margin;
            }
            // Setting the params again applies the changed size and margins to the reused frame.
            tag.holders[i].rootFrame.setLayoutParams(layoutParams);
            SavedCollectionHolder savedCollectionHolder = tag.holders[i];
            SavedCollection savedCollection = (SavedCollection)window.items.get(window.start + i);
            savedCollectionHolder.rootFrame.setVisibility(View.VISIBLE);
            savedCollectionHolder.name.setText(savedCollection.name);
            String imageUrl = savedCollection.getCoverImageUrl(context);
            // Without a cover URL, the cell is cleared to grey and both listeners are detached, so
            // a recycled cell keeps none bound to its previous collection.
            if (imageUrl != null) {
                savedCollectionHolder.image.setUrl(imageUrl);
                // Fresh listeners on each bind capture this collection, so logging refers to the
                // cover now shown.
                savedCollectionHolder.image.loadListener = new CollectionImageSizeListener(this.analyticsLogger, savedCollection);
                savedCollectionHolder.image.extraLoadListener = new CollectionImageLoadListener(this.analyticsLogger, savedCollection);
            } else {
                savedCollectionHolder.image.setImageDrawable(null);
                savedCollectionHolder.image.setBackgroundColor(context.getResources().getColor(R.color.grey_0));
                savedCollectionHolder.image.loadListener = null;
                savedCollectionHolder.image.extraLoadListener = null;
            }
            // Click and touch listeners are replaced on every bind for the same reason, pointing
            // at this row's collection and cell.
            savedCollectionHolder.rootFrame.setOnClickListener(new OpenCollectionFeedListener(this.controller, savedCollection));
            savedCollectionHolder.rootFrame.setOnTouchListener(new CollectionTouchListener(savedCollectionHolder));
        }
        return view;
    }
}
