package com.dalnera.creation.capture.picker;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A media picker row's holder: a medium or draft item view, or (subclassed) a section row. */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
