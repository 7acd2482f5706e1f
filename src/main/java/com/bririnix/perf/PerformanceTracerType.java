/*
 * App start kinds, each pairing the name used to start and finish its Tracer with the analytics
 * event reported once the app is usable.
 */
package com.bririnix.perf;

public enum PerformanceTracerType {
    ColdStart("ColdStartPerformanceTracer", "launch_usable"),
    WarmStart("WarmStartPerformanceTracer", "foreground_usable"),
    AccountSwitch("AccountSwitchPerformanceTracer", "ig_account_switch_usable");

    public final String tracerName;
    public final String usableEventName;

    private PerformanceTracerType(String tracerName, String usableEventName) {
        this.tracerName = tracerName;
        this.usableEventName = usableEventName;
    }
}
