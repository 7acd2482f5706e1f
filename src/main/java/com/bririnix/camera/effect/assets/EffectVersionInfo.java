package com.bririnix.camera.effect.assets;

/** The version of the effect assets that a snapshot was made from. */
public class EffectVersionInfo {
    public long version;
}
