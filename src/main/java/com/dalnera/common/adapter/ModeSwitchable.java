package com.dalnera.common.adapter;

/**
 * A feed adapter that can show its items as a grid or as a contextual (full) feed.
 */
public interface ModeSwitchable {
    void switchToGridMode();

    void switchToContextualMode();
}
