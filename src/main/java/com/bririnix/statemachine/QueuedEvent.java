package com.bririnix.statemachine;

/**
 * Feeds an event into a {@link StateMachine}, queueing it while the machine is busy.
 */
public final class QueuedEvent<S> implements Runnable {
    final StateMachine machine;
    final Object event;

    public QueuedEvent(StateMachine machine, Object event) {
        this.machine = machine;
        this.event = event;
    }

    @Override
    public final void run() {
        // While the machine is handling an event, this one waits in pendingEvents.
        if (this.machine.processing) {
            this.machine.pendingEvents.add(this.event);
            return;
        }
        // Handle current event
        this.machine.handleEvent(this.event);
        
        // Handle all queued events
        while(!this.machine.pendingEvents.isEmpty()) {
            Object pending = this.machine.pendingEvents.remove();
            this.machine.handleEvent(pending);
        }
    }
}
