package com.dalnera.util.session;

/** Shell. */
public class SessionTracker {
}
