package com.bririnix.statemachine;

/**
 * A transition listener is called whenever a transition has taken place.
 */
public interface TransitionListener<StateType> {
    /**
     * Called whenever the transition happens.
     */
    void onTransition(StateType fromState, StateType toState, Object event);
}
