/*
 * Checks PreviewCropper's crop rectangles for a 1280x720 preview and a 4:3 picture. The preview is
 * trimmed first to the picture's aspect and then to the display's, each time centred. A rotation
 * passed to getCropRect, or a sensor rotation passed to the constructor, swaps the width and
 * height it applies to.
 */
package com.bririnix.camera.capture;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The crop of a captured photo: the preview is trimmed to the picture's aspect, then to the
 * display's, centred, after turning everything by the photo's orientation.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewCropperTest {
    @Test
    public void cropsThePreviewToThePictureAspectAndThenToTheDisplay() {
        PreviewCropper cropper = new PreviewCropper(new Rect(0, 0, 1280, 720), new Rect(0, 0, 1600, 1200),
                new Rect(0, 0, 800, 600), 0);
        // At 4:3, a preview 720 high is 960 wide, centred at (1280 − 960) / 2 = 160, so the crop
        // runs from 160 to 1120. The 800x600 display is also 4:3, so it trims nothing more.
        assertEquals(new Rect(160, 0, 1120, 720), cropper.getCropRect(0));

        PreviewCropper square = new PreviewCropper(new Rect(0, 0, 1280, 720), new Rect(0, 0, 1600, 1200),
                new Rect(0, 0, 600, 600), 0);
        // A square display then trims 960 down to 720: 160 + (960 − 720) / 2 = 280, giving a crop
        // from 280 to 1000.
        assertEquals(new Rect(280, 0, 1000, 720), square.getCropRect(0));
    }

    @Test
    public void aPortraitPhotoTurnsThePreviewAndPictureButKeepsTheDisplayAligned() {
        PreviewCropper cropper = new PreviewCropper(new Rect(0, 0, 1280, 720), new Rect(0, 0, 1600, 1200),
                new Rect(0, 0, 800, 600), 0);
        // At 90 degrees the preview becomes 720x1280 and the crop 160 to 1120 moves to the y axis.
        // The display is turned to 600x800 as well.
        assertEquals(new Rect(0, 160, 720, 1120), cropper.getCropRect(90));
        assertEquals(new Rect(0, 0, 720, 1280), cropper.previewRect);
        assertEquals(new Rect(0, 0, 600, 800), cropper.displayRect);
    }

    @Test
    public void theConstructorTurnsPreviewAndPictureByTheSensorRotation() {
        PreviewCropper cropper = new PreviewCropper(new Rect(0, 0, 1280, 720), new Rect(0, 0, 1600, 1200),
                new Rect(0, 0, 600, 800), 270);
        assertEquals(new Rect(0, 0, 720, 1280), cropper.previewRect);
        assertEquals(new Rect(0, 0, 1200, 1600), cropper.pictureRect);
        // The sensor rotation of 270 has already turned the preview and picture, and the display
        // is given upright, so rotation 0 gives the same crop as the 90-degree case.
        assertEquals(new Rect(0, 160, 720, 1120), cropper.getCropRect(0));
    }
}
