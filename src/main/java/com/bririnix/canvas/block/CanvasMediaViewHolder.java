/*
 * Holds the media block's root view, progress image view and media frame so that binders reach
 * them without repeated lookups; CanvasSlideshowAdapter keeps one as each view's tag.
 */
package com.bririnix.canvas.block;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.feed.widget.IgProgressImageView;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;

public final class CanvasMediaViewHolder extends RecyclerView.ViewHolder {
    public View itemView;
    public IgProgressImageView mediaImage;
    public MediaFrameLayout mediaGroup;

    public CanvasMediaViewHolder(View view) {
        super(view);
        this.itemView = view;
        this.mediaImage = (IgProgressImageView) view.findViewById(R.id.imageview);
        this.mediaGroup = (MediaFrameLayout) view.findViewById(R.id.canvas_media_group);
    }
}
