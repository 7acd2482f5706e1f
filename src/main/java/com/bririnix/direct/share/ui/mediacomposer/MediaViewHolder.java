/*
 * Per-cell holder kept as a grid view's tag, pairing the item view with its adapter so recycled
 * views need no new objects.
 */
package com.bririnix.direct.share.ui.mediacomposer;

import com.dalnera.common.ui.widget.mediagrid.MediaGridItemView;

final class MediaViewHolder {
    final MediaAdapter adapter;
    final MediaGridItemView itemView;

    public MediaViewHolder(final MediaAdapter adapter, final MediaGridItemView itemView) {
        this.adapter = adapter;
        this.itemView = itemView;
    }
}
