/*
 * Draws one grid row of saved media for a sectioned list, using a single view type. On first use,
 * getView builds a horizontal row of columnCount cells and keeps their buttons and checkboxes in a
 * GridRowViews tag, so a recycled row is rebound without inflating again. The row model is a
 * ListWindow over saved items. The state is a FeedItemInfo whose count is the row index and whose
 * dirty flag marks the last row, and both feed into binding each cell.
 */
package com.bririnix.save.collections;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.header.GridItemBinder;
import com.bririnix.feed.ui.header.MediaPhotoBinder;
import com.bririnix.feed.ui.visibility.FeedItemInfo;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.ViewStateFactory;
import com.bririnix.save.model.SavedItem;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.ui.widget.imagebutton.IgImageButton;
import com.dalnera.ui.widget.preview.PreviewStyle;
import com.dalnera.user.account.User;
import com.dalnera.util.ListWindow;

public final class GridRowAdapter extends SectionAdapterBase {
    private final Context context;
    private final GridItemCallback listener;
    /**
     * When true, each cell shows a checkbox whose state comes from mediaStateProvider; when false,
     * the checkboxes are hidden.
     */
    private final boolean selectable;
    private final ViewStateFactory mediaStateProvider;
    private final AnalyticsSession analyticsSession;
    private final User user;
    private final PreviewStyle gridConfig;
    private final com.dalnera.common.analytics.intf.AnalyticsSession analyticsModule;
    public GridRowAdapter(Context context, GridItemCallback listener, boolean selectable, ViewStateFactory mediaStateProvider, AnalyticsSession analyticsSession, User user, PreviewStyle gridConfig, com.dalnera.common.analytics.intf.AnalyticsSession analyticsModule) {
        this.context = context;
        this.listener = listener;
        this.selectable = selectable;
        this.mediaStateProvider = mediaStateProvider;
        this.analyticsSession = analyticsSession;
        this.user = user;
        this.gridConfig = gridConfig;
        this.analyticsModule = analyticsModule;
    }
    @Override
    public final int getViewTypeCount() {
        return 1;
    }
    @Override
    public final void buildViewTypes(AdapterPosition adapterPosition, Object model, Object state) {
        // Every row gets view type 0, matching the single type counted above.
        adapterPosition.addViewType(0);
    }
    @Override
    public final View getView(int position, View view, ViewGroup viewGroup, Object list, Object positionInfo) {
        View rowView = view;
        Context rowContext = this.context;
        int columns = this.gridConfig.columnCount;
        // A non-null view is taken to be a row made here earlier, since its tag is cast to
        // GridRowViews below.
        if (rowView == null) {
            LinearLayout createRowView = new LinearLayout(rowContext);
            GridRowViews createRowViews = new GridRowViews(createRowView, columns);
            for (int index = 0; index < columns; index++) {
                ViewGroup itemView = (ViewGroup) LayoutInflater.from(rowContext).inflate(R.layout.selectable_grid_item, createRowView, false);
                createRowViews.buttons[index] = (IgImageButton) itemView.findViewById(R.id.image_button);
                createRowViews.checkBoxes[index] = (CheckBox) itemView.findViewById(R.id.media_toggle);
                // Only the cells before the last one get right spacing, so the spacing falls
                // between cells and not after the last cell.
                if (index < columns - 1) {
                    ((LinearLayout.LayoutParams) itemView.getLayoutParams()).rightMargin = rowContext.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing);
                }
                createRowView.addView(itemView);
            }
            createRowView.setTag(createRowViews);
            rowView = createRowView;
        }
        ListWindow window = (ListWindow) list;
        FeedItemInfo info = (FeedItemInfo) positionInfo;
        GridRowViews rowViews = (GridRowViews) rowView.getTag();
        boolean boolPosition = info.dirty;
        // The row index from the state is passed to each cell's listeners as its row.
        int rowIndex = info.count;
        GridItemCallback callback = this.listener;
        ViewStateFactory factory = this.mediaStateProvider;
        AnalyticsSession analyticsSession = this.analyticsSession;
        boolean isSelectable = this.selectable;
        User owner = this.user;
        com.dalnera.common.analytics.intf.AnalyticsSession gridListener = this.analyticsModule;
        // the last row gets no bottom spacing
        DisplayUtil.setPaddingBottom(rowViews.rowContainer, boolPosition ? 0 : rowViews.rowContainer.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing));
        for (int index = 0; index < rowViews.buttons.length; index++) {
            IgImageButton button = rowViews.buttons[index];
            // Cells past the window's length are reset because a recycled row may still show the
            // previous row's media: with 3 columns and a window of 2 items, the third cell is
            // reset and its checkbox hidden.
            if (index >= ((window.end - window.start) + 1)) {
                GridItemBinder.reset(button);
                rowViews.checkBoxes[index].setVisibility(View.GONE);
            } else {
                // The window indexes the shared list from its start, so cell 1 of a window
                // starting at 6 is item 7.
                SavedItem item = (SavedItem) window.items.get(window.start + index);
                FeedItem media = item.media;
                if (isSelectable) {
                    FeedItemViewState itemState = factory.createViewState(media);
                    rowViews.checkBoxes[index].setVisibility(View.VISIBLE);
                    // The checkbox and the button's checked flag both follow the view state's
                    // isReady value.
                    rowViews.checkBoxes[index].setChecked(itemState.isReady);
                    button.checked = itemState.isReady;
                    button.showPressedOverlay = false;
                } else {
                    rowViews.checkBoxes[index].setVisibility(View.GONE);
                }
                GridItemClickListener clickListener = new GridItemClickListener(callback, item, rowIndex, index);
                GridItemTouchListener touchListener = new GridItemTouchListener(callback, media, rowIndex, index);
                // Media owned by the current user, or media that is not hidden, is bound with both
                // listeners and the analytics objects; other hidden media goes to MediaPhotoBinder
                // with the click listener only.
                if (media.getUser().equals(owner) || !media.isHidden()) {
                    GridItemBinder.bind(button, media, analyticsSession, null, clickListener, touchListener, rowIndex, index, gridListener);
                } else {
                    MediaPhotoBinder.bind(button, media, clickListener, rowIndex, index, true);
                }
            }
        }
        return rowView;
    }
}
