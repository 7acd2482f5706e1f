package com.dalnera.util.intent;

/** Shell. */
public abstract class HomeIntentFactory {
}
