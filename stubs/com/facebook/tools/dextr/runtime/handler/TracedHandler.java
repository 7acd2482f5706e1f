package com.facebook.tools.dextr.runtime.handler;

/** SHELL stand-in for com.facebook.tools.dextr.runtime.handler.TracedHandler. */
public class TracedHandler {
}
