/*
 * Event carrying one effect, fixed at construction; nothing rejects a null effect.
 */
package com.bririnix.camera.mpfacade;

import com.dalnera.common.events.Event;
import com.bririnix.camera.effect.model.CameraEffect;

public class EffectChangedEvent implements Event {

    public final CameraEffect effect;

    public EffectChangedEvent(CameraEffect effect) {
        this.effect = effect;
    }
}
