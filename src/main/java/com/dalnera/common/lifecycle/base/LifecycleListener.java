package com.dalnera.common.lifecycle.base;

/** Shell. */
public interface LifecycleListener {
}
