/*
 * Sets up camera effects for a live broadcast and keeps the UI in step with effect events. The
 * constructor builds a CameraEffectFacade only when the quarantine check or one of two experiment
 * flags passes. It then applies the requested effect or asks for the default, records that
 * effect's position, and registers two listeners on the shared EventBus. Those listeners dismiss
 * the live panel on events, and isStreamingAvailable reports whether effects can be used for
 * streaming. The capturer and renderer fields are not set in this class; SurfaceTextureStarter and
 * DimensionCallback read them.
 */
package com.bririnix.video.live.streaming.common;

import android.content.Context;
import android.text.TextUtils;

import com.bririnix.camera.effect.model.CameraEffect;
import com.bririnix.camera.mpfacade.CameraEffectFacade;
import com.bririnix.camera.mpfacade.EffectListEvent;
import com.bririnix.camera.mpfacade.SimpleEvent;
import com.bririnix.video.live.ui.comments.PanelDismisser;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.quarantine.QuarantineState;
import com.dalnera.service.session.UserSession;

import java.util.List;

public final class BroadcastController {
    public final EventReceiver<SimpleEvent> cameraListener;
    public IgLiveCameraCapturer capturer;
    Context context;
    public CameraEffectFacade effectFacade;
    public final EventReceiver<EffectListEvent> effectListener;
    public boolean isFrontCamera;
    public PanelDismisser liveUi;
    public LiveStreamSurface renderer;
    public int selectedEffectIndex;

    public BroadcastController(Context context, UserSession session, String effectId, PanelDismisser liveUi) {
        super();
        this.cameraListener = new StreamEventListener(this);
        this.effectListener = new ReconnectEventListener(this);
        this.context = context;
        // When none of the three checks pass, effectFacade and liveUi stay null and no listener is
        // registered, so callers must handle a null facade.
        if(QuarantineState.isQuarantined(this.context) || AccessExperiments.liveFaceFilterDarkLaunch.get().booleanValue() || AccessExperiments.liveFaceFilterSingleRenderEnabled.get().booleanValue()) {
            this.effectFacade = CameraEffectFacade.create(context, session);
            this.liveUi = liveUi;
            if(AccessExperiments.liveBgDownloadFaceFilterAssetsEnabled.get().booleanValue()) {
                this.effectFacade.prefetchAssets();
            }

            CameraEffectFacade facade = this.effectFacade;
            if(facade.isSupported()) {
                // An empty or null id falls to canApplyDefault, whose result is ignored here.
                // Otherwise only the first effect whose id matches is applied, and an id with no
                // match applies nothing.
                if(!TextUtils.isEmpty(effectId)) {
                    // Apply the requested effect if the facade offers it
                    for(CameraEffect effect : facade.getEffects()) {
                        if(effect.id.equals(effectId)) {
                            facade.controller.applyEffect(effect);
                            break;
                        }
                    }
                }
                else {
                    facade.canApplyDefault();
                }
            }

            // The index stays -1 unless a match is found. An empty id is still searched for,
            // because this check is for null only. Example: effects with ids a, b, c and effectId
            // b give 1.
            this.selectedEffectIndex = -1;
            if(effectId != null) {
                List<CameraEffect> effects = this.effectFacade.getEffects();
                int index;
                for(index = 0; index < effects.size(); ++index) {
                    if(effectId.equals((effects.get(index)).id)) {
                        this.selectedEffectIndex = index;
                        break;
                    }
                }
            }

            // The listeners are registered only in this branch, which is why their onEvent can
            // call effectFacade without a null check.
            EventBus.instance.register(EffectListEvent.class, this.effectListener).register(SimpleEvent.class, this.cameraListener);
        }
    }

    public final boolean isStreamingAvailable(boolean allowed) {
        boolean available;
        // True only when the context is quarantined, a facade exists and is supported, and either
        // the internal-check flag is off or the caller passes allowed. With the flag on and
        // allowed false, the result is false.
        if(QuarantineState.isQuarantined(this.context) && this.effectFacade != null && this.effectFacade.isSupported() && (!AccessExperiments.liveFaceFilterCheckInternal.get().booleanValue() || allowed)) {
            available = true;
        }
        else {
            available = false;
        }

        return available;
    }
}
