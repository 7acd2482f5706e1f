package com.dalnera.creation.capture.quickcapture;

import android.view.View;

import com.facebook.l.c;
import com.facebook.l.e;

final class SlideTransitionListener extends c {
    final /* synthetic */ QuickCaptureController this$0;

    public SlideTransitionListener(QuickCaptureController quickCaptureController) {
        this.this$0 = quickCaptureController;
    }

    @Override
    public final void a(e scrollEvent) {
        // value moves the buttons from their offset at 0 to rest at 1. At 0: translation is
        // ±access$2400, alpha 0, rotation -90. At 1: all are neutral.
        float value = (float) scrollEvent.d.a;
        this.this$0.switchCameraButton.setTranslationX(QuickCaptureController.access$2400(this.this$0) * (1.0f - value));
        this.this$0.faceEffectButton.setTranslationX((-QuickCaptureController.access$2400(this.this$0)) * (1.0f - value));
        this.this$0.faceEffectButton.setAlpha(value);
        this.this$0.faceEffectButton.setRotation((1.0f - value) * -90.0f);
        // Scale rises and falls, peaking at the middle. For example value=0 gives 1.0, value=0.25 gives
        // 1.1, value=0.5 gives 1.2, value=0.75 gives 1.1 and value=1 gives 1.0.
        value = value < 0.5f ? (0.4f * value) + 1.0f : 1.0f + ((1.0f - value) * 0.4f);
        this.this$0.faceEffectButton.setScaleX(value);
        this.this$0.faceEffectButton.setScaleY(value);
        this.this$0.switchCameraButton.setScaleX(value);
        this.this$0.switchCameraButton.setScaleY(value);
    }

    @Override
    public final void b(e scrollEvent) {
        // Only an exact 0.0 hides the face effect button and clears the switch button's offset;
        // any other value shows it.
        if (scrollEvent.h == 0.0d) {
            QuickCaptureController.access$2500(false, new View[]{this.this$0.faceEffectButton});
            this.this$0.switchCameraButton.setTranslationX(0.0f);
            return;
        }
        QuickCaptureController.access$2500(true, new View[]{this.this$0.faceEffectButton});
    }

    @Override
    public final void c(e scrollEvent) {
        // At exactly 1.0 the buttons are pushed back to their full opposite offsets.
        if (scrollEvent.h == 1.0d) {
            QuickCaptureController.access$2500(true, new View[]{this.this$0.faceEffectButton});
            this.this$0.faceEffectButton.setTranslationX(-QuickCaptureController.access$2400(this.this$0));
            this.this$0.switchCameraButton.setTranslationX(QuickCaptureController.access$2400(this.this$0));
        }
    }
}
