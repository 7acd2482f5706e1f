/*
 * Handles face-effect tray picks during a live broadcast. Every pick is applied through the effect
 * facade. A pick that differs from the controller's selectedEffect is also logged, may switch the
 * broadcast's isFrontCamera mode, and becomes the new selectedEffect. The other tray callbacks do
 * nothing.
 */
package com.bririnix.video.live.ui.comments;

import com.bririnix.camera.effect.model.CameraEffect;
import com.bririnix.camera.mpfacade.CameraEffectFacade;
import com.bririnix.video.live.streaming.common.BroadcastController;
import com.bririnix.video.live.streaming.common.TextureCallback;
import com.dalnera.common.lang.objects.IdComparator;
import com.dalnera.creation.capture.quickcapture.faceeffectui.FaceEffectTrayListener;
import com.dalnera.experiments.AccessExperiments;

final class FaceEffectListener implements FaceEffectTrayListener {
    final CameraEffectFacade effectFacade;
    final FaceFilterController controller;

    FaceEffectListener(FaceFilterController faceFilterController, CameraEffectFacade cameraEffectFacade) {
        this.controller = faceFilterController;
        this.effectFacade = cameraEffectFacade;
    }

    @Override
    public final void onTrayVisibilityChanged(boolean visible) {
    }

    @Override
    public final void onEffectSelected(CameraEffect cameraEffect) {
        // The effect is applied before the change check, so picking the same effect again still
        // reaches the facade.
        this.effectFacade.applyEffect(cameraEffect);
        // Effects are compared with IdComparator. With no listener the pick is neither logged nor
        // recorded, so selectedEffect keeps its old value.
        if (this.controller.listener != null && !IdComparator.equal(cameraEffect, this.controller.selectedEffect)) {
            ItemHolder itemHolder = this.controller.listener;
            boolean hasEffect;
            if (cameraEffect != null) {
                hasEffect = true;
            } else {
                hasEffect = false;
            }
            // A null effect on either side is logged with an empty id and name.
            String previousId = this.controller.selectedEffect == null ? "" : this.controller.selectedEffect.id;
            String previousName = this.controller.selectedEffect == null ? "" : this.controller.selectedEffect.name;
            String newId = cameraEffect == null ? "" : cameraEffect.id;
            String newName = cameraEffect == null ? "" : cameraEffect.name;
            itemHolder.item.logFaceEffectChange(hasEffect, previousId, previousName, newId, newName);
            BroadcastController broadcastController = itemHolder.item.liveStreamingSession;
            // The mode follows hasEffect only when the facade is set, single render is off and
            // swap-in is on; turning it off also needs swap-out. For example, with swap-out off,
            // picking an effect sets isFrontCamera to true, but clearing it leaves the flag true.
            if (broadcastController.effectFacade != null && !AccessExperiments.liveFaceFilterSingleRenderEnabled.getValue().booleanValue()
                    && AccessExperiments.liveFaceFilterSwapInV16Enabled.getValue().booleanValue()
                    && (AccessExperiments.liveFaceFilterSwapOutV16Enabled.getValue().booleanValue() || hasEffect)
                    && broadcastController.isFrontCamera != hasEffect) {
                broadcastController.isFrontCamera = hasEffect;
                Boolean.valueOf(hasEffect);
                // With a capturer, it is stopped and a TextureCallback is queued on the renderer;
                // without one, only the flag changes.
                if (broadcastController.capturer != null) {
                    broadcastController.capturer.stop();
                    broadcastController.renderer.queueEvent(new TextureCallback(broadcastController));
                }
            }
            this.controller.selectedEffect = cameraEffect;
        }
    }

    @Override
    public final void onTrayOpened() {
    }

    @Override
    public final void onTrayScrolled(float offset, int position) {
    }
}
