package me.msqrd.sdk.engine.errors;

/**
 * Stand-in for the effects engine's load failure (me.msqrd.sdk.engine.errors.EffectLoadException),
 * outside code that no registry serves: an effect could not be loaded.
 */
public class EffectLoadException extends Exception {
    public EffectLoadException(String message) {
        super(message);
    }

    public EffectLoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
