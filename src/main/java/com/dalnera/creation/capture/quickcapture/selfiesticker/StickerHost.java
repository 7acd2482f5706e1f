package com.dalnera.creation.capture.quickcapture.selfiesticker;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.dalnera.ui.widget.camerabutton.CameraButton;
import com.dalnera.ui.widget.textureview.MaskingTextureView;

/**
 * The shutter of the selfie sticker preview of quick capture (its camera button): a tap takes the
 * preview's picture at each frame shape's size, which StickerPlacementTask turns into a placed
 * sticker in the frame shown.
 */
public class StickerHost implements CameraButton.TapListener {
    public final SelfieStickerController selfieController;

    public StickerHost(SelfieStickerController selfieController) {
        this.selfieController = selfieController;
    }

    @Override
    public final void onTap() {
        MaskingTextureView preview = this.selfieController.textureView;
        Drawable[] drawables = new Drawable[this.selfieController.frames.size()];
        for (int i = 0; i < drawables.length; i++) {
            StickerFrame frame = this.selfieController.frames.get(i);
            Bitmap picture = preview.getBitmap(frame.width, frame.height);
            if (picture == null) {
                // The preview has no surface yet: there is nothing to take.
                return;
            }
            drawables[i] = new BitmapDrawable(preview.getResources(), picture);
        }
        preview.post(new StickerPlacementTask(this, drawables));
    }
}
