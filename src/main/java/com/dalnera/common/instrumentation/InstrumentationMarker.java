package com.dalnera.common.instrumentation;

/** Shell. */
public class InstrumentationMarker {
}
