package com.dalnera.common.listeners.base;

/** Shell. */
public interface BaseListener {
}
