package com.bririnix.statemachine;

/**
 * A transition guard signals that a transition
 * to a specified state is possible
 */
public interface TransitionGuard<StateType> {
    /**
     * Validates that a transition to specified state should happen or not
     */
    boolean allow(StateType toState);
}
