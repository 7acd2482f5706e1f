/*
 * Adapts a StickerSection's items to a BaseAdapter for a slideshow, with one view type and
 * positions used as ids. Each row reuses its convert view and the CanvasMediaViewHolder kept in
 * the view's tag. It binds the item through CanvasMediaBinder with entry point "slideshow" and the
 * slideshow section's id as parent id.
 */
package com.bririnix.canvas.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bririnix.canvas.TranslateAnimator;
import com.bririnix.canvas.block.CanvasMediaBinder;
import com.bririnix.canvas.block.CanvasMediaViewHolder;
import com.bririnix.canvas.section.MediaSection;
import com.bririnix.canvas.section.StickerSection;

public final class CanvasSlideshowAdapter extends BaseAdapter {
    private StickerSection dataSource;
    private TranslateAnimator canvas;

    public CanvasSlideshowAdapter(StickerSection listProviders, TranslateAnimator translateAnimator) {
        this.dataSource = listProviders;
        this.canvas = translateAnimator;
    }

    @Override
    public final int getCount() {
        return this.dataSource.items.getCount();
    }

    @Override
    public final Object getItem(int i) {
        return this.dataSource.items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final int getItemViewType(int i) {
        return 0;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // A holder is created and tagged only when the view is first inflated; recycled views keep
        // theirs, and bindItem overwrites the old item's state.
        if (view == null) {
            view = CanvasMediaBinder.inflateBlock(viewGroup);
            view.setTag(new CanvasMediaViewHolder(view));
        }
        // Every item must be a MediaSection; any other type throws ClassCastException here.
        CanvasMediaBinder.bindItem(view.getContext(), (CanvasMediaViewHolder) view.getTag(),
                (MediaSection) this.dataSource.items.get(i), this.canvas, "slideshow", this.dataSource.getId());
        return view;
    }
}
