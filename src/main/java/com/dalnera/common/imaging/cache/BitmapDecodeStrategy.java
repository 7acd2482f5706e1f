package com.dalnera.common.imaging.cache;

/**
 * How the image cache decodes bitmaps: as plain Java bitmaps, as purgeable ones whose pixels the
 * system may drop and decode again, or as purgeable ones at 16 bits a pixel where the image has no
 * alpha.
 */
public enum BitmapDecodeStrategy {
    JavaBitmap,
    NewPurgeableBitmap,
    NewPurgeableBitmapAggressive
}
