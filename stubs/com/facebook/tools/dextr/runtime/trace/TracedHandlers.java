package com.facebook.tools.dextr.runtime.trace;

/** SHELL stand-in for com.facebook.tools.dextr.runtime.trace.TracedHandlers. */
public class TracedHandlers {
}
