package com.dalnera.common.callback;

/**
 * Work to run when something has happened, with no value. call runs it.
 */
public abstract class Callback {
    public abstract void invoke();

    public final void call() {
        invoke();
    }
}
