/*
 * Applies each drag controller update in a to the tips card. The card is moved sideways by the
 * position times its width, in the opposite direction, and tilted about the edge it swings on. The
 * controller goes back to IDLE at rest or dismisses the overlay once the card is fully off.
 */
package com.bririnix.reels.viewer;

import android.view.View;

public final class SpringTransitionListener extends com.facebook.l.c {
    final TipsOverlayController controller;
    
    public SpringTransitionListener(TipsOverlayController controller) {
        super();
        this.controller = controller;
    }
    
    @Override
    public final void a(com.facebook.l.e spring) {
        TipsOverlayController controller = this.controller;
        float position = (float)controller.dragController.d.a;
        // map the drag position onto a card rotation of -30..30 degrees
        float rotation = ((float)com.facebook.l.k.a(-1f * position, -1.0, 1.0, -30.0, 30.0));
        int width = controller.cardView.getWidth();
        int height = controller.cardView.getHeight();
        controller.cardView.setTranslationX(-1f * position * ((float)controller.cardView.getWidth()));
        controller.cardView.setPivotY((((float)height)) / 2.0f);
        // A positive rotation pivots on the left edge and a negative one on the right, each drawn
        // on a hardware layer with layerPaint. At exactly 0 the card is flat, centred and has no
        // layer.
        if(rotation > 0f) {
            controller.cardView.setRotationY(rotation);
            controller.cardView.setPivotX(0f);
            controller.cardView.setLayerType(View.LAYER_TYPE_HARDWARE, controller.layerPaint);
        }
        else if(rotation < 0f) {
            controller.cardView.setRotationY(rotation);
            controller.cardView.setPivotX(((float)width));
            controller.cardView.setLayerType(View.LAYER_TYPE_HARDWARE, controller.layerPaint);
        }
        else {
            controller.cardView.setRotationY(0f);
            controller.cardView.setPivotX((((float)width)) / 2.0f);
            controller.cardView.setLayerType(View.LAYER_TYPE_NONE, controller.layerPaint);
        }
        
        // At 0 the controller becomes IDLE, and a position of magnitude 1 or more dismisses the
        // overlay; values in between change neither.
        if(position == 0f) {
            controller.state = ControllerState.IDLE;
        }
        else {
            if(Math.abs(position) >= 1f) {
                controller.dismiss();
            }
        }
    }
    
    @Override
    public final void b(com.facebook.l.e spring) {
    }
}
