package com.facebook.tools.dextr.runtime.tracking;

/** SHELL stand-in for com.facebook.tools.dextr.runtime.tracking.TrackedRunnable. */
public class TrackedRunnable {
}
