package com.facebook.tools.dextr.runtime.handler;

/** SHELL stand-in for com.facebook.tools.dextr.runtime.handler.HandlerPoster. */
public class HandlerPoster {
}
