package com.facebook.effects.controller;

/** SHELL stand-in for com.facebook.effects.controller.LocationSpan. */
public class LocationSpan {
}
