package com.facebook.igoptic;

/** SHELL stand-in for com.facebook.igoptic.bi. */
public class bi {
}
