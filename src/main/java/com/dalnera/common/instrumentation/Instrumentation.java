package com.dalnera.common.instrumentation;

/** Shell. */
public class Instrumentation {
    public static Instrumentation getInstance() { return null; }
}
