package com.facebook.ah.d;

/**
 * Stand-in for the AR engine's error reporter (com.facebook.ah.d.l), outside code that no registry
 * serves: the app reports the engine's errors with a(type, id, cause).
 */
public abstract class l {
    public abstract void a(String type, String id, Throwable throwable);
}
