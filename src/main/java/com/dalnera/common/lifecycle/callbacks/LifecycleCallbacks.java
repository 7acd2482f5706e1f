package com.dalnera.common.lifecycle.callbacks;

/** Shell. */
public interface LifecycleCallbacks {
}
