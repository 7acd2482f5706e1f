package com.bririnix.genericsurvey.view;

import com.bririnix.reels.model.CachedReel;

import java.util.List;

/**
 * Callback for a click on a reel preview image
 */
public interface OnPreviewClickListener {
    /**
     * Receives the tapped reel, the holder whose image was tapped, and the whole list it was shown
     * in.
     */
    void onPreviewClick(CachedReel reel, PreviewViewHolder holder, List<CachedReel> items);
}
