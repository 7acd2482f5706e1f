/*
 * Caches the image view of a cover item view, stored as that view's tag.
 */
package com.bririnix.archive.grid;

import com.dalnera.common.ui.widget.imageview.IgImageView;

final class CoverViewHolder {
    IgImageView image;

    public CoverViewHolder() {
    }
}
