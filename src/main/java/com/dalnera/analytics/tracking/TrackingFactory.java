package com.dalnera.analytics.tracking;

// SHELL
public class TrackingFactory {
}
