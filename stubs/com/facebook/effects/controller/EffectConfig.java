package com.facebook.effects.controller;

/** SHELL stand-in for com.facebook.effects.controller.EffectConfig. */
public class EffectConfig {
}
