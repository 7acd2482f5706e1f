package com.dalnera.common.listeners.base;

/**
 * Marks the listener interfaces of the feed's items; it declares nothing of its own.
 */
public interface BaseListener {
}
