package com.bririnix.archive.grid.sections;

import android.content.Context;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.archive.fragment.ArchiveHeaderFragment;
import com.bririnix.archive.grid2.ItemActionHolder;
import com.bririnix.archive.grid2.ItemActionTarget;
import com.bririnix.archive.grid2.ItemRowHolder;
import com.bririnix.archive.manager.HighlightSelection;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemInfo;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.util.ListWindow;

import java.util.Set;

/**
 * A row of three of the stories picked for a highlight (a ListWindow of FeedItems): each is
 * checked while picked, the cover is marked, and a tap goes to the fragment's controller.
 */
public final class ArchiveHeaderSection extends StoryTileRowSection<ListWindow, ItemRowHolder> {
    private final ArchiveHeaderFragment fragment;
    private final SectionCallbacks callbacks;

    public ArchiveHeaderSection(Context context, ArchiveHeaderFragment fragment, SectionCallbacks callbacks) {
        super(context);
        this.fragment = fragment;
        this.callbacks = callbacks;
    }

    @Override
    void bindRow(View row, ItemRowHolder holder, Object model, FeedItemInfo extra) {
        ListWindow window = (ListWindow) model;
        Set<String> selected = this.callbacks.getSelectedIds();
        String coverId = HighlightSelection.getInstance().reelId;
        int spacing = extra.dirty ? 0 : row.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing);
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
    }

    @Override
    ItemRowHolder createHolder(View row) {
        return new ItemRowHolder(row, COLUMNS);
    }

    @Override
    void addTile(ItemRowHolder holder, int index, MediaFrameLayout frame, int spacing) {
        IgImageView image = new IgImageView(this.context);
        fill(frame, image);
        View overlay = new View(this.context);
        overlay.setBackgroundResource(R.color.grey_1);
        overlay.setAlpha(0.5f);
        fill(frame, overlay);
        holder.rows[index] = new ItemActionHolder(frame, image, addCheckBox(frame), overlay);
    }
}
