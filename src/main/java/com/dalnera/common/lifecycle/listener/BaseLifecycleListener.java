package com.dalnera.common.lifecycle.listener;

/** Shell. */
public abstract class BaseLifecycleListener {
}
