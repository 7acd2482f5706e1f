package com.facebook.videocodec.effects.common.model;

/**
 * Stand-in for an effect the renderer applies (com.facebook.videocodec.effects.common.model.Effect),
 * outside code that no registry serves: it names the kind of input it takes.
 */
public interface Effect {
    EffectInputType getInputType();
}
