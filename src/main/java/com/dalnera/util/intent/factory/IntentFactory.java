package com.dalnera.util.intent.factory;

/** Shell. */
public class IntentFactory {
}
