package com.facebook.tools.dextr.runtime.wrap;

/** SHELL stand-in for com.facebook.tools.dextr.runtime.wrap.DextrRunnables. */
public class DextrRunnables {
}
