package com.facebook.videocodec.effects.common.model;

/**
 * Stand-in for the kind of input an effect takes (com.facebook.videocodec.effects.common.model.EffectInputType),
 * outside code that no registry serves: a named kind, equal by name.
 */
public final class EffectInputType {
    public final String name;

    public EffectInputType(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EffectInputType && name.equals(((EffectInputType) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
