package com.dalnera.common.lifecycle.activity;

/** Shell. */
public interface ActivityLifecycleListener {
}
