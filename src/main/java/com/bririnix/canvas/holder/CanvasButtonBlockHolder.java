package com.bririnix.canvas.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.canvas.view.widget.RichTextView;

/**
 * The row of a canvas button block (layout canvas_button_block): the padded container, the button
 * that runs the block's actions and the label on it.
 */
public final class CanvasButtonBlockHolder extends RecyclerView.ViewHolder {
    public final View container;
    public final View button;
    public final RichTextView label;

    public CanvasButtonBlockHolder(View view) {
        super(view);
        this.container = view.findViewById(R.id.canvas_button_container);
        this.button = view.findViewById(R.id.canvas_button);
        this.label = (RichTextView) view.findViewById(R.id.canvas_button_label);
    }
}
