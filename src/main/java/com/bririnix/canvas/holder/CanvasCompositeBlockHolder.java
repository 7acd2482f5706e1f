package com.bririnix.canvas.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;

import java.util.List;

/**
 * The row of a canvas product block (layout canvas_composite_block): the container that stacks
 * the holders of the product's child blocks, made from its first bind on (CanvasAdapter).
 */
public final class CanvasCompositeBlockHolder extends RecyclerView.ViewHolder {
    public final ViewGroup container;
    public List<RecyclerView.ViewHolder> blocks;

    public CanvasCompositeBlockHolder(View view) {
        super(view);
        this.container = (ViewGroup) view.findViewById(R.id.canvas_composite_container);
    }
}
