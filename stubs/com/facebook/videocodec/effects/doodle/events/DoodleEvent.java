package com.facebook.videocodec.effects.doodle.events;

/** SHELL stand-in for com.facebook.videocodec.effects.doodle.events.DoodleEvent. */
public class DoodleEvent {
}
