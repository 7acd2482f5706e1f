package com.dalnera.common.lang.base;

/** Shell. */
public interface ValueProvider {
}
