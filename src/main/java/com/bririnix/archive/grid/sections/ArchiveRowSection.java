package com.bririnix.archive.grid.sections;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.archive.fragment.ArchiveGridFragment;
import com.bririnix.archive.grid.ArchiveMediaRow;
import com.bririnix.archive.grid2.GridRowBinder;
import com.bririnix.archive.grid2.MediaRowHolder;
import com.bririnix.archive.grid2.MediaTileHolder;
import com.bririnix.feed.ui.visibility.FeedItemInfo;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.ui.widget.imagebutton.IgImageButton;

/**
 * One row of three story tiles of the archive grid (an ArchiveMediaRow, with its FeedItemInfo
 * state): each tile shows the story's thumbnail, the day and month on the first story of a day,
 * and a check box while stories are being picked for a highlight.
 */
public final class ArchiveRowSection extends SectionAdapterBase<ArchiveMediaRow, FeedItemInfo> {
    private static final int COLUMNS = 3;
    /** Story frames are 9:16 (width over height). */
    private static final float TILE_ASPECT_RATIO = 9f / 16f;

    private final Context context;
    private final ArchiveGridFragment fragment;
    private final SectionCallbacks callbacks;

    public ArchiveRowSection(Context context, ArchiveGridFragment fragment, SectionCallbacks callbacks) {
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
        ArchiveMediaRow mediaRow = (ArchiveMediaRow) model;
        GridRowBinder.bindRow((MediaRowHolder) row.getTag(), mediaRow.items, mediaRow.sectionKeys,
                (FeedItemInfo) extra, this.fragment, this.fragment.selectionMode, this.callbacks.getSelectedIds());
        return row;
    }

    private View createRow() {
        LinearLayout row = new LinearLayout(this.context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int spacing = this.context.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing);
        int width = GridRowBinder.columnWidth(this.context, COLUMNS);
        MediaRowHolder holder = new MediaRowHolder(row, COLUMNS);
        for (int i = 0; i < COLUMNS; i++) {
            MediaFrameLayout frame = new MediaFrameLayout(this.context);
            frame.aspectRatio = TILE_ASPECT_RATIO;
            IgImageButton image = new IgImageButton(this.context);
            frame.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            View selection = new View(this.context);
            selection.setBackgroundColor(0x66FFFFFF);
            frame.addView(selection, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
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
            CheckBox checkBox = new CheckBox(this.context);
            checkBox.setClickable(false);
            frame.addView(checkBox, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                params.leftMargin = spacing;
            }
            row.addView(frame, params);
            holder.tiles[i] = new MediaTileHolder(frame, image, overlay, subtitle, title, selection, checkBox);
        }
        row.setTag(holder);
        return row;
    }
}
