package com.facebook.effects.controller;

/**
 * Stand-in for the owner's lifecycle handed to the effect controller
 * (com.facebook.effects.controller.EffectLifecycle), outside code that no registry serves: the
 * controller keeps it.
 */
public interface EffectLifecycle {
}
