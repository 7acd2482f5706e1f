package com.dalnera.common.lifecycle.listener;

import com.dalnera.common.lifecycle.base.LifecycleListener;

/**
 * A screen that hands its lifecycle on to the listeners registered on it.
 */
public interface LifecycleHost {
    void registerLifecycleListener(LifecycleListener listener);

    void unregisterLifecycleListener(LifecycleListener listener);
}
