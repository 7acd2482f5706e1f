package com.bririnix.direct.model;

/**
 * Where a thread stands for the viewer, as the server's life_cycle_state names it.
 */
public enum LifeCycleState {
    ACTIVE,
    LEFT,
    DELETED
}
