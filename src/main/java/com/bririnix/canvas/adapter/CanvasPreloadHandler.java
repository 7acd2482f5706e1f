/*
 * Preloads the default-quality image of the block at a given adapter position through the
 * tracker's preloadView, which exists only between onViewCreated and onDestroyView.
 */
package com.bririnix.canvas.adapter;

import android.content.Context;
import android.widget.Adapter;

import com.bririnix.canvas.core.data.block.Block;
import com.bririnix.canvas.section.MediaSection;
import com.bririnix.canvas.section.StickerSection;
import com.bririnix.canvas.section.VodSection;
import com.dalnera.model.image.ImageQuality;
import com.dalnera.ui.listview.ListItemPreloader;

final class CanvasPreloadHandler extends ListItemPreloader {
    final CanvasImpressionTracker owner;
    final Context context;

    CanvasPreloadHandler(CanvasImpressionTracker owner, Context context) {
        super(3);
        this.owner = owner;
        this.context = context;
    }

    @Override
    protected final void preloadItem(Adapter adapter, int position) {
        // The adapter must return Block items, as CanvasAdapter.getItem does.
        Block item = (Block) adapter.getItem(position);
        switch (item.getType()) {
            case PHOTO:
                this.owner.preloadView.preload(((MediaSection) item).image.select(this.context, ImageQuality.DEFAULT).url);
                break;
            // A slideshow preloads only its first child, which is cast to MediaSection, so a
            // slideshow reaching here needs at least one child and a media block first.
            case SLIDESHOW: {
                MediaSection firstImage = (MediaSection) ((StickerSection) item).items.getBlock(0);
                this.owner.preloadView.preload(firstImage.image.select(this.context, ImageQuality.DEFAULT).url);
                break;
            }
            case VIDEO:
                this.owner.preloadView.preload(((VodSection) item).image.select(this.context, ImageQuality.DEFAULT).url);
                break;
            // Text, button and other block types have nothing to preload.
            default:
                break;
        }

    }
}
