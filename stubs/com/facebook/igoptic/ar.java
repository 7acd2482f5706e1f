package com.facebook.igoptic;

/** SHELL stand-in for com.facebook.igoptic.ar. */
public class ar {
}
