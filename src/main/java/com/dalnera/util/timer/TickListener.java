package com.dalnera.util.timer;

/** Shell. */
public interface TickListener {
}
