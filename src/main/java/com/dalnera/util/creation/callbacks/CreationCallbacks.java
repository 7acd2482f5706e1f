package com.dalnera.util.creation.callbacks;

/** Shell. */
public interface CreationCallbacks {
}
