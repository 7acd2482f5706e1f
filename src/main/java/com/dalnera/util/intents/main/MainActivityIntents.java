package com.dalnera.util.intents.main;

/** Shell. */
public class MainActivityIntents {
}
