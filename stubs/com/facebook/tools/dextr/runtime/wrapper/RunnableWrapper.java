package com.facebook.tools.dextr.runtime.wrapper;

/** SHELL stand-in for com.facebook.tools.dextr.runtime.wrapper.RunnableWrapper. */
public class RunnableWrapper {
}
