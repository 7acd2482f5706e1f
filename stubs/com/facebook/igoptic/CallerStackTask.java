package com.facebook.igoptic;

/** SHELL stand-in for com.facebook.igoptic.CallerStackTask. */
public class CallerStackTask {
}
