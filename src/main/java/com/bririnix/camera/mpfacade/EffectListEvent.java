/*
 * Event carrying an effect list and a reset flag. The list reference is stored as given, and
 * hasEffects is computed once at construction, so it is false for a null or empty list.
 */
package com.bririnix.camera.mpfacade;

import com.dalnera.common.events.Event;
import com.bririnix.camera.effect.model.CameraEffect;

import java.util.List;

public class EffectListEvent implements Event {

    public final List<CameraEffect> effects;
    public final boolean reset;
    /** Whether the list holds any effect. */
    public final boolean hasEffects;

    public EffectListEvent(List<CameraEffect> effects, boolean reset) {
        this.effects = effects;
        this.reset = reset;
        this.hasEffects = effects != null && !effects.isEmpty();
    }
}
