package com.facebook.effects.controller;

/**
 * Stand-in for the effect controller's doodle settings (com.facebook.effects.controller.EffectConfig),
 * outside code that no registry serves: whether the controller runs in doodle mode, and whether it
 * takes doodle data from the pipeline. Both are off by default.
 */
public final class EffectConfig {
    public boolean isDoodleMode;
    public boolean receivesDoodleData;
}
