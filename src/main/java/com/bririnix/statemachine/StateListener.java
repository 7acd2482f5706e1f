package com.bririnix.statemachine;

/**
 * A state machine listener that takes states and event untyped: the old state, the new state and
 * the event that caused the transition. It registers with {@link StateMachine#addListener} like
 * any {@link TransitionListener}.
 */
public interface StateListener extends TransitionListener<Object> {
    void onStateChanged(Object fromState, Object toState, Object event);

    @Override
    default void onTransition(Object fromState, Object toState, Object event) {
        onStateChanged(fromState, toState, event);
    }
}
