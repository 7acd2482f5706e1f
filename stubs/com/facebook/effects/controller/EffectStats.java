package com.facebook.effects.controller;

/** SHELL stand-in for com.facebook.effects.controller.EffectStats. */
public class EffectStats {
}
