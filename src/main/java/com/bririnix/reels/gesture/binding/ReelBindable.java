package com.bririnix.reels.gesture.binding;

/**
 * A tray cell that ReelTouchBinder binds: the reel it shows and the model that acts on it, read
 * at each touch since the cell is rebound as it scrolls.
 */
public interface ReelBindable {
    String getReelId();

    ReelModel getModel();
}
