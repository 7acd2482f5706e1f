/*
 * Builds and fills one row of the photos-of-you grid per ListWindow, three thumbnails wide. On
 * first use, a row is a horizontal LinearLayout with one inflated selectable item per column. A
 * GridRowHolder kept as the row's tag caches the buttons and checkboxes for reuse. Each bind reads
 * the row's ItemState, asks SelectedIdsProvider for the selected ids, and binds each thumbnail
 * through GridItemBinder with a ThumbnailClickListener. Columns past the window's end are reset.
 */
package com.bririnix.feed.ui.header;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.profile.detail.PhotosOfYouFragment;
import com.bririnix.profile.grid.ItemState;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.ui.widget.imagebutton.IgImageButton;
import com.dalnera.util.ListWindow;

import java.util.Set;

/**
 * Renders rows of selectable media thumbnails for the photos of you grid.
 */
public final class GridRowAdapter extends SectionAdapterBase {

  private final Context context;
  /**
   * Queried on every bind, so the selection shown follows the provider's current set.
   */
  private final SelectedIdsProvider selectedIdsProvider;
  /**
   * Always false here. It feeds the alpha rule below, making selected items opaque and unselected
   * ones dimmed.
   */
  private final boolean selectionMode;
  private final PhotosOfYouFragment fragment;
  private final int columnCount;
  private final AnalyticsSession analyticsModule;

  public GridRowAdapter(Context context, SelectedIdsProvider selectedIdsProvider,
      PhotosOfYouFragment fragment, AnalyticsSession analyticsSession) {
    this.context = context;
    this.selectedIdsProvider = selectedIdsProvider;
    this.selectionMode = false;
    this.fragment = fragment;
    // Fixed at three. It sizes each holder's arrays and sets how many items are inflated per row.
    this.columnCount = 3;
    this.analyticsModule = analyticsSession;
  }

  @Override
  public View getView(int section, View contentView, ViewGroup wrapper, Object item, Object state) {
    int columnCount = this.columnCount;
    // A recycled row keeps its holder tag, so only new rows build the column views.
    if(contentView ==null ){
      // Create a linear layout containing the image grid
      LinearLayout root = new LinearLayout(context);
      GridRowHolder holder = new GridRowHolder(columnCount);
      holder.rowView = root;
      root.setTag(holder);
      root.setId(R.id.media_set_row_content_identifier);

      // Inflate one selectable grid item per column
      for (int i = 0; i < columnCount; i++) {
        ViewGroup itemView =
            (ViewGroup) LayoutInflater.from(context)
                .inflate(R.layout.selectable_grid_item, root, false);
        IgImageButton imageButton = (IgImageButton) itemView.findViewById(R.id.image_button);
        CheckBox checkbox = (CheckBox) itemView.findViewById(R.id.media_toggle);
        holder.imageButtons[i] = imageButton;
        holder.checkBoxes[i] = checkbox;

        // Add some margin on the right side of all but the last button
        if (i < columnCount - 1) {
          LinearLayout.LayoutParams layoutParams =
              (LinearLayout.LayoutParams) itemView.getLayoutParams();
          layoutParams.rightMargin =
              context.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing);
        }
        root.addView(itemView);
      }
      contentView = root;
    }

    // The section's state object carries the position, isLast, and the owner whose refreshing flag
    // decides whether checkboxes show.
    ItemState itemState1 = (ItemState) state;

    final GridRowHolder tag = (GridRowHolder) contentView.getTag();
    final ListWindow window = (ListWindow) item;
    final Set<String> selectedIds = selectedIdsProvider.getSelectedIds();

    final boolean isLast = itemState1.isLast;
    final boolean isSelectable = itemState1.owner.refreshing;
    final boolean selectionMode = this.selectionMode;

    final PhotosOfYouFragment fragment = this.fragment;
    // Update decorations
    final int position = itemState1.position;
    AnalyticsSession analytics = this.analyticsModule;
    final Resources res = tag.rowView.getResources();
    final int bottomSpacing = res.getDimensionPixelSize(R.dimen.photo_grid_spacing);
    // The last row gets no bottom spacing; other rows get the same spacing that separates columns.
    DisplayUtil.setBottomSpacing(tag.rowView, isLast ? 0 : bottomSpacing);

    // Update the data in the image views
    int displayedCount = window.end - window.start + 1;
    // window.end is inclusive. For example, start 6 and end 7 give two displayed items: columns 0
    // and 1 bind items 6 and 7, and column 2 is reset.
    for (int i = 0; i < tag.imageButtons.length; i++) {
      IgImageButton imageButton = tag.imageButtons[i];
      if (i < displayedCount) {
        final int innerIndex = i + window.start;
        FeedItem feedItem = (FeedItem) window.items.get(innerIndex);

        CheckBox checkBox = tag.checkBoxes[i];
        ThumbnailClickListener listener = new ThumbnailClickListener(fragment, feedItem);
        // A new click listener on each bind ties the button to the item now shown, not to the one
        // the recycled view last held.
        GridItemBinder.bind(imageButton, feedItem, null, null, listener, null, position, i, analytics);

        // The pressed overlay is shown only when checkboxes are hidden.
        imageButton.showPressedOverlay = !isSelectable;
        if (isSelectable) {
          boolean isSelected = selectedIds.contains(feedItem.id);
          checkBox.setVisibility(View.VISIBLE);
          checkBox.setChecked(isSelected);
          // With selectionMode false, selected items draw at alpha 255 and unselected items at
          // 128. The XOR would invert this if selectionMode were true.
          imageButton.setImageAlpha(isSelected ^ selectionMode ? 255 : 128);
        } else {
          checkBox.setVisibility(View.GONE);
          imageButton.setImageAlpha(255);
        }
      } else {
        GridItemBinder.reset(imageButton);
        // INVISIBLE rather than GONE keeps the empty column's space in the row.
        tag.checkBoxes[i].setVisibility(View.INVISIBLE);
      }
    }
    return contentView;
  }

  @Override
  public int getViewTypeCount() {
    return 1;
  }

  @Override
  public void buildViewTypes(AdapterPosition adapterPosition, Object item, Object state) {
    // A single view type, registered as type 0 for every row.
    adapterPosition.addViewType(0);
  }
}
