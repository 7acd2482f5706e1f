package com.dalnera.nux.common;

/**
 * An action that a sign-up screen runs when the user asks for it (e.g. reload the form).
 */
public interface ActionCallback {
    void onAction();
}
