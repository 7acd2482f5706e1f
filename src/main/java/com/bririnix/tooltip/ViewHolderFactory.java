/*
 * Creates the holder for a tooltip's content and binds content into it.
 */
package com.bririnix.tooltip;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public interface ViewHolderFactory<ViewHolder extends TooltipViewHolder> {
    ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent);

    void bind(ViewHolder holder);
}
