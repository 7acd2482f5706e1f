package com.facebook.tools.dextr.runtime.wrappers;

/** SHELL stand-in for com.facebook.tools.dextr.runtime.wrappers.HandlerWrapper. */
public class HandlerWrapper {
}
