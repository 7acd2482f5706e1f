/*
 * Adapts the face-effect tray for live broadcasts. It hides restricted effects unless they are
 * allowed. As the tray's spring moves, it shifts the reactions and avatar-likes views up by the
 * spring's value times the tray height.
 */
package com.bririnix.video.live.ui.comments;

import android.view.View;

import com.facebook.l.e;
import com.bririnix.android.R;
import com.bririnix.camera.effect.model.CameraEffect;
import com.bririnix.camera.effect.model.CaptureSurface;
import com.bririnix.camera.mpfacade.CameraEffectFacade;
import com.bririnix.statemachine.StateMachine;
import com.dalnera.common.capture.CaptureAction;
import com.dalnera.creation.capture.quickcapture.faceeffectui.FaceEffectTrayController;
import com.dalnera.creation.capture.quickcapture.faceeffectui.FaceEffectTrayDelegate;
import com.dalnera.creation.capture.quickcapture.faceeffectui.FaceEffectTrayListener;

import java.util.ArrayList;
import java.util.List;

public final class LiveFaceEffectController extends FaceEffectTrayController {
    private final View reactionsContainer;
    private final boolean allowRestrictedEffects;
    private final View avatarLikesContainer;

    public LiveFaceEffectController(StateMachine<CaptureAction> stateMachine, View view, CameraEffectFacade cameraEffectFacade, FaceEffectTrayListener trayListener, int backgroundColor, boolean allowRestrictedEffects, FaceEffectTrayDelegate trayDelegate) {
        super(stateMachine, view, cameraEffectFacade, trayListener, backgroundColor, CaptureSurface.LIVE, trayDelegate);
        this.reactionsContainer = view.findViewById(R.id.reactions_container);
        this.avatarLikesContainer = view.findViewById(R.id.avatar_likes_container);
        this.allowRestrictedEffects = allowRestrictedEffects;
    }

    @Override
    protected final List<CameraEffect> filterEffects(List<CameraEffect> list) {
        // The base filter runs first. Unless allowRestrictedEffects is set, restricted effects are
        // left out of a new list built from the base result.
        list = super.filterEffects(list);
        if (this.allowRestrictedEffects) {
            return list;
        }
        List<CameraEffect> arrayList = new ArrayList<>();
        for (CameraEffect effect : list) {
            if (!effect.restricted) {
                arrayList.add(effect);
            }
        }
        return arrayList;
    }

    @Override
    public final void a(e spring) {
        super.a(spring);
        // The offset is spring.d.a times trayHeight. For example, 0.5 with a 400 px tray moves
        // both views up by 200 px.
        float offset = ((float) spring.d.a) * this.trayHeight;
        this.reactionsContainer.setTranslationY(-offset);
        this.avatarLikesContainer.setTranslationY(-offset);
    }
}
