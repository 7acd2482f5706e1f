package com.bririnix.archive.grid.sections;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.archive.fragment.ArchiveGridFragment;
import com.bririnix.archive.grid.ArchiveMediaRow;
import com.bririnix.archive.grid2.GridRowBinder;
import com.bririnix.archive.grid2.MediaRowHolder;
import com.bririnix.archive.grid2.MediaTileHolder;
import com.bririnix.feed.ui.visibility.FeedItemInfo;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.ui.widget.imagebutton.IgImageButton;

/**
 * One row of three story tiles of the archive grid (an ArchiveMediaRow, with its FeedItemInfo
 * state): each tile shows the story's thumbnail, the day and month on the first story of a day,
 * and a check box while stories are being picked for a highlight.
 */
public final class ArchiveRowSection extends StoryTileRowSection<ArchiveMediaRow, MediaRowHolder> {
    private final ArchiveGridFragment fragment;
    private final SectionCallbacks callbacks;

    public ArchiveRowSection(Context context, ArchiveGridFragment fragment, SectionCallbacks callbacks) {
        super(context);
        this.fragment = fragment;
        this.callbacks = callbacks;
    }

    @Override
    void bindRow(View row, MediaRowHolder holder, Object model, FeedItemInfo extra) {
        ArchiveMediaRow mediaRow = (ArchiveMediaRow) model;
        GridRowBinder.bindRow(holder, mediaRow.items, mediaRow.sectionKeys,
                extra, this.fragment, this.fragment.selectionMode, this.callbacks.getSelectedIds());
    }

    @Override
    MediaRowHolder createHolder(View row) {
        return new MediaRowHolder(row, COLUMNS);
    }

    @Override
    void addTile(MediaRowHolder holder, int index, MediaFrameLayout frame, int spacing) {
        IgImageButton image = new IgImageButton(this.context);
        // The tile's touches go to its frame (MediaTileHolder), not to the image over it.
        image.setClickable(false);
        fill(frame, image);
        View selection = new View(this.context);
        selection.setBackgroundColor(0x66FFFFFF);
        fill(frame, selection);
        LinearLayout overlay = new LinearLayout(this.context);
        overlay.setOrientation(LinearLayout.VERTICAL);
        overlay.setGravity(Gravity.CENTER_HORIZONTAL);
        overlay.setBackgroundColor(Color.WHITE);
        overlay.setPadding(spacing, spacing, spacing, spacing);
        TextView title = new TextView(this.context);
        title.setTextColor(Color.BLACK);
        TextView subtitle = new TextView(this.context);
        subtitle.setTextColor(Color.DKGRAY);
        overlay.addView(title);
        overlay.addView(subtitle);
        frame.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        holder.tiles[index] = new MediaTileHolder(frame, image, overlay, subtitle, title, selection, addCheckBox(frame));
    }
}
