package com.facebook.videocodec.effects.doodle.events;

/** SHELL stand-in for com.facebook.videocodec.effects.doodle.events.DoodleAction. */
public class DoodleAction {
}
