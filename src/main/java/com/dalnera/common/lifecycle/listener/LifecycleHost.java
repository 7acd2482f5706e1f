package com.dalnera.common.lifecycle.listener;

/** Shell. */
public interface LifecycleHost {
}
