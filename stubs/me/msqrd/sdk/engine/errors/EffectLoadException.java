package me.msqrd.sdk.engine.errors;

/** SHELL stand-in for me.msqrd.sdk.engine.errors.EffectLoadException. */
public class EffectLoadException {
}
