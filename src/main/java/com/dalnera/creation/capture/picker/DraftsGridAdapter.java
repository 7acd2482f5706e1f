/*
 * Feeds a grid of square draft thumbnails and tracks which drafts are selected in editing mode.
 * items holds what is shown and drafts holds the selection. setDrafts replaces items and trims the
 * selection, and refresh clears the selection when editing is off. Each tap in editing mode
 * toggles a draft and rebinds the grid. Thumbnails are decoded inside getView, shrunk by
 * decodeThumbnail.
 */
package com.dalnera.creation.capture.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalnera.common.gallery.Draft;
import com.dalnera.common.gallery.GridThumbnailSize;
import com.dalnera.creation.fragment.DraftsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of the user's saved drafts, one square thumbnail each. In editing mode a tap selects
 * or unselects a draft; drafts holds the selected ones, which the discard button removes.
 */
public class DraftsGridAdapter extends BaseAdapter {
    final Context context;
    final GridThumbnailSize thumbnailSize;
    final DraftsFragment fragment;
    final List<Draft> items = new ArrayList<>();
    /** The drafts selected while editing. */
    public final List<Draft> drafts = new ArrayList<>();
    public boolean editing;

    public DraftsGridAdapter(Context context, GridThumbnailSize thumbnailSize, DraftsFragment fragment) {
        this.context = context;
        this.thumbnailSize = thumbnailSize;
        this.fragment = fragment;
    }

    /**
     * Shows these drafts; the selection keeps only drafts still among them.
     */
    public final void setDrafts(List<Draft> newDrafts) {
        this.items.clear();
        this.items.addAll(newDrafts);
        // Drafts no longer listed leave the selection, so it only holds drafts the grid shows.
        this.drafts.retainAll(newDrafts);
        notifyDataSetChanged();
    }

    /**
     * Redraws the grid; leaving editing mode clears the selection.
     */
    public static void refresh(DraftsGridAdapter adapter) {
        if (!adapter.editing) {
            adapter.drafts.clear();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Draft getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the draft's key rather than its position, so it stays with the draft
        // when the list changes.
        return this.items.get(position).key.hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = (ImageView) convertView;
        // Recycled views are ImageViews made here, so scale type and square size are set only
        // once.
        if (view == null) {
            view = new ImageView(this.context);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new AbsListView.LayoutParams(this.thumbnailSize.size, this.thumbnailSize.size));
        }
        final Draft draft = getItem(position);
        view.setImageBitmap(decodeThumbnail(draft.filePath, this.thumbnailSize.size));
        boolean selected = this.drafts.contains(draft);
        // While editing, unselected drafts are dimmed to half; outside editing every draft shows
        // at full alpha.
        view.setAlpha(this.editing && !selected ? 0.5f : 1.0f);
        view.setBackgroundColor(selected ? Color.rgb(0x38, 0x97, 0xF0) : Color.TRANSPARENT);
        // The padding lets the blue background show as a border; for a size of 200 that is 10 px
        // on each side.
        int pad = selected ? this.thumbnailSize.size / 20 : 0;
        view.setPadding(pad, pad, pad, pad);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DraftsGridAdapter.this.editing) {
                    return;
                }
                // remove returns false when the draft was not selected, so one tap both removes
                // and adds.
                if (!DraftsGridAdapter.this.drafts.remove(draft)) {
                    DraftsGridAdapter.this.drafts.add(draft);
                }
                // Rebinding redraws the dimming and border of every visible cell.
                notifyDataSetChanged();
            }
        });
        return view;
    }

    /** The image at path scaled down near size, or null when it cannot be read. */
    static Bitmap decodeThumbnail(String path, int size) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // This pass reads only the dimensions; for an unreadable file they stay below size, the
        // sample stays 1 and the final decode returns null.
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        // The sample doubles while both sides stay at least size: 1600×1200 with size 200 stops at
        // 4, giving 400×300, since 8 would leave 150. A size of 0 or less keeps the full image.
        while (size > 0 && bounds.outWidth / (sample * 2) >= size && bounds.outHeight / (sample * 2) >= size) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
