package com.dalnera.creation.capture;

import android.hardware.Camera;

import com.bririnix.camera.capture.SizeSelector;

import java.util.List;

/**
 * Picks the camera size whose shape is nearest to the preview's (height over width, the camera's
 * long side over its short side) and, among those, the largest whose short side stays within the
 * maximum width. Camera sizes are landscape, so the short side is the preview's width.
 */
public final class AspectRatioSizeSelector implements SizeSelector {
    /** Shapes closer than this count as the same. */
    private static final float RATIO_TOLERANCE = 0.05f;

    final int maxWidth;
    final float aspectRatio;

    public AspectRatioSizeSelector(int maxWidth, float aspectRatio) {
        this.maxWidth = maxWidth;
        this.aspectRatio = aspectRatio;
    }

    @Override
    public final Camera.Size selectPictureSize(List<Camera.Size> sizes) {
        return select(sizes);
    }

    @Override
    public final Camera.Size selectPreviewSize(List<Camera.Size> sizes) {
        return select(sizes);
    }

    private Camera.Size select(List<Camera.Size> sizes) {
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            if (shortSide(size) <= this.maxWidth) {
                bestDiff = Math.min(bestDiff, ratioDiff(size));
            }
        }
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            if (shortSide(size) <= this.maxWidth && ratioDiff(size) <= bestDiff + RATIO_TOLERANCE
                    && (best == null || shortSide(size) > shortSide(best))) {
                best = size;
            }
        }
        if (best == null) {
            // Every size is wider than allowed: the smallest one.
            for (Camera.Size size : sizes) {
                if (best == null || shortSide(size) < shortSide(best)) {
                    best = size;
                }
            }
        }
        return best;
    }

    private static int shortSide(Camera.Size size) {
        return Math.min(size.width, size.height);
    }

    private float ratioDiff(Camera.Size size) {
        float ratio = (float) Math.max(size.width, size.height) / shortSide(size);
        return Math.abs(ratio - this.aspectRatio);
    }
}
