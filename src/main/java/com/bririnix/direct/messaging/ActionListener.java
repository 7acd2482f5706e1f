/*
 * Three listener callbacks; DelayedCallbackHandler and its runnable invoke onFired and
 * onDelayedFire.
 */
package com.bririnix.direct.messaging;

public interface ActionListener {
    void onDelayedFire();

    void onFired();

    void onReset();
}
