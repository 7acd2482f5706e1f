package com.bririnix.canvas.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.canvas.block.CanvasMediaBinder;
import com.bririnix.canvas.block.CanvasMediaViewHolder;
import com.bririnix.canvas.core.data.block.type.BlockType;

/**
 * Makes the holders of a product block's children (CanvasAdapter): a photo or a rich text block,
 * inflated into the product's container at the child's index. A holder already at that index
 * (of another kind) is replaced, view and all.
 */
public final class SpanLists {
    private SpanLists() {
    }

    public static void createChild(BlockType type, CanvasCompositeBlockHolder parent, int index) {
        ViewGroup container = parent.container;
        RecyclerView.ViewHolder child;
        if (type == BlockType.PHOTO) {
            child = new CanvasMediaViewHolder(CanvasMediaBinder.inflateBlock(container));
        } else if (type == BlockType.RICH_TEXT) {
            child = new ShowCaptionEvent(LayoutInflater.from(container.getContext()).inflate(R.layout.canvas_text_block, container, false));
        } else {
            // Other children are not shown in a product; the slot stays empty.
            child = null;
        }
        if (index < parent.blocks.size()) {
            RecyclerView.ViewHolder old = parent.blocks.set(index, child);
            if (old != null) {
                container.removeView(old.itemView);
            }
        } else {
            while (parent.blocks.size() < index) {
                parent.blocks.add(null);
            }
            parent.blocks.add(child);
        }
        if (child != null) {
            container.addView(child.itemView, Math.min(index, container.getChildCount()));
        }
    }
}
