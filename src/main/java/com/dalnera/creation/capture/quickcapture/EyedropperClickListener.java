package com.dalnera.creation.capture.quickcapture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bririnix.android.R;
import com.dalnera.ui.animation.AnimationBuilder;

/**
 * The eyedropper tool's button: grabs the shown frame with its stickers as the bitmap to sample,
 * then shows the magnifier in the middle of the screen and samples the colour under it.
 */
final class EyedropperClickListener implements View.OnClickListener {
    final EyedropperController controller;

    EyedropperClickListener(EyedropperController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        EyedropperController eyedropper = this.controller;
        if (eyedropper.panel == null) {
            eyedropper.panel = (FrameLayout) eyedropper.pickerStub.inflate();
            eyedropper.magnifierIcon = (ImageView) eyedropper.panel.findViewById(R.id.eyedropper_magnifier_icon);
            eyedropper.magnifierIcon.setImageDrawable(eyedropper.eyedropperDrawable);
            eyedropper.panel.setOnTouchListener(eyedropper);
        }
        // The photo preview when it shows, else the video's.
        Bitmap frame = eyedropper.photoTextureView.getVisibility() == View.VISIBLE
                ? eyedropper.photoTextureView.getBitmap() : eyedropper.videoTextureView.getBitmap();
        if (frame == null) {
            return;
        }
        eyedropper.drawableContainer.draw(new Canvas(frame));
        eyedropper.previewBitmap = frame;
        eyedropper.moved = false;
        eyedropper.setTranslationX(0.0f);
        eyedropper.setTranslationY(0.0f);
        AnimationBuilder.show(true, eyedropper.panel);
        eyedropper.colorPickerTool.controller.b(1.0d);
        eyedropper.sampleColor();
    }
}
