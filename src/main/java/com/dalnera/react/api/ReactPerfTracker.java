package com.dalnera.react.api;

/** SHELL28 */
public class ReactPerfTracker {
}
