package com.dalnera.common.lifecycle.background;

/** Shell. */
public interface AppStateDispatcher {
}
