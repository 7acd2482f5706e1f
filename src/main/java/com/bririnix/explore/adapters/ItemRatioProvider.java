package com.bririnix.explore.adapters;

/**
 * Gives the aspect ratio (height over width) that the row at a position is drawn with.
 */
public interface ItemRatioProvider {
    float getItemRatio(int position);
}
