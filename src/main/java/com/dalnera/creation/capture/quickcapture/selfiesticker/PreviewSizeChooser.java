/*
 * Picks the camera size that covers a minimum width and height with the least extra area, for both
 * preview and picture. It falls back to the list's first entry when no size is large enough.
 */
package com.dalnera.creation.capture.quickcapture.selfiesticker;

import android.hardware.Camera;

import com.bririnix.camera.capture.SizeSelector;

import java.util.List;

final class PreviewSizeChooser implements SizeSelector {
    int minWidth;
    int minHeight;

    PreviewSizeChooser(int minWidth, int minHeight) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
    }

    @Override // com.bririnix.camera.capture.SizeSelector
    public final Camera.Size selectPreviewSize(List<Camera.Size> list) {
        return chooseSize(list);
    }

    @Override // com.bririnix.camera.capture.SizeSelector
    public final Camera.Size selectPictureSize(List<Camera.Size> list) {
        return chooseSize(list);
    }

    private Camera.Size chooseSize(List<Camera.Size> list) {
        int excess;
        // An empty list throws here; this first entry is the result if no candidate passes the
        // size test.
        Camera.Size size = list.get(0);
        int smallestExcess = Integer.MAX_VALUE;
        int minArea = this.minWidth * this.minHeight;
        for (Camera.Size candidate : list) {
            // Example with a 480 by 480 minimum (area 230400): 320x240 is too small, 640x480
            // exceeds it by 76800 and 720x720 by 288000, so 640x480 wins. The strict < keeps the
            // earlier of two equal candidates.
            if (candidate.width >= this.minWidth && candidate.height >= this.minHeight && (excess = (candidate.width * candidate.height) - minArea) < smallestExcess) {
                size = candidate;
                smallestExcess = excess;
            }
        }
        return size;
    }
}
