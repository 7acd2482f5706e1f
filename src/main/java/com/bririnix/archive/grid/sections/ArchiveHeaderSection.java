package com.bririnix.archive.grid.sections;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bririnix.android.R;
import com.bririnix.archive.fragment.ArchiveHeaderFragment;
import com.bririnix.archive.grid2.GridRowBinder;
import com.bririnix.archive.grid2.ItemActionHolder;
import com.bririnix.archive.grid2.ItemActionTarget;
import com.bririnix.archive.grid2.ItemRowHolder;
import com.bririnix.archive.manager.HighlightSelection;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemInfo;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.util.ListWindow;

import java.util.Set;

/**
 * A row of three of the stories picked for a highlight (a ListWindow of FeedItems): each is
 * checked while picked, the cover is marked, and a tap goes to the fragment's controller.
 */
public final class ArchiveHeaderSection extends SectionAdapterBase<ListWindow, FeedItemInfo> {
    private static final int COLUMNS = 3;

    private final Context context;
    private final ArchiveHeaderFragment fragment;
    private final SectionCallbacks callbacks;

    public ArchiveHeaderSection(Context context, ArchiveHeaderFragment fragment, SectionCallbacks callbacks) {
        this.context = context;
        this.fragment = fragment;
        this.callbacks = callbacks;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public void buildViewTypes(AdapterPosition position, Object model, Object extra) {
        position.addViewType(0);
    }

    @Override
    public View getView(int viewType, View convertView, ViewGroup parent, Object model, Object extra) {
        View row = convertView != null ? convertView : createRow();
        ItemRowHolder holder = (ItemRowHolder) row.getTag();
        ListWindow window = (ListWindow) model;
        Set<String> selected = this.callbacks.getSelectedIds();
        String coverId = HighlightSelection.getInstance().reelId;
        int spacing = ((FeedItemInfo) extra).dirty ? 0 : row.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing);
        row.setPadding(0, 0, 0, spacing);
        for (int i = 0; i < holder.rows.length; i++) {
            ItemActionHolder tile = holder.rows[i];
            if (i < window.end - window.start + 1) {
                FeedItem item = (FeedItem) window.items.get(window.start + i);
                tile.frame.setVisibility(View.VISIBLE);
                tile.image.setUrl(item.getImageInfo().url);
                tile.checkBox.setChecked(selected.contains(item.id));
                tile.overlay.setVisibility(item.id.equals(coverId) ? View.VISIBLE : View.GONE);
                tile.itemInfo = new ItemActionTarget(this.fragment, item);
            } else {
                tile.frame.setVisibility(View.INVISIBLE);
                tile.itemInfo = null;
            }
        }
        return row;
    }

    private View createRow() {
        LinearLayout row = new LinearLayout(this.context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int spacing = this.context.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing);
        int width = GridRowBinder.columnWidth(this.context, COLUMNS);
        ItemRowHolder holder = new ItemRowHolder(row, COLUMNS);
        for (int i = 0; i < COLUMNS; i++) {
            MediaFrameLayout frame = new MediaFrameLayout(this.context);
            frame.aspectRatio = 9f / 16f;
            IgImageView image = new IgImageView(this.context);
            frame.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            View overlay = new View(this.context);
            overlay.setBackgroundResource(R.color.grey_1);
            overlay.setAlpha(0.5f);
            frame.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            CheckBox checkBox = new CheckBox(this.context);
            checkBox.setClickable(false);
            frame.addView(checkBox, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                params.leftMargin = spacing;
            }
            row.addView(frame, params);
            holder.rows[i] = new ItemActionHolder(frame, image, checkBox, overlay);
        }
        row.setTag(holder);
        return row;
    }
}
