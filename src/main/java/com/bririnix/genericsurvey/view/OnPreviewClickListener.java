package com.bririnix.genericsurvey.view;

import com.bririnix.reels.model.ReelItem2;

import java.util.List;

/**
 * Callback for a click on a reel preview image
 */
public interface OnPreviewClickListener {
    /**
     * Receives the tapped reel, the holder whose image was tapped, and the whole list it was shown
     * in.
     */
    void onPreviewClick(ReelItem2 reel, PreviewViewHolder holder, List<ReelItem2> items);
}
