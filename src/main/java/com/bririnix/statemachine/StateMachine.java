/*
 * Holds a current state and moves it by looking up the exact class of each incoming event in a
 * per-state transition table. Events whose class is deferred in the current state are queued and
 * retried after the next successful transition. A guard registered for a target state can block
 * entry. Listeners hear each change in the order they were added. QueuedEvent reads processing and
 * appends to pendingEvents while handleEvent runs, then drains them in order.
 */
package com.bririnix.statemachine;

import com.dalnera.common.executor.BackgroundExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

/**
 * Event-driven state machine. Transitions are keyed by the current state and the
 * event's class. Events of a type deferred in the current state are kept until
 * the next transition, and a guard can veto entering a state.
 */
public final class StateMachine<StateType> {
    private final String name;
    /**
     * Current state to event class to next state. Lookups use getClass(), so a subclass of a
     * registered event type doesn't match.
     */
    private final Map<StateType, Map<Class<?>, StateType>> transitions;
    /**
     * Per state, the event classes that are held rather than handled while in that state.
     */
    private final Map<StateType, Set<Class<?>>> deferredEventTypes;
    public final Map<StateType, TransitionGuard<StateType>> guards;
    private final List<TransitionListener<StateType>> listeners;
    /**
     * Deferred events in arrival order, retried after each transition.
     */
    private final Queue<Object> deferredEvents;
    public StateType currentState;
    boolean processing;
    final Queue<Object> pendingEvents;

    public final StateMachine<StateType> deferEvent(StateType targetState, Class<?> targetType) {
        // Get the list of event types that would be deferred from this state
        Set<Class<?>> deferrableTypes = this.deferredEventTypes.get(targetState);
        // The set for a state is created on first use; adding the same class twice leaves it
        // unchanged.
        if (deferrableTypes == null) {
            deferrableTypes = new HashSet<Class<?>>();
            this.deferredEventTypes.put(targetState, deferrableTypes);
        }
        // Add the event to the set of deferrable events
        deferrableTypes.add(targetType);
        return this;
    }

    public final StateMachine<StateType> addTransition(StateType fromState, Class<?> eventType, StateType toState) {
        Map<Class<?>, StateType> eventToState = this.transitions.get(fromState);
        if (eventToState == null) {
            eventToState = new HashMap<Class<?>, StateType>();
            this.transitions.put(fromState, eventToState);
        }
        // A second mapping for the same state and event class replaces the first.
        eventToState.put(eventType, toState);
        return this;
    }

    /**
     * Returns true only when the state changed; deferred, unmatched and guard-blocked events all
     * give false.
     */
    final boolean handleEvent(Object event) {
        this.processing = true;
        BackgroundExecutor.checkThread();
        boolean transitioned = true;

        // Defer the event
        Set<Class<?>> deferredTypes = this.deferredEventTypes.get(this.currentState);
        // Deferral is checked before the transition table, so a deferred class is held even when
        // it also has a transition from this state.
        if (deferredTypes != null && deferredTypes.contains(event.getClass())) {
            this.deferredEvents.add(event);
            event.getClass();
            this.currentState.toString(); 
            transitioned = false;
        }
        else {
            Map<Class<?>, StateType> eventToState = this.transitions.get(this.currentState);
            if (eventToState == null) {
                this.currentState.toString(); 
                transitioned = false;
            }
            else {
                StateType toState = eventToState.get(event.getClass());
                if (toState == null) {
                    this.currentState.toString(); 
                    event.getClass();
                    transitioned = false;
                }
                else {
                    // Guards
                    if (this.guards.containsKey(toState) && !this.guards.get(toState).allow(toState)) {
                        toState.toString();
                        this.guards.get(toState).getClass();
                        event.getClass();
                        transitioned = false;
                    }
                    else {
                        // No guard, or the guard allows it
                        StateType previousState = this.currentState;
                        // The state is updated before listeners run, so they already see the new
                        // state.
                        this.currentState = toState;
        
                        // Notify the listeners
                        for (int i = 0; i < this.listeners.size(); i++) {
                            this.listeners.get(i).onTransition(previousState, this.currentState, event);
                        }
        
                        previousState.toString();
                        this.currentState.toString();
                        event.getClass();
        
                        // Retry deferred events until one causes a transition
                        Queue<Object> deferredCopy = new LinkedList<Object>(this.deferredEvents);
                        Object deferredEvent;
                        while (!deferredCopy.isEmpty()) {
                            deferredEvent = deferredCopy.remove();
                            this.deferredEvents.remove();
                            if(this.handleEvent(deferredEvent)) {
                                break;
                            }
                        }
                    }
                }
            }
        }
        
        // The event's been handled at this point
        this.processing = false;
        return transitioned;
    }

    public StateMachine(String name, StateType initialState) {
        this.transitions = new HashMap<StateType, Map<Class<?>, StateType>>();
        this.deferredEventTypes = new HashMap<StateType, Set<Class<?>>>();
        this.guards = new HashMap<StateType, TransitionGuard<StateType>>();
        this.listeners = new ArrayList<TransitionListener<StateType>>();
        this.pendingEvents = new LinkedList<Object>();
        this.deferredEvents = new LinkedList<Object>();
        this.name = name;
        this.currentState = initialState;
    }
    
    public final StateMachine<StateType> addListener(TransitionListener<StateType> listener) {
        // A listener equal to one already registered isn't added again.
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
        return this;
    }
}
