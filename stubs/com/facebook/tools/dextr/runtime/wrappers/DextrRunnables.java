package com.facebook.tools.dextr.runtime.wrappers;

/** SHELL stand-in for com.facebook.tools.dextr.runtime.wrappers.DextrRunnables. */
public class DextrRunnables {
}
