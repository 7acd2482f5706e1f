package com.bririnix.archive.grid.sections;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bririnix.android.R;
import com.bririnix.archive.grid2.GridRowBinder;
import com.bririnix.feed.ui.visibility.FeedItemInfo;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;

/**
 * The archive's rows of three 9:16 story tiles, one row per model: the row and its tile frames,
 * spaced by the grid spacing, are made here; the subclass fills each frame, keeps its views in the
 * row's holder (H, the row's tag) and binds the row.
 */
abstract class StoryTileRowSection<M, H> extends SectionAdapterBase<M, FeedItemInfo> {
    static final int COLUMNS = 3;
    /** Story frames are 9:16 (width over height). */
    private static final float TILE_ASPECT_RATIO = 9f / 16f;

    final Context context;

    StoryTileRowSection(Context context) {
        this.context = context;
    }

    /** The holder of a new row's tiles. */
    abstract H createHolder(View row);

    /** Adds the views of the tile at index to its frame and keeps them in the holder. */
    abstract void addTile(H holder, int index, MediaFrameLayout frame, int spacing);

    abstract void bindRow(View row, H holder, Object model, FeedItemInfo extra);

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public void buildViewTypes(AdapterPosition position, Object model, Object extra) {
        position.addViewType(0);
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int viewType, View convertView, ViewGroup parent, Object model, Object extra) {
        View row = convertView != null ? convertView : createRow();
        bindRow(row, (H) row.getTag(), model, (FeedItemInfo) extra);
        return row;
    }

    /** Adds the view over the whole frame. */
    static void fill(MediaFrameLayout frame, View view) {
        frame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The tile's check box, in its bottom corner; the tile takes the taps. */
    CheckBox addCheckBox(MediaFrameLayout frame) {
        CheckBox checkBox = new CheckBox(this.context);
        checkBox.setClickable(false);
        frame.addView(checkBox, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        return checkBox;
    }

    private View createRow() {
        LinearLayout row = new LinearLayout(this.context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int spacing = this.context.getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing);
        int width = GridRowBinder.columnWidth(this.context, COLUMNS);
        H holder = createHolder(row);
        for (int i = 0; i < COLUMNS; i++) {
            MediaFrameLayout frame = new MediaFrameLayout(this.context);
            frame.aspectRatio = TILE_ASPECT_RATIO;
            addTile(holder, i, frame, spacing);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                params.leftMargin = spacing;
            }
            row.addView(frame, params);
        }
        row.setTag(holder);
        return row;
    }
}
