package com.dalnera.creation.capture.quickcapture.selfiesticker;

import android.hardware.Camera;

import com.bririnix.camera.capture.SizeSelector;

import java.util.List;

/**
 * Picks the smallest size whose width and height both reach the requested minimum.
 */
final class PreviewSizeChooser implements SizeSelector {
    int minWidth;
    int minHeight;

    PreviewSizeChooser(int i, int i2) {
        this.minWidth = i;
        this.minHeight = i2;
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
        int i;
        // If no size qualifies, the first entry is returned. An empty list throws.
        Camera.Size size = list.get(0);
        int i2 = Integer.MAX_VALUE;
        int i3 = this.minWidth * this.minHeight;
        for (Camera.Size size2 : list) {
            // Strict less-than keeps the earlier entry on ties. With a 400x300 minimum, 640x480
            // (excess 187200) beats 1280x720 (excess 801600).
            if (size2.width >= this.minWidth && size2.height >= this.minHeight && (i = (size2.width * size2.height) - i3) < i2) {
                size = size2;
                i2 = i;
            }
        }
        return size;
    }
}
