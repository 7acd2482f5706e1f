package com.facebook.igoptic;

/** SHELL stand-in for com.facebook.igoptic.a_2. */
public interface a_2 {
}
