package com.dalnera.util.intents.app;

/** Shell. */
public class AppIntentFactory {
}
