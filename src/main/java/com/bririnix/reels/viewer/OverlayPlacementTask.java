/*
 * Packages OverlayPlacer.placeOverlay for one overlay, reel item and sticker as a Callable. Its
 * call runs the placement and then returns Boolean true.
 */
package com.bririnix.reels.viewer;

import java.util.concurrent.Callable;

import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.sticker.ReelSticker;

public final class OverlayPlacementTask implements Callable {
    final ReelStickerOverlay overlay;
    final ReelItem reelModel;
    final ReelSticker sticker;
    
    public OverlayPlacementTask(ReelStickerOverlay overlay, ReelItem reelModel, ReelSticker sticker) {
        super();
        this.overlay = overlay;
        this.reelModel = reelModel;
        this.sticker = sticker;
    }
    
    @Override
    public final Object call() {
        OverlayPlacer.placeOverlay(this.overlay, this.reelModel, this.sticker);
        return Boolean.valueOf(true);
    }
}
