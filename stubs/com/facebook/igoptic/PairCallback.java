package com.facebook.igoptic;

/** SHELL stand-in for com.facebook.igoptic.PairCallback. */
public interface PairCallback {
}
